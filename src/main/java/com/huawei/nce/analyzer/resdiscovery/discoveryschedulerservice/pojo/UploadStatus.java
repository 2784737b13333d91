/*
 * Tracks an upload run: the overall status, error code and progress, the current step with its own
 * progress, position text and per-object results. A new instance reads waiting, with an empty
 * error code, step and position. isProcessing and isIdle derive opposite busy flags from the
 * status alone.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Both derived flags are kept out of JSON, where no setter exists to read them back.
 */
@JsonIgnoreProperties({"processing", "idle"})
public class UploadStatus {
    public static final String WAITING = "waiting";
    public static final String RUNNING = "running";
    public static final String DELETING = "deleting";
    public static final String ERROR = "error";
    public static final String FINISHED = "finished";

    // Step name values for curStep, which starts empty rather than at either of them.
    public static final String STEP_COLLECT = "collecting";
    public static final String STEP_DISCOVERY = "discovery";

    private String status = WAITING;
    private String errCode = "";
    private int progress;
    private String curStep = "";
    private int curStepProgress;
    private String position = "";
    private List<ResultObj> echo;

    public boolean isProcessing() {
        return (RUNNING.equals(status)) || (DELETING.equals(status));
    }

    // Exact complement of isProcessing, so waiting, error, finished, unknown text and null all
    // count as idle.
    public boolean isIdle() {
        return !isProcessing();
    }

    public String getStatus() {
        return status;
    }

    public String getErrCode() {
        return errCode;
    }

    public int getProgress() {
        return progress;
    }

    public String getCurStep() {
        return curStep;
    }

    public int getCurStepProgress() {
        return curStepProgress;
    }

    public String getPosition() {
        return position;
    }

    public List<ResultObj> getEcho() {
        return echo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setCurStep(String curStep) {
        this.curStep = curStep;
    }

    public void setCurStepProgress(int curStepProgress) {
        this.curStepProgress = curStepProgress;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setEcho(List<ResultObj> echo) {
        this.echo = echo;
    }
}
