/*
 * Plain mutable holder for a network element ID with its maximum delay and maximum packet loss
 * rate; the boxed Double fields stay null until set, so readers must allow for null values.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.alarm.modle;

/**
 * 流量告警指标
 *
 */
public class IfitFlowAlarmIndicator {
    // 网元ID
    private String neId;
    // 最大时延
    private Double maxDelay;
    // 最大丢包率
    private Double maxPkgLossRate;

    public Double getMaxDelay() {
        return maxDelay;
    }

    public Double getMaxPkgLossRate() {
        return maxPkgLossRate;
    }

    public String getNeId() {
        return neId;
    }

    public void setMaxDelay(Double maxDelay) {
        this.maxDelay = maxDelay;
    }

    public void setMaxPkgLossRate(Double maxPkgLossRate) {
        this.maxPkgLossRate = maxPkgLossRate;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }
}
