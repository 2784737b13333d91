package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Request for the performance data of a port over a time window.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PortRequest {
    private String nodeId;
    private String infId;
    private String infName;
    private String subIfIndex;
    private String fdn;
    private String domainType;
    private long startTime;
    private long endTime;
}
