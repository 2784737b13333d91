/*
 * Mutable holder for one pipeline task: its id, start time as text, FTP details and related
 * collection task ids, with no checks or defaults, so unset fields stay null.
 */
package com.huawei.nce.model;

import java.util.List;

public class PipelineConfig {
    // 任务ID
    private String taskId;

    // 开始时间
    private String startTime;

    // FTP信息
    private FtpInfo ftpInfo;

    // 原采集任务taskId
    private List<String> maintainTaskIds;

    public String getTaskId() {
        return taskId;
    }

    public String getStartTime() {
        return startTime;
    }

    public FtpInfo getFtpInfo() {
        return ftpInfo;
    }

    public List<String> getMaintainTaskIds() {
        return maintainTaskIds;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setFtpInfo(FtpInfo ftpInfo) {
        this.ftpInfo = ftpInfo;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through
     * getMaintainTaskIds.
     */
    public void setMaintainTaskIds(List<String> maintainTaskIds) {
        this.maintainTaskIds = maintainTaskIds;
    }
}
