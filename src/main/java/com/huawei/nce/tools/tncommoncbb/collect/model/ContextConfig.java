/*
 * Carries the settings of one collection task as a mutable bean: its identifier and start time
 * (both kept as strings), the task IDs it depends on, file-transfer server parameters, a content
 * string, a board log root path, free-form string parameters and the full list of collection
 * items. No field has a default or is checked, so each getter returns null until its setter has
 * run.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.FileTransParam;

import java.util.List;
import java.util.Map;

/**
 * 采集任务上下文配置
 */
public class ContextConfig {
    /**
     * 任务ID
     */
    private String taskId;

    /**
     * 任务开始时间
     */
    private String startTime;

    /**
     * 依赖采集维护任务ID
     */
    private List<String> maintainTaskIds;

    /**
     * FTP服务器信息
     */
    private FileTransParam ftpInfo;

    /**
     * HFS类型的配置设备类型
     */
    private String resContent;

    /**
     * 板件日志根目录
     */
    private String boardHfsPath;

    /**
     * 参数
     */
    private Map<String, String> params;

    /**
     * 全部的采集项
     */
    private List<String> allCollectItems;

    public String getTaskId() {
        return taskId;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes IDs changes
     * what every later caller sees; the same holds for getParams and getAllCollectItems, and each
     * setter keeps the reference it is given.
     */
    public List<String> getMaintainTaskIds() {
        return maintainTaskIds;
    }

    public FileTransParam getFtpInfo() {
        return ftpInfo;
    }

    public String getResContent() {
        return resContent;
    }

    public String getBoardHfsPath() {
        return boardHfsPath;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public List<String> getAllCollectItems() {
        return allCollectItems;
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

    public void setAllCollectItems(List<String> allCollectItems) {
        this.allCollectItems = allCollectItems;
    }
}
