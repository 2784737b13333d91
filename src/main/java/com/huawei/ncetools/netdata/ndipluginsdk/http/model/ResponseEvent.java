/*
 * Mutable outcome returned after a response is handled: a success flag, a flag saying whether to
 * keep going, error details, and an optional follow-up request to send.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.http.model;

public class ResponseEvent {
    /**
     * Both flags default to false, so a freshly built event reads as failed and not continuing
     * until the setters run.
     */
    private boolean result;

    private boolean isContinue;

    private String errorCode;

    private String errorMsg;

    /**
     * Null unless a follow-up request is set; callers must check for null before sending it.
     */
    private HttpRequest nextHttpRequest;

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
