/*
 * Describes a task to run: a task type, the object ids it covers, and an untyped parameter.
 * Because colParameter is declared as Object, readers must cast it to whatever type the producer
 * stored.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

import java.util.List;

public class InvTask {

    /** 任务类型    */
    private String taskType;

    /**采集任务参数，用户扩展
     */
    private Object colParameter;

    /** 对象ID列表    */
    private List<String> objectList;

    public String getTaskType() {
        return taskType;
    }

    public Object getColParameter() {
        return colParameter;
    }

    public List<String> getObjectList() {
        return objectList;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setColParameter(Object colParameter) {
        this.colParameter = colParameter;
    }

    public void setObjectList(List<String> objectList) {
        this.objectList = objectList;
    }
}
