package com.huawei.puer.svc.l2linkdiscoveryservice.topoinv.model;

/**
 * What a status query of an upload task asks: the task, the echo position to read from and
 * whether echoes are wanted.
 */
public class QueryStatusParam {
    private String taskId;

    private String position;

    private boolean echoOn;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public boolean isEchoOn() {
        return echoOn;
    }

    public void setEchoOn(boolean echoOn) {
        this.echoOn = echoOn;
    }
}
