/*
 * Mutable holder for the state of a file export task: its id, status, return code, creation and
 * completion times, and the names of the files it produced. Every field starts as null or 0 and is
 * filled only through setters. The file name list is kept by reference, so changes made through
 * the list returned by the getter show up in this object.
 */
package com.huawei.nce.analyzer.inv.model;

import java.util.List;

/**
 * 文件导出任务状态
 *
 */
public class TaskStatus {
    private String taskId;

    private String status;

    /**
     * Both timestamps are plain longs with no unit fixed here, and they stay 0 until set.
     */
    private long taskCreateTime;

    private long taskCompleteTime;

    private String retCode;

    /**
     * Package-private, so classes in this package can also reach the list directly, not only
     * through the getter.
     */
    List<String> fileNameList;

    public List<String> getFileNameList() {
        return fileNameList;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getStatus() {
        return status;
    }

    public long getTaskCreateTime() {
        return taskCreateTime;
    }

    public long getTaskCompleteTime() {
        return taskCompleteTime;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setFileNameList(List<String> fileNameList) {
        this.fileNameList = fileNameList;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskCreateTime(long taskCreateTime) {
        this.taskCreateTime = taskCreateTime;
    }

    public void setTaskCompleteTime(long taskCompleteTime) {
        this.taskCompleteTime = taskCompleteTime;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }
}
