/*
 * Holds the outcome of one connector call: a status flag, an error code and message, a result
 * string, a collection time and a temporary file path. It is a plain mutable bean with no logic,
 * and each field keeps its Java default (false, 0 or null) until a setter runs.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.connector;

/**
 * ConnectorHttpResponse
 *
 */
public class ConnectorHttpResponse {
    private boolean status;
    private String errorCode;
    private String errorMsg;
    private String result;
    private long collectTime;
    private String tempFilePath;

    /**
     * Because the boolean getter is named isStatus, bean tools such as Jackson see a property
     * called status.
     */
    public boolean isStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getResult() {
        return result;
    }

    public long getCollectTime() {
        return collectTime;
    }

    public String getTempFilePath() {
        return tempFilePath;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public void setTempFilePath(String tempFilePath) {
        this.tempFilePath = tempFilePath;
    }
}
