package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Measured values of a hop and whether each is over its threshold.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Metrc {
    private String maxDelay;
    private String avgDelay;
    private String maxDelayJitter;
    private String avgDelayJitter;
    private String maxPktLoss;
    private String maxPktLossRate;
    private Boolean maxDelayOverThreshold = false;
    private Boolean maxPktLossOverThreshold = false;
    private Boolean maxPktLossRateOverThreshold = false;
}
