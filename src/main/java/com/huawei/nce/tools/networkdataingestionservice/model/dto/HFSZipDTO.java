/*
 * Groups the data for one task: a save path, the task's id, name and timestamp, and a map from
 * string keys to lists of strings holding network-element information. It is a plain bean with no
 * checks; the references start null and taskTimeStamp starts at 0.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.dto;

import java.util.List;
import java.util.Map;

/**
 * HFSZipDTO
 *
 */
public class HFSZipDTO {
    private String hfsSavePath;

    private String taskId;

    private Map<String, List<String>> neInformationMap;

    private String taskName;

    private long taskTimeStamp;

    public String getHfsSavePath() {
        return hfsSavePath;
    }

    public String getTaskId() {
        return taskId;
    }

    public Map<String, List<String>> getNeInformationMap() {
        return neInformationMap;
    }

    public String getTaskName() {
        return taskName;
    }

    public long getTaskTimeStamp() {
        return taskTimeStamp;
    }

    public void setHfsSavePath(String hfsSavePath) {
        this.hfsSavePath = hfsSavePath;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Stores the caller's map itself rather than a copy, so any later changes the caller makes
     * show through here.
     */
    public void setNeInformationMap(Map<String, List<String>> neInformationMap) {
        this.neInformationMap = neInformationMap;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskTimeStamp(long taskTimeStamp) {
        this.taskTimeStamp = taskTimeStamp;
    }
}
