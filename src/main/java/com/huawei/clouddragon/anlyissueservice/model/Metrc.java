package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 逐跳性能指标: the maximum delay, packet loss and loss rate of a hop and whether each is over its threshold.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Metrc {
    private String maxDelay;

    private String maxPktLoss;

    private String maxPktLossRate;

    private Boolean maxDelayOverThreshold = false;

    private Boolean maxPktLossOverThreshold = false;

    private Boolean maxPktLossRateOverThreshold = false;
}
