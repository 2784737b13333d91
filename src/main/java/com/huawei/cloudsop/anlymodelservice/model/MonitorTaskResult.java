/*
 * Result of one monitor task. The task id is fixed by the constructor, while status and error
 * message are set afterwards and stay null until set.
 */
package com.huawei.cloudsop.anlymodelservice.model;

/**
 * 监控任务执行结果
 *
 */
public class MonitorTaskResult {
    private Long taskId;

    private ResultEnum status;

    private String errMsg;

    /**
     * 监控任务结果
     *
     * @param taskId 任务id
     */
    public MonitorTaskResult(Long taskId) {
        this.taskId = taskId;
    }

    public Long getTaskId() {
        return taskId;
    }

    public ResultEnum getStatus() {
        return status;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setStatus(ResultEnum status) {
        this.status = status;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
