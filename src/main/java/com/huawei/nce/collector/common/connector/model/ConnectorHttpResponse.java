/*
 * Bean for the JSON body a connector service returns, which getRestResponse unmarshals after an
 * HTTP 200. status, errorCode and errorMsg come from that body itself, apart from the HTTP status,
 * while result, collectTime and tempFilePath carry the collected data.
 */
package com.huawei.nce.collector.common.connector.model;

public class ConnectorHttpResponse {

    private boolean status;

    private String errorCode;

    private String errorMsg;

    private String result;

    private long collectTime;

    private String tempFilePath;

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
