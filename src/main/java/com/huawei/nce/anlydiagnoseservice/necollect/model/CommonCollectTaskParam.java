/*
 * Request body for diagnosis collection: a list of task DTOs, a re-diagnose flag and an issue id,
 * each bound by Jackson under a key equal to its field name.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 故障诊断接口的参数
 */
public class CommonCollectTaskParam {
    /**
     * Stays null when the key is absent from the input, since nothing here initializes the list.
     */
    @JsonProperty("commonCollectTasks")
    private List<CommonCollectTaskDto> commonCollectTasks;
    /**
     * Primitive fields read as false and 0 when their keys are absent.
     */
    @JsonProperty("reDiagnose")
    private boolean reDiagnose;
    @JsonProperty("issueId")
    private long issueId;

    @JsonProperty("commonCollectTasks")
    public List<CommonCollectTaskDto> getCommonCollectTasks()
    {
        return this.commonCollectTasks;
    }

    public void setCommonCollectTasks(List<CommonCollectTaskDto> commonCollectTasks)
    {
        this.commonCollectTasks = commonCollectTasks;
    }

    @JsonProperty("reDiagnose")
    public boolean isReDiagnose() {
        return reDiagnose;
    }

    public void setReDiagnose(boolean reDiagnose) {
        this.reDiagnose = reDiagnose;
    }

    @JsonProperty("issueId")
    public long getIssueId() {
        return issueId;
    }

    public void setIssueId(long issueId) {
        this.issueId = issueId;
    }
}
