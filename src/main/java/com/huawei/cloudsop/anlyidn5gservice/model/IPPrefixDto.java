package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * An address prefix of a white list.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class IPPrefixDto {
    private String ipaddress;
    private String mask;
    private String whiteListName;
}
