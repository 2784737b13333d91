/*
 * Reports the outcome of a task operation: a success flag, the task ID and error details.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TaskOperResult {
    private boolean status = false;
    private String taskId = null;
    private String errorCode = null;
    private String errorMsg = null;

    /**
     * Written by hand in Lombok's format, covering all four fields in declaration order.
     */
    @Override
    public String toString() {
        return "TaskOperResult(status=" + isStatus() + ", taskId=" + getTaskId() + ", errorCode=" + getErrorCode() + ", errorMsg=" + getErrorMsg() + ")";
    }
}
