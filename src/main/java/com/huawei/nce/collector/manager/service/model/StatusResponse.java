/*
 * Reports the state of a job as JSON, with camelCase errorCode and errorMsg plus a status drawn
 * from a fixed set of constants. It extends BaseResponse and overrides the error accessors so they
 * read and write the fields declared here. Unknown incoming properties are ignored.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class StatusResponse extends BaseResponse {

    @Valid
    @JsonProperty("errorCode")
    private String errorCode = null;

    /**
     * errorMsg starts as Successful. and errorCode as null, so a response whose error fields are
     * never set reads as a success.
     */
    @Valid
    @JsonProperty("errorMsg")
    private String errorMsg = "Successful.";

    /**
     * 状态枚举
     */
    public enum StatusEnum {

        @JsonProperty("WAITING")
        WAITING,

        @JsonProperty("STARTING")
        STARTING,

        @JsonProperty("RUNNING")
        RUNNING,

        @JsonProperty("STOPPING")
        STOPPING,

        @JsonProperty("STOPPED")
        STOPPED,

        @JsonProperty("FINISHED")
        FINISHED,

        @JsonProperty("FAILED")
        FAILED
    }

    /**
     * No default: status is null until set, and each constant is written under its own name, for
     * example RUNNING.
     */
    @JsonProperty("status")
    private StatusEnum status = null;

    @Override
    @JsonProperty("errorCode")
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    @JsonProperty("errorMsg")
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @JsonProperty("status")
    public StatusEnum getStatus() {
        return status;
    }

    public void setStatus(StatusEnum status) {
        this.status = status;
    }
}
