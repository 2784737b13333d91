/*
 * Carries an upload task's overall status, error code and progress, together with the current step
 * and that step's own progress. It also holds the echo entries from a position onward, all as
 * plain mutable properties.
 */
package com.huawei.cloudsop.l2linkdiscoveryservice.model;

import java.util.List;

/**
 * How an upload task of the upload scheduler stands, as the scheduler reports it.
 */
public class UploadStatus {
    private String status;

    private String errCode;

    /**
     * progress and curStepProgress are ints, so a missing value reads as 0, and nothing here
     * limits them to a range.
     */
    private int progress;

    private String curStep;

    private int curStepProgress;

    /**
     * position is kept as a string, the same type as the position argument of
     * queryUploadTaskStatus.
     */
    private String position;

    private List<ResultObj> echo;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getCurStep() {
        return curStep;
    }

    public void setCurStep(String curStep) {
        this.curStep = curStep;
    }

    public int getCurStepProgress() {
        return curStepProgress;
    }

    public void setCurStepProgress(int curStepProgress) {
        this.curStepProgress = curStepProgress;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public List<ResultObj> getEcho() {
        return echo;
    }

    /**
     * Stores the caller's list without copying it, so later changes to that list show through this
     * object.
     */
    public void setEcho(List<ResultObj> echo) {
        this.echo = echo;
    }
}
