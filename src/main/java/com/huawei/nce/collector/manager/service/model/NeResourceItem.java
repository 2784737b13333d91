package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * One resource of an NE: its uuid and name.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeResourceItem {
    @JsonProperty("resUUID")
    private String resUUID;

    @JsonProperty("resName")
    private String resName;
}
