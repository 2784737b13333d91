/*
 * Carries the settings sent to the pipeline service for one task. The constructor fills the task
 * id, start time, maintenance task ids and file transfer parameters. The resource content, board
 * path, extra parameter map and full collect item list start null and are filled later through
 * setters.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import java.util.List;
import java.util.Map;

/**
 * 发送给pipeline服务的配置信息
 */
public class PipelineConfigInfo {
    private String taskId;

    private String startTime;

    private List<String> maintainTaskIds;

    private FileTransParam ftpInfo;

    private String resContent;

    private String boardHfsPath;

    /**
     * Free-form string key/value settings; null until setParams is called.
     */
    private Map<String, String> params;

    /**
     * Names of every collect item in the task, set separately from the constructor.
     */
    private List<String> allCollectItems;

    /**
     * Only these four values are needed at construction. The list and the FileTransParam are kept
     * by reference, not copied.
     */
    public PipelineConfigInfo(String taskId, String startTime, List<String> maintainTaskIds, FileTransParam ftpInfo) {
        this.taskId = taskId;
        this.startTime = startTime;
        this.maintainTaskIds = maintainTaskIds;
        this.ftpInfo = ftpInfo;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public List<String> getMaintainTaskIds() {
        return maintainTaskIds;
    }

    public void setMaintainTaskIds(List<String> maintainTaskIds) {
        this.maintainTaskIds = maintainTaskIds;
    }

    public FileTransParam getFtpInfo() {
        return ftpInfo;
    }

    public void setFtpInfo(FileTransParam ftpInfo) {
        this.ftpInfo = ftpInfo;
    }

    public String getResContent() {
        return resContent;
    }

    public void setResContent(String resContent) {
        this.resContent = resContent;
    }

    public String getBoardHfsPath() {
        return boardHfsPath;
    }

    public void setBoardHfsPath(String boardHfsPath) {
        this.boardHfsPath = boardHfsPath;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public List<String> getAllCollectItems() {
        return allCollectItems;
    }

    public void setAllCollectItems(List<String> allCollectItems) {
        this.allCollectItems = allCollectItems;
    }
}
