package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

import java.util.List;

/**
 * Selects the error info of one task for the given object ids.
 */
public class ErrorInfoObjectIdsKey {
    private String taskId;

    private List<String> objectids;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public List<String> getObjectids() {
        return objectids;
    }

    public void setObjectids(List<String> objectids) {
        this.objectids = objectids;
    }
}
