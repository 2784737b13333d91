/*
 * Holds the parameters for one collection request: a task id, the controllers to collect from, and
 * the object types to collect. All three stay null until set, and the setters store the lists they
 * are given.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

import java.util.List;

public class CollectParam {
    //controller列表
    private List<String> controllerList;

    private String taskId;

    //需要采集的对象类型列表
    private List<String> collectTypes;

    public List<String> getControllerList() {
        return controllerList;
    }

    public String getTaskId() {
        return taskId;
    }

    public List<String> getCollectTypes() {
        return collectTypes;
    }


    public void setControllerList(List<String> controllerList) {
        this.controllerList = controllerList;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setCollectTypes(List<String> collectTypes) {
        this.collectTypes = collectTypes;
    }



}
