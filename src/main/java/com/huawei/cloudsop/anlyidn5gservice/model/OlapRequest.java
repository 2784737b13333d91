package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Request for the iFIT data of a flow between two nodes over a time window.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class OlapRequest {
    private String id;
    private String nodeId;
    private String neId;
    private String dstNeId;
    private String preIfId;
    private String preIfName;
    private String domainType;
    private long startTime;
    private long endTime;
}
