package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 多路径链路性能: a link between two nodes, its maximum delay, packet loss and loss rate, the over-threshold flags and whether it is interrupted.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class MultiPathPerfLink {
    private String srcNodeId;

    private String srcIfId;

    private String dstNodeId;

    private String dstIfId;

    private String maxDelay;

    private String maxPktLossNum;

    private String maxPktLossRate;

    private Boolean maxDelayOverThreshold = false;

    private Boolean maxPktLossNumOverThreshold = false;

    private Boolean maxPktLossRateOverThreshold = false;

    private Boolean isInterrupted = false;
}
