/*
 * Describes one task by name, batch id, status and duration, all kept as raw strings with no
 * parsing.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.rest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TaskInfos {
    @JsonProperty("taskName")
    private String taskName;

    @JsonProperty("batchId")
    private String batchId;

    /**
     * The JSON key is status while the Java field and accessors say taskStatus. The setter repeats
     * the key so reading and writing use the same name.
     */
    @JsonProperty("status")
    private String taskStatus;

    /**
     * Duration is not converted, so its unit and format are whatever the source sent.
     */
    @JsonProperty("duration")
    private String duration;

    public String getTaskName() {
        return taskName;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getDuration() {
        return duration;
    }

    @JsonProperty("taskName")
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    @JsonProperty("batchId")
    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    @JsonProperty("status")
    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    @JsonProperty("duration")
    public void setDuration(String duration) {
        this.duration = duration;
    }
}
