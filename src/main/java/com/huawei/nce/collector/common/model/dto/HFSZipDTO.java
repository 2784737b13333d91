/*
 * Mutable holder passing task data: a save path, a task id and name, a timestamp, and a map from
 * string keys to string lists. Each setter stores the reference it is given, so the map and its
 * lists stay shared with the caller.
 */
package com.huawei.nce.collector.common.model.dto;

import java.util.List;
import java.util.Map;

public class HFSZipDTO {
    private String hfsSavePath;

    private String taskId;

    /**
     * Neither keys nor list contents are checked here, and the map is null until set.
     */
    private Map<String, List<String>> neInformationMap;

    private String taskName;

    /**
     * This is a primitive long, so an unset timestamp reads as 0, not null.
     */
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
