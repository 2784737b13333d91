package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Request to start monitoring a flow for a recovery period (minutes) from a start time.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class StartMonitorRequest {
    private String flowId;
    private String flowType;
    private long startTime;
    private int reoverPeriod;
}
