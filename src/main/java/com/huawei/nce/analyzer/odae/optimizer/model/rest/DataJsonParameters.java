package com.huawei.nce.analyzer.odae.optimizer.model.rest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One engine entry of the running-time answer: its status (FAILED is skipped) and its tasks.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataJsonParameters {
    @JsonProperty("status")
    private String status;

    @JsonProperty("tasks")
    private Tasks tasks;

    public String getStatus() {
        return status;
    }

    public Tasks getTasks() {
        return tasks;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

    @JsonProperty("tasks")
    public void setTasks(Tasks tasks) {
        this.tasks = tasks;
    }
}
