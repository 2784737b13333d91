package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Automatic monitoring on or off, and its over-limit and clear-limit counts.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class MonitoringStrategyResult {
    private String autoMonitor;
    private String overLimitCount;
    private String clearLimitCount;
}
