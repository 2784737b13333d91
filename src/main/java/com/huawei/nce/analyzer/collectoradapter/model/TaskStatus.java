/*
 * Records a collector task's state, its failed items, its start and end time strings, the status
 * of each element, and error details. The two lists start empty.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.ArrayList;
import java.util.List;

@Getter
@Setter
@ToString
public class TaskStatus {

    private String collectorInstanceId;

    /**
     * Stays null until set, so callers must handle a missing status as well as UNKNOWN.
     */
    private StatusEnum status = null;

    private List<FailedCollectItem> failedCollectItems = new ArrayList<>();

    private String startTime = null;

    private String endTime = null;

    private List<NeStatus> neStatusList = new ArrayList<>();

    private String errorCode;

    private String errorMsg;

    /**
     * Adds stop, disable, delete and distribution states to the four states that NeStatus shares.
     */
    public enum StatusEnum {
        WAITING,
        RUNNING,
        FAILED,
        FINISHED,
        DISABLING_NE_FROM_RUNNING,
        DISABLING_NE_FROM_FAILED,
        NE_DISABLED,
        SINGLE_TIME_TASK_STOPPING,
        STOPPING,
        DELETED,
        UNKNOWN,
        UNDISTRIBUTED,
        REDISTRIBUTED
    }
}
