/*
 * Carries the outcome of each connector call. Jackson writes the fields directly under the names
 * given and ignores unknown properties on reading; error code and message implement BaseResponse.
 * The connection service fills it only through its succeed and fail helpers.
 */
package com.huawei.nce.collector.snmpconnector.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 连接操作应答（与采集侧 ConnectorHttpResponse 的 JSON 一致）：状态、数字错误码、错误信息、结果（建连时为
 * 连接 ID，下发命令时为命令结果）与采集时间
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ConnectionResponse extends BaseResponse {
    /**
     * FALSE by default, so a response whose status was never set reads as failed.
     */
    @JsonProperty("status")
    private Boolean status = Boolean.FALSE;

    /**
     * String form of the numeric EnumConnectorErrorCode.
     */
    @JsonProperty("errorCode")
    private String errorCode = null;

    @JsonProperty("errorMsg")
    private String errorMsg = null;

    /**
     * The connection ID after create, a JSON object of OID to value after a successful command,
     * and null on every other response.
     */
    @JsonProperty("result")
    private String result = null;

    /**
     * Epoch milliseconds, set only by a successful command and null otherwise.
     */
    @JsonProperty("collectTime")
    private Long collectTime = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Long getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(Long collectTime) {
        this.collectTime = collectTime;
    }
}
