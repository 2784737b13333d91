package com.huawei.nce.collector.common.model.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Common answer of the collector's REST services: status true on success, errorMsg otherwise.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResponse {
    private boolean status;

    private String errorMsg;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
