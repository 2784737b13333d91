/*
 * Mutable bean describing one sync task. It is created either empty or with only its task ID, and
 * the other fields are filled through setters.
 */
package com.huawei.nce.analyzer.inv.model;

/**
 * 同步任务：任务编号、类型、状态、进度和起止时间
 */
public class SyncTask {
    /** 同步任务编号 */
    private String taskId;
    /** 同步类型 */
    private int taskType;
    /** 任务执行状态 */
    private String status;
    /** 任务执行进度 */
    private int progress;
    /** 开始时间（毫秒） */
    private Long startTime;
    /** 结束时间（毫秒） */
    private Long endTime;

    public SyncTask() {
    }

    /**
     * Leaves task type and progress at 0, and status, start time and end time at null.
     */
    public SyncTask(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Returns a boxed Long, so callers must handle null when no start time was set; unboxing that
     * null to long throws NullPointerException.
     */
    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
}
