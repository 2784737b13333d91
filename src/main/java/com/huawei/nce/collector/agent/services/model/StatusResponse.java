/*
 * Adds an error code, an error message and a lifecycle status to BaseResponse for JSON replies.
 * The error accessors override those of the base class and use fields stored here under the
 * camelCase keys errorCode and errorMsg. RequestInfo inherits all three values.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * StatusResponse.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class StatusResponse extends BaseResponse {
    @JsonProperty("errorCode")
    @Valid
    private String errorCode = null;

    /**
     * Starts as "Successful.", so the message reports success unless a caller replaces it;
     * errorCode starts null.
     */
    @JsonProperty("errorMsg")
    @Valid
    private String errorMsg = "Successful.";

    /**
     * StatusEnum.
     */
    public enum StatusEnum {
        @JsonProperty("WAITING") WAITING,
        @JsonProperty("STARTING") STARTING,
        @JsonProperty("RUNNING") RUNNING,
        @JsonProperty("STOPPING") STOPPING,
        @JsonProperty("STOPPED") STOPPED,
        @JsonProperty("FINISHED") FINISHED,
        @JsonProperty("FAILED") FAILED;
    }

    @JsonProperty("status")
    private StatusEnum status = null;

    /**
     * errorCode.
     *
     * @return String errorCode
     */
    @Override
    @JsonProperty("errorCode")
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * errorMsg.
     *
     * @return String errorMsg
     */
    @Override
    @JsonProperty("errorMsg")
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * status.
     *
     * @return statusEnum
     */
    @JsonProperty("status")
    public StatusEnum getStatus() {
        return status;
    }

    public void setStatus(StatusEnum status) {
        this.status = status;
    }
}
