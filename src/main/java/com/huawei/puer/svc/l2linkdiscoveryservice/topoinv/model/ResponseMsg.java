/*
 * Result object holding a success flag and message text, returned by the topology inventory
 * resource.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.topoinv.model;

public class ResponseMsg {
    private boolean success;
    private String msg;

    public ResponseMsg() {
    }

    /**
     * Factory for the fixed positive reply: success true, message "success".
     */
    public static ResponseMsg successMsg() {
        ResponseMsg msg = new ResponseMsg();
        msg.setSuccess(true);
        msg.setMsg("success");
        return msg;
    }

    public String toString() {
        StringBuilder sb = (new StringBuilder("ResponseMsg{ success=")).append(this.success).append(", msg='").append(this.msg).append("'}");
        return sb.toString();
    }

    public boolean isSuccess() {
        return this.success;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
