/*
 * Stand-in for the collector building block's OperationResult (outside code): whether an operation
 * succeeded, with its message.
 */
package com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.common;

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
