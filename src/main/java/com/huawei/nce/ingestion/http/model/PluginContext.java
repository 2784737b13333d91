/*
 * Carries the user, task, network element ids and operation types for one plugin run. itemName is
 * not set by the constructor and stays null until setItemName is called.
 */
package com.huawei.nce.ingestion.http.model;

import java.util.ArrayList;
import java.util.List;

public class PluginContext {
    /**
     * 用户ID
     */
    private String userId;

    /**
     * 任务ID
     */
    private String taskId;

    /**
     * 网元ID
     */
    private List<String> neUuidList = new ArrayList<>();

    /**
     * 操作类型
     */
    private List<String> operateType = new ArrayList<>();

    /**
     * 名称
     */
    private String itemName;

    public PluginContext(String userId, String taskId, List<String> neUuidList,
            List<String> operateType) {
        this.userId = userId;
        this.taskId = taskId;
        // The given lists are stored by reference and replace the empty defaults, so a null
        // argument leaves the field null and later changes by the caller show here.
        this.neUuidList= neUuidList;
        this.operateType = operateType;
    }

    public String getUserId() {
        return userId;
    }

    public String getTaskId() {
        return taskId;
    }

    public List<String> getNeUuidList() {
        // Returns the stored list itself, not a copy.
        return neUuidList;
    }

    public List<String> getOperateType() {
        return operateType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setNeUuidList(List<String> neUuidList) {
        this.neUuidList = neUuidList;
    }

    public void setOperateType(List<String> operateType) {
        this.operateType = operateType;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
