package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * A flow path query: the flows (filter) of a measurable type and resource type in a time range.
 */
@Data
public class MultiFlowPathReq {
    private String solution;

    private String app;

    private Long startTime;

    private Long endTime;

    private String measurableType;

    private String resourceType;

    private String filter;
}
