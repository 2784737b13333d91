/*
 * Holds the state of one collection request for one network element and metric group: its
 * identifiers, a status with an error code and message, and three round counters. All fields are
 * plain mutable properties with getters and setters, and nothing here moves a counter or checks a
 * status by itself.
 */
package com.huawei.nce.collector.common.model.request;

import com.huawei.nce.collector.common.model.CollectStatusEnum;

public class CollectRequestItem {
    // 采集请求的唯一标识
    private String requestId;

    // 网元的UUID
    private String neUuid;

    /**
     * No equals or hashCode is defined, so two items carrying the same requestId, neUuid and
     * metricGroupId are still distinct objects to any set or map.
     */
    private String metricGroupId;

    // 状态
    private CollectStatusEnum status;

    // 错误码
    private String errorCode;

    // 错误信息
    private String errorMsg;

    // 失败轮次
    private int failedRounds;

    // 漏发轮次
    private int missedRounds;

    // 成功轮次
    private int successRounds;

    public String getRequestId() {
        return requestId;
    }

    public String getNeUuid() {
        return neUuid;
    }

    public String getMetricGroupId() {
        return metricGroupId;
    }

    public CollectStatusEnum getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getFailedRounds() {
        return failedRounds;
    }

    public int getMissedRounds() {
        return missedRounds;
    }

    public int getSuccessRounds() {
        return successRounds;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setNeUuid(String neUuid) {
        this.neUuid = neUuid;
    }

    public void setMetricGroupId(String metricGroupId) {
        this.metricGroupId = metricGroupId;
    }

    public void setStatus(CollectStatusEnum status) {
        this.status = status;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFailedRounds(int failedRounds) {
        this.failedRounds = failedRounds;
    }

    public void setMissedRounds(int missedRounds) {
        this.missedRounds = missedRounds;
    }

    public void setSuccessRounds(int successRounds) {
        this.successRounds = successRounds;
    }
}
