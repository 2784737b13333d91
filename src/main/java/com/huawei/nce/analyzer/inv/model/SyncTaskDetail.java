/*
 * Mutable record describing one subtask of a synchronization task: its resource type, status,
 * owning task id, progress and detail text. Only the task id is set by the constructor; the other
 * fields stay null or 0 until their setters run. Status and type are free-form strings, so no set
 * of valid values is enforced here.
 */
package com.huawei.nce.analyzer.inv.model;

/**
 * 同步任务的子任务描述
 *
 */
public class SyncTaskDetail {

    /** 子任务类型 */
    private String resType;
    /** 子任务执行状态 */
    private String status;
    /** 同步任务编号 */
    private String taskId;
    /** 任务执行进度 */
    private int progress;
    /** 任务描述 */
    private String details;

    public SyncTaskDetail(String taskId) {
        this.taskId = taskId;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Any int is stored as given; no range such as 0 to 100 is checked.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getResType() {
        return resType;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getProgress() {
        return progress;
    }

    public String getDetails() {
        return details;
    }

}
