/*
 * Reports the state of one task: its id, progress and position, plus result strings, per-object
 * ErrInfoReturn outcomes and StaticsResult entries. The progress field is a primitive int that
 * defaults to 0, while the strings and lists stay null when absent. Unlike AccessObj, this class
 * does not tell Jackson to ignore unknown keys, so with Jackson's default settings an unexpected
 * key makes reading fail.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class TaskInfo {
    /**
     * Bound to the JSON key taskID, with a capital D, here and on the setter, so the getter's
     * output uses the same key.
     */
    @JsonProperty("taskID")
    private String taskId;
    private int progress;
    private String position;
    private List<String> result;
    private List<ErrInfoReturn> colResult;
    private List<StaticsResult> staticsResult;

    public String getTaskId() {
        return taskId;
    }

    public int getProgress() {
        return progress;
    }

    public String getPosition() {
        return position;
    }

    public List<String> getResult() {
        return result;
    }

    public List<ErrInfoReturn> getColResult() {
        return colResult;
    }

    public List<StaticsResult> getStaticsResult() {
        return staticsResult;
    }

    @JsonProperty("taskID")
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }

    public void setColResult(List<ErrInfoReturn> colResult) {
        this.colResult = colResult;
    }

    public void setStaticsResult(List<StaticsResult> staticsResult) {
        this.staticsResult = staticsResult;
    }


}
