package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

/**
 * Primary key of a colprogress row: a task and the collector that reports on it.
 */
public class ColProgressKey {
    private String taskId;

    private String colId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getColId() {
        return colId;
    }

    public void setColId(String colId) {
        this.colId = colId;
    }
}
