/*
 * Maps a collection task's progress report from JSON, using the hyphenated key task-uuid for the
 * id.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * A collection task's progress report: the task id, its progress (0 - 100) and error code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ProgressMoudle {
    /**
     * A hyphen cannot appear in a Java name, so the annotation maps task-uuid to taskUuid. The
     * getter repeats the key so that output uses it too.
     */
    @JsonProperty("task-uuid")
    @Valid
    private String taskUuid = null;

    /**
     * Both ints default to 0, so a report lacking these keys reads as 0 progress with errcode 0.
     */
    @JsonProperty("progress")
    @Valid
    private int progress = 0;

    @JsonProperty("errcode")
    @Valid
    private int errcode = 0;

    @JsonProperty("task-uuid")
    public String getTaskUuid() {
        return taskUuid;
    }

    public void setTaskUuid(String taskUuid) {
        this.taskUuid = taskUuid;
    }

    @JsonProperty("progress")
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @JsonProperty("errcode")
    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }
}
