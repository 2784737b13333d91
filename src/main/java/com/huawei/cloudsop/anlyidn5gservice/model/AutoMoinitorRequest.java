package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Request to switch automatic monitoring on or off with its over-limit and clear-limit counts.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AutoMoinitorRequest {
    private String autoMonitor;
    private int overLimitCount;
    private int clearLimitCount;
    private String domainType;
}
