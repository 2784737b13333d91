/*
 * Mutable per-run context handed to a plugin: caller and task ids, the target element UUIDs, the
 * operation types and optional content. The constructors fill the ids and lists; itemName and
 * hfsPath are filled only by setters.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.http.model;

import java.util.ArrayList;
import java.util.List;

public class PluginContext {
    private String userId;

    private String taskId;

    /**
     * The ArrayList initialisers are overwritten by both constructors, so passing null leaves the
     * list null. Passed lists are stored by reference, so later changes by the caller show through
     * the getters.
     */
    private List<String> neUuidList = new ArrayList<>();

    /**
     * As with neUuidList, the constructor argument replaces this default.
     */
    private List<String> operateType = new ArrayList<>();

    /**
     * Stays null until setItemName is called; hfsPath likewise stays null until its setter runs.
     */
    private String itemName;

    private String resContent;

    private String hfsPath;

    /**
     * Delegates first so the shared fields are set, then adds resContent. Through the
     * four-argument constructor resContent stays null.
     */
    public PluginContext(String userId, String taskId, String resContent, List<String> neUuidList,
                         List<String> operateType) {
        this(userId, taskId, neUuidList, operateType);
        this.resContent = resContent;
    }

    public PluginContext(String userId, String taskId, List<String> neUuidList,
                         List<String> operateType) {
        this.userId = userId;
        this.taskId = taskId;
        this.neUuidList = neUuidList;
        this.operateType = operateType;
    }

    public String getUserId() {
        return userId;
    }

    public String getTaskId() {
        return taskId;
    }

    public List<String> getNeUuidList() {
        return neUuidList;
    }

    public List<String> getOperateType() {
        return operateType;
    }

    public String getItemName() {
        return itemName;
    }

    public String getResContent() {
        return resContent;
    }

    public String getHfsPath() {
        return hfsPath;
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

    public void setResContent(String resContent) {
        this.resContent = resContent;
    }

    public void setHfsPath(String hfsPath) {
        this.hfsPath = hfsPath;
    }
}
