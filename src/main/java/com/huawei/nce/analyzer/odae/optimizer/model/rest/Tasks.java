/*
 * Summarizes a set of tasks as running, total, success and failed counts, plus the list of
 * TaskInfos entries.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.rest;

import java.util.List;

/**
 * It carries no mapping annotations, so any JSON binding uses the bean names running, total,
 * success, failed and taskInfos. The counts are strings, and nothing checks that they add up.
 */
public class Tasks {

    private String running;

    private String total;

    private String success;

    private String failed;

    private List<TaskInfos> taskInfos;

    public String getRunning() {
        return running;
    }

    public String getTotal() {
        return total;
    }

    public String getSuccess() {
        return success;
    }

    public String getFailed() {
        return failed;
    }

    public List<TaskInfos> getTaskInfos() {
        return taskInfos;
    }

    public void setRunning(String running) {
        this.running = running;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setFailed(String failed) {
        this.failed = failed;
    }

    public void setTaskInfos(List<TaskInfos> taskInfos) {
        this.taskInfos = taskInfos;
    }

}
