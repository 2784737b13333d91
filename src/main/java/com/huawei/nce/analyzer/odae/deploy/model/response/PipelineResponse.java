package com.huawei.nce.analyzer.odae.deploy.model.response;

/**
 * Common part of the catalog service responses: result ("OK" on success) and message
 */
public class PipelineResponse {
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
