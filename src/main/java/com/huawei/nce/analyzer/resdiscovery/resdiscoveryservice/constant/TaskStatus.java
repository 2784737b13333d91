/*
 * Lists the task states, each paired with its lower-case text form.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.constant;

/**
 * 任务状态
 */
public enum TaskStatus {
    RUNNING("running"),
    FAILED("failed"),
    FINISHED("finished");

    private String status = "";

    /**
     * Instance method that looks up the constant whose text equals the argument, so "failed" gives
     * FAILED. A case mismatch such as "FAILED", or null, throws IllegalArgumentException.
     */
    public TaskStatus getStatus(String status) {
        for (TaskStatus taskStatus : TaskStatus.values()) {
            if (taskStatus.getStatus().equals(status)) {
                return taskStatus;
            }
        }
        throw new IllegalArgumentException("No such enum define of TaskStatus: " + status);
    }

    private TaskStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
