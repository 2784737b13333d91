package com.huawei.nce.anly.collector.accschdr.entity;

import java.util.List;

/**
 * Subtask object
 * <p>
 */
public class SubTaskObj {

    /**
     * 采集任务处于的序号
     */
    private String taskId;

    /**
     * 子任务ID
     */
    private String subtaskId;

    /**
     * 对象列表,null情况为增量采集
     */
    private List<SouthObject> southObjects;

    /**
     * 任务类型: FULL = 0；INCR= 1
     */
    private String taskType;

    /**
     * 采集的参数，由Smart Model定义
     */
    private Object colParamter;

    /**
     * get taskId.
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * get subtaskId.
     */
    public String getSubtaskId() {
        return subtaskId;
    }

    /**
     * get southObjects.
     */
    public List<SouthObject> getSouthObjects() {
        // Per the field comment, null here means incremental collection, so an empty list is a
        // different value from null.
        return southObjects;
    }

    /**
     * get taskType.
     */
    public String getTaskType() {
        // This is a String, so per the field comment it holds "0" for full and "1" for
        // incremental. Nothing here enforces that.
        return taskType;
    }

    /**
     * get colParamter.
     */
    public Object getColParamter() {
        return colParamter;
    }

    /**
     * set taskId.
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * set subtaskId.
     */
    public void setSubtaskId(String subtaskId) {
        this.subtaskId = subtaskId;
    }

    /**
     * set southObjects.
     */
    public void setSouthObjects(List<SouthObject> southObjects) {
        this.southObjects = southObjects;
    }

    /**
     * set taskType.
     */
    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    /**
     * set colParamter.
     */
    public void setColParamter(Object colParamter) {
        // Typed as Object, so any value is accepted. Its shape is defined by Smart Model and is
        // not checked here.
        this.colParamter = colParamter;
    }
}
