package com.huawei.cloudsop.l2linkdiscoveryservice.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * The answer of an operation on a task. An empty result (no field set) reports success; failures
 * are answered as errors instead.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OperationResult {
    private Boolean success;

    private String msg;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
