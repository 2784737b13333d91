package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * An IGP link asked for by its source and destination interfaces.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class IGPLinkRequest {
    private String srcIfId;
    private String dstIfId;
}
