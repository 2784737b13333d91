/*
 * Task resources: a map from string key to lists of TaskNeResource, together with one task-level
 * TaskResourceParam.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model;

import java.util.List;
import java.util.Map;

/**
 * 任务资源实体类
 *
 */
public class TaskResource {
    /**
     * Several TaskNeResource lists can sit under one key, one per resource type.
     */
    private Map<String, List<TaskNeResource>> neRes;
    private TaskResourceParam taskRes;

    public Map<String, List<TaskNeResource>> getNeRes() {
        return this.neRes;
    }

    public TaskResourceParam getTaskRes() {
        return this.taskRes;
    }

    public void setNeRes(Map<String, List<TaskNeResource>> neRes) {
        this.neRes = neRes;
    }

    public void setTaskRes(TaskResourceParam taskRes) {
        this.taskRes = taskRes;
    }

    /**
     * Stores both references as given.
     */
    public TaskResource(Map<String, List<TaskNeResource>> neRes, TaskResourceParam taskRes) {
        this.neRes = neRes;
        this.taskRes = taskRes;
    }

    public TaskResource() {
    }
}
