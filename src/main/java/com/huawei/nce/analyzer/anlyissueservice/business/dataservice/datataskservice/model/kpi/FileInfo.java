/*
 * Holds a file name, a file status and a task id as plain strings. The no-argument constructor
 * leaves all three null, and the three-argument one sets them in that order. The setters return
 * void, so unlike the fluent models they cannot be chained.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.kpi;

public class FileInfo {
    private String fileName;

    private String fileStatus;

    private String taskId;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileStatus() {
        return fileStatus;
    }

    public String getTaskId() {
        return taskId;
    }

    public FileInfo() {
    }

    public FileInfo(String fileName, String fileStatus, String taskId) {
        this.fileName = fileName;
        this.fileStatus = fileStatus;
        this.taskId = taskId;
    }
}
