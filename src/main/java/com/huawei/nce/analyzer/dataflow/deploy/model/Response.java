/*
 * Plain mutable holder of one reply's result and message; the setters store values as given, with
 * no checks or defaults.
 */
package com.huawei.nce.analyzer.dataflow.deploy.model;

/**
 * 包管理服务应答的公共部分：result（成功为"OK"）及message
 */
public class Response {
    private String result;

    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
