/*
 * Jackson model of a collection task reply carrying a result flag, a message and a task id. Getter
 * and setter auto-detection is off and fields are always visible, so the explicit @JsonProperty
 * names fix the JSON keys; unknown incoming keys are ignored instead of failing deserialization.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Collect task response model
 *
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE,
        fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class CollectTaskResponse {
    /**
     * Written to and read from JSON as the literal strings "ERROR" and "OK".
     */
    public enum ResultEnum {
        /**
         * 错误
         */
        @JsonProperty("ERROR")
        ERROR,
        @JsonProperty("OK")
        OK
    }

    @JsonProperty("result")
    private ResultEnum result;
    @JsonProperty("message")
    private String message;
    @JsonProperty("taskId")
    private String taskId;

    public ResultEnum getResult() {
        return this.result;
    }

    public String getMessage() {
        return this.message;
    }

    public String getTaskId() {
        return this.taskId;
    }

    /**
     * The explicit annotation lets Jackson bind through this setter even though setter
     * auto-detection is switched off.
     */
    @JsonProperty("result")
    public void setResult(ResultEnum result) {
        this.result = result;
    }

    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @JsonProperty("taskId")
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
