/*
 * Holds the outcome of a call as a success flag and a message; until set, they stay false and
 * null.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo;

/**
 * 操作结果: whether a call succeeded, with its message.
 */
public class OperationResult {
    private boolean success;

    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
