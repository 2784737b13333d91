/*
 * Holds one task's id, status and error message as a single Serializable object shared through
 * ShareCenter. HeartBeatAgent changes this object and writes it to the agent channel. It starts as
 * RUNNING, and the shown code sets only the three status constants.
 */
package com.huawei.nce.collector.heartbeat;

import com.huawei.nce.collector.pipeline.share.ShareCenter;
import com.huawei.nce.collector.utils.FlumeConfUtil;

import java.io.Serializable;

public final class TaskObject implements Serializable {
    public static final String RUNNING = "RUNNING";
    public static final String FAULT = "FAULT";
    public static final String STARTING = "STARTING";

    private static final long serialVersionUID = -9055789170536925562L;

    private String taskId;

    private String taskStatus;

    private String errMsg;

    private TaskObject() {
        FlumeConfUtil confUtil = FlumeConfUtil.getInstance();
        // If FlumeConfUtil is not yet available, the task id stays null until setTaskId is called.
        if (confUtil != null) {
            this.taskId = FlumeConfUtil.getInstance().getTaskId();
        }
        this.taskStatus = RUNNING;
    }


    public static synchronized TaskObject getInstance() {
        return (TaskObject) ShareCenter.getContentFromCenter(TaskObject.class);

    }

    /**
     * Each call builds a fresh RUNNING object, reading the task id at that moment.
     */
    public static void register() {
        TaskObject taskObject = new TaskObject();
        ShareCenter.addContentToCenter(TaskObject.class, taskObject);

    }

    @Override
    public String toString() {
        return "TaskObject(taskId=" + this.getTaskId() + ", taskStatus=" + this.getTaskStatus() + ", errMsg=" + this
                .getErrMsg() + ")";
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
