/*
 * Carries the request for a KPI collection: the task list plus portrait and re-diagnose flags, an
 * issue id and a task name. Unlike the other DTOs here, this class has no ignoreUnknown
 * annotation, so with Jackson's default settings an unrecognised property fails binding.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class KpiCollectTaskParam {
    @JsonProperty("kpiCollectTasks")
    private List<KpiCollectTaskDto> kpiCollectTasks;

    /**
     * Primitive fields keep their defaults when the JSON omits them: false for the two flags and 0
     * for issueId.
     */
    @JsonProperty("portrait")
    private boolean portrait;

    @JsonProperty("reDiagnose")
    private boolean reDiagnose;

    @JsonProperty("issueId")
    private long issueId;

    @JsonProperty("taskName")
    private String taskName;

    @JsonProperty("kpiCollectTasks")
    public List<KpiCollectTaskDto> getKpiCollectTasks() {
        return this.kpiCollectTasks;
    }

    public void setKpiCollectTasks(List<KpiCollectTaskDto> kpiCollectTasks) {
        this.kpiCollectTasks = kpiCollectTasks;
    }

    public boolean isPortrait() {
        return this.portrait;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public boolean isReDiagnose() {
        return reDiagnose;
    }

    public void setReDiagnose(boolean reDiagnose) {
        this.reDiagnose = reDiagnose;
    }

    @JsonProperty("issueId")
    public long getIssueId() {
        return this.issueId;
    }

    public void setIssueId(long issueId) {
        this.issueId = issueId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
