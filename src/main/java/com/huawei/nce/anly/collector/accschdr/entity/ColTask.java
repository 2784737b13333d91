/*
 * Bean for one collection task: an id, a nested sub-task object, a list of object id strings and a
 * list of model ranges. The id starts as an empty string and both lists start empty, while the
 * sub-task object stays null until set.
 */
package com.huawei.nce.anly.collector.accschdr.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * collector task，返回南向采集任务对象
 * <p>
 */
public class ColTask {

    /**
     * 采集任务id
     */
    private String taskId = "";

    /**
     * 子任务对象
     */
    private SubTaskObj subTaskObj;

    /**
     * 需要纳管的网元id集合
     */
    private List<String> invObjects = new ArrayList<>();

    /**
     * 需要采集的模型列表
     */
    private List<ColInvRange> colModels = new ArrayList<>();

    /**
     * get taskId.
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * get subTaskObj.
     */
    public SubTaskObj getSubTaskObj() {
        // Null unless setSubTaskObj was called, unlike the other fields, which have non-null
        // defaults.
        return subTaskObj;
    }

    /**
     * get invObjects.
     */
    public List<String> getInvObjects() {
        return invObjects;
    }

    /**
     * get colModels.
     */
    public List<ColInvRange> getColModels() {
        return colModels;
    }

    /**
     * set task id.
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * set subTaskObj.
     */
    public void setSubTaskObj(SubTaskObj subTaskObj) {
        this.subTaskObj = subTaskObj;
    }

    /**
     * set invObjects.
     */
    public void setInvObjects(List<String> invObjects) {
        // The given list replaces the default one by reference; a null argument is stored as null.
        this.invObjects = invObjects;
    }

    /**
     * set colModels.
     */
    public void setColModels(List<ColInvRange> colModels) {
        this.colModels = colModels;
    }
}
