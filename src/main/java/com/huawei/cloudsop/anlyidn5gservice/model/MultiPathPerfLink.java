package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * A measured link of a multi-path view and whether each value is over its threshold.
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
}
