/*
 * Reports the outcome of one monitoring operation: whether it was a command or a metric, separate
 * status, revert and update results, and the error details or message.
 */
package com.misara.srv.monitorinstance.model;

import lombok.Data;

@Data
public class MetricRespDto {

    private MonitorTypeEnum monitorType;
    private StatusEnum status;
    private RevertStatusEnum revertStatus;
    private UpdateStatusEnum updateStatus;
    private MonitorResourceError metricResError;
    private String errMsg;

    /**
     * The three result enums have the same four constants but are separate types, so a value of
     * one cannot be assigned to another's field.
     */
    public enum UpdateStatusEnum {
        SUCCESS,
        FAIL,
        PARTIAL_SUCCESS,
        NONE
    }

    public enum RevertStatusEnum {
        SUCCESS,
        FAIL,
        PARTIAL_SUCCESS,
        NONE
    }

    public enum StatusEnum {
        SUCCESS,
        FAIL,
        PARTIAL_SUCCESS,
        NONE
    }

    public enum MonitorTypeEnum {
        COMMAND,
        METRIC
    }

}
