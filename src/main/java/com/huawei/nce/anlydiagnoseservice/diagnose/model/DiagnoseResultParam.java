/*
 * Outcome of a diagnosis for one issue: the issue id, an integer status code, and the time the
 * result was recorded.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.model;

/**
 * 诊断结果类
 */
public class DiagnoseResultParam {
    private long issueId;

    private int diagnoseStatus;

    private long endTime;

    /**
     * The end time is set to the current wall-clock time in milliseconds when this constructor
     * runs, not when the diagnosis finished. setEndTime can replace it later.
     */
    public DiagnoseResultParam(long issueId, int diagnoseStatus) {
        this.issueId = issueId;
        this.diagnoseStatus = diagnoseStatus;
        this.endTime = System.currentTimeMillis();
    }

    public long getIssueId() {
        return issueId;
    }

    public int getDiagnoseStatus() {
        return diagnoseStatus;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setIssueId(long issueId) {
        this.issueId = issueId;
    }

    public void setDiagnoseStatus(int diagnoseStatus) {
        this.diagnoseStatus = diagnoseStatus;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
