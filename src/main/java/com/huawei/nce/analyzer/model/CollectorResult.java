/*
 * Jackson maps this result through its fields, under the keys "task-uuid" and "errorcode", and
 * ignores unknown keys.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * The answer to a collection request: the id of the task started, or an error code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CollectorResult {
    /**
     * The key contains a hyphen, so it cannot match a Java field name and is mapped explicitly.
     */
    @JsonProperty("task-uuid")
    @Valid
    private String taskUuid = null;

    @JsonProperty("errorcode")
    @Valid
    private String errorcode = null;

    /**
     * The annotation makes this getter visible to Jackson even with getter detection off; it uses
     * the field's key, so both bind to the same property.
     */
    @JsonProperty("task-uuid")
    public String getTaskUuid() {
        return taskUuid;
    }

    public void setTaskUuid(String taskUuid) {
        this.taskUuid = taskUuid;
    }

    @JsonProperty("errorcode")
    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }
}
