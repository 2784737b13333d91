/*
 * Serializable message carrying a task id and a list of notification strings for it; the list
 * starts empty, so it is null only if set to null.
 */
package com.huawei.nce.collector.heartbeat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务信息通知消息
 *
 */
public class TaskNotice implements Serializable {
    private static final long serialVersionUID = -6830617131453483930L;

    private String taskId;

    private List<String> taskNotifys = new ArrayList<>();


    public String getTaskId() {
        return taskId;
    }

    public List<String> getTaskNotifys() {
        return taskNotifys;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskNotifys(List<String> taskNotifys) {
        this.taskNotifys = taskNotifys;
    }
}
