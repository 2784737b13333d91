package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer of a manager call: an error code and message. Subclasses keep these in their own fields
 * under their own JSON names and override the accessors.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RestResponse {
    private String errorCode;

    private String errorMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
