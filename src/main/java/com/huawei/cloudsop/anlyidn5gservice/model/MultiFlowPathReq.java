package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Request for the paths of flows (or of the flows of a resource) over a time window.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class MultiFlowPathReq {
    private String solution;
    private String app;
    private long startTime;
    private long endTime;
    private String measurableType;
    private String resourceType;
    private String filter;
}
