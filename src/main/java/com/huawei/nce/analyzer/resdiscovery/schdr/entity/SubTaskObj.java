/*
 * Holds a task id, a subtask id, a list of SouthObject entries, a task type and an untyped
 * parameter. Every field stays null until set.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SubTaskObj {
    /**
     * The JSON key is lowercase taskid. The setter repeats this mapping, and the getter is linked
     * to the same property, so output also uses taskid.
     */
    @JsonProperty("taskid")
    private String taskId;
    private String subTaskId;
    private List<SouthObject> southObjects;
    private String taskType;
    /**
     * The JSON key follows the getter and setter names, so it is colParamter. Because the field is
     * declared as Object, it holds whatever JSON value arrives, and readers must cast it.
     */
    private Object colParamter;

    public String getTaskId() {
        return taskId;
    }

    public String getSubTaskId() {
        return subTaskId;
    }

    public List<SouthObject> getSouthObjects() {
        return southObjects;
    }

    public String getTaskType() {
        return taskType;
    }

    public Object getColParamter() {
        return colParamter;
    }

    @JsonProperty("taskid")
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setSubTaskId(String subTaskId) {
        this.subTaskId = subTaskId;
    }

    public void setSouthObjects(List<SouthObject> southObjects) {
        this.southObjects = southObjects;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setColParamter(Object colParamter) {
        this.colParamter = colParamter;
    }

}
