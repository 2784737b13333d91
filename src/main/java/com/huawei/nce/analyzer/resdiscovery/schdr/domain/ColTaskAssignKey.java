package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

/**
 * Primary key of a coltaskassign row: the task and the object (NE or controller) collected in it.
 */
public class ColTaskAssignKey {
    private String taskId;

    private String objectId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
