/*
 * Holds one flow's performance, with the worst values kept as strings; status is a nullable
 * Integer, while delayPerPacketIsOn defaults to false.
 */
package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Performance of one flow of a base station.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowPerfData {
    private String flowId;
    private String nodebIp;
    private Integer status;
    private String maxDelay;
    private String maxPacketLoss;
    private String maxPktLossRate;
    private String maxRetry;
    private boolean delayPerPacketIsOn;
}
