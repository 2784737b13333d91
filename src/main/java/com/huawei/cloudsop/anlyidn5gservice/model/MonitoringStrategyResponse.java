package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * The automatic monitoring strategy and whether it could be read.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class MonitoringStrategyResponse {
    private String status;
    private MonitoringStrategyResult result;
}
