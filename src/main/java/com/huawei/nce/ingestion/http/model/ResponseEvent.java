/*
 * Result of handling one HTTP response: a success flag, whether to go on, an error code and
 * message, and an optional next request.
 */
package com.huawei.nce.ingestion.http.model;

/**
 * 返回结果
 */
public class ResponseEvent {
    /**
     * 结果
     */
    private boolean result;

    /**
     * 是否继续执行
     */
    private boolean isContinue;

    /**
     * 错误代码
     */
    private String errorCode;

    /**
     * 错误信息
     */
    private String errorMsg;

    /**
     * 下一个http请求
     */
    private HttpRequest nextHttpRequest;

    /**
     * Both flags default to false and nextHttpRequest to null until they are set.
     */
    public boolean isResult() {
        return result;
    }

    public boolean isContinue() {
        return isContinue;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public HttpRequest getNextHttpRequest() {
        return nextHttpRequest;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setContinue(boolean aContinue) {
        isContinue = aContinue;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setNextHttpRequest(HttpRequest nextHttpRequest) {
        this.nextHttpRequest = nextHttpRequest;
    }
}
