package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * The result of a monitor action on a resource item.
 */
@Data
public class MetricRespDto {
    private MonitorTypeEnum monitorType;

    private StatusEnum status;

    private RevertStatusEnum revertStatus;

    private UpdateStatusEnum updateStatus;

    private MonitorResourceError metricResError;

    private String errMsg;

    /**
     * Result of updating the stored monitor state.
     */
    public enum UpdateStatusEnum {
        SUCCESS,
        FAIL,
        PARTIAL_SUCCESS,
        NONE
    }

    /**
     * Result of rolling back a failed action.
     */
    public enum RevertStatusEnum {
        SUCCESS,
        FAIL,
        PARTIAL_SUCCESS,
        NONE
    }

    /**
     * Result of the action.
     */
    public enum StatusEnum {
        SUCCESS,
        FAIL,
        PARTIAL_SUCCESS,
        NONE
    }

    /**
     * What was monitored: commands or metrics.
     */
    public enum MonitorTypeEnum {
        COMMAND,
        METRIC
    }
}
