/*
 * Plain bean that pairs an error title with an error code. Both fields stay null until set, and
 * the setters do no checks.
 */
package com.huawei.nce.analyzer.app.util;

public class ErrorNode {
    private String errorTitle;

    private String errorCode;

    public String getErrorTitle() {
        return errorTitle;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
