/*
 * Response carrying a task status and an error message as text; Jackson skips unknown properties
 * when reading it, and both fields stay null when they are absent.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * network aware Response
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AutoMoinitorModelResponse {
    /**
     * task status
     */
    private String status;

    /**
     * error message
     */
    private String errMsg;

    public String getStatus() {
        return status;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
