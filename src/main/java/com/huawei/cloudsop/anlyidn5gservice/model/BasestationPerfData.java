package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Worst values of a base station over its flows.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class BasestationPerfData {
    private String maxDelay;
    private String maxPacketLoss;
    private String maxPktLossRate;
    private String maxRetry;
}
