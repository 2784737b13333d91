/*
 * Plain mutable bean carrying the task ID returned for an export request.
 */
package com.huawei.nce.analyzer.inv.model;

/**
 * 导出任务的应答：任务编号
 */
public class ExportResponse {
    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
