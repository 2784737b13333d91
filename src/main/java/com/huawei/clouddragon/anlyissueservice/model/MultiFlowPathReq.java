package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 多路径查询: the measurable type, its filter (e.g. q(Flow.id == "x")) and the time range.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class MultiFlowPathReq {
    private String solution;

    private String app;

    private long startTime;

    private long endTime;

    private String measurableType;

    private String filter;

    private String resourceType;
}
