/*
 * Names a task by id and name and lists the NeBaseInfo records involved in the conflict; Jackson
 * binds the three fields directly and ignores unknown keys.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 与待启动任务冲突（有相同网元正在运行）的任务
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ConflictTaskInfo {
    private String taskId = null;
    private String name = null;
    /**
     * Starts empty, so an absent key yields an empty list; setConflictNeInfo stores the caller's
     * list reference without copying it.
     */
    private List<NeBaseInfo> conflictNeInfo = new ArrayList<NeBaseInfo>();

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<NeBaseInfo> getConflictNeInfo() {
        return conflictNeInfo;
    }

    public void setConflictNeInfo(List<NeBaseInfo> conflictNeInfo) {
        this.conflictNeInfo = conflictNeInfo;
    }
}
