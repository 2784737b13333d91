/*
 * Input handed to a collect script: a task id, a start time kept as a string, related task ids, a
 * FileTransParam for file transfer, resource content, a board HFS path and a free-form string map.
 * Every field starts null, and each setter stores the reference it is given.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model;

import java.util.List;
import java.util.Map;

/**
 * 采集脚本入参模型
 *
 */
public class ContextConfig {
    private String taskId;
    private String startTime;
    private List<String> maintainTaskIds;
    private FileTransParam ftpInfo;
    private String resContent;
    private String boardHfsPath;
    private Map<String, String> params;

    public String getTaskId() {
        return this.taskId;
    }

    /**
     * Kept as a plain string. No format is parsed or enforced here.
     */
    public String getStartTime() {
        return this.startTime;
    }

    /**
     * Returns the stored list and does not copy it.
     */
    public List<String> getMaintainTaskIds() {
        return this.maintainTaskIds;
    }

    /**
     * Null until setFtpInfo is called.
     */
    public FileTransParam getFtpInfo() {
        return this.ftpInfo;
    }

    public String getResContent() {
        return this.resContent;
    }

    public String getBoardHfsPath() {
        return this.boardHfsPath;
    }

    /**
     * Returns the stored map itself. Changes made by the caller are visible here.
     */
    public Map<String, String> getParams() {
        return this.params;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setMaintainTaskIds(List<String> maintainTaskIds) {
        this.maintainTaskIds = maintainTaskIds;
    }

    public void setFtpInfo(FileTransParam ftpInfo) {
        this.ftpInfo = ftpInfo;
    }

    public void setResContent(String resContent) {
        this.resContent = resContent;
    }

    public void setBoardHfsPath(String boardHfsPath) {
        this.boardHfsPath = boardHfsPath;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
