/*
 * Describes a connection's state for a JSON response: an error code, an error message and a status
 * drawn from a fixed lifecycle set. It overrides its base response's error accessors, so the
 * values live in this class's own fields. A new instance starts with a null code and the message
 * "Successful.".
 */
package com.huawei.nce.collector.snmpconnector.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 连接状态
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class StatusResponse extends BaseResponse {

    /**
     * 错误码
     */
    @Valid
    @JsonProperty("errorCode")
    private String errorCode = null;

    /**
     * 错误信息
     */
    @Valid
    @JsonProperty("errorMsg")
    private String errorMsg = "Successful.";

    /**
     * The status constants serialize under identical names; a new StatusResponse has no status
     * until setStatus is called.
     */
    public enum StatusEnum {
        @JsonProperty("WAITING") WAITING,

        @JsonProperty("STARTING") STARTING,

        @JsonProperty("RUNNING") RUNNING,

        @JsonProperty("STOPPING") STOPPING,

        @JsonProperty("STOPPED") STOPPED,

        @JsonProperty("FINISHED") FINISHED,

        @JsonProperty("FAILED") FAILED
    };

    /**
     * 连接状态
     */
    @JsonProperty("status")
    private StatusEnum status = null;

    /**
     * 错误码
     * @return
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
     * 错误信息
     * @return
     */
    @Override
    @JsonProperty("errorMsg")
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * The default "Successful." message stays unless it is replaced here, even after an error code
     * has been set.
     */
    @Override
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * 连接状态
     * @return
     */
    @JsonProperty("status")
    public StatusEnum getStatus() {
        return status;
    }
    public void setStatus(StatusEnum status) {
        this.status = status;
    }
}
