/*
 * Holds the state of a discovery run: a status string, an error code, progress, position text and
 * per-object results. A new instance reads waiting, with an empty error code and position.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Keeps the derived processing flag out of JSON, where there is no setter to read it back.
 */
@JsonIgnoreProperties({"processing"})
public class DiscoveryStatus {
    public static final String WAITING = "waiting";
    public static final String RUNNING = "running";
    public static final String DELETING = "deleting";
    public static final String ERROR = "error";
    public static final String FINISHED = "finished";

    private String status = WAITING;
    private String errCode = "";
    private int progress;
    private String position = "";
    private List<ResultObj> echo;

    // True only for running or deleting; waiting, error, finished, any other text and null all
    // give false, since equals is called on the constant.
    public boolean isProcessing() {
        return (RUNNING.equals(status)) || (DELETING.equals(status));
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

    public void setPosition(String position) {
        this.position = position;
    }

    public void setEcho(List<ResultObj> echo) {
        this.echo = echo;
    }

}
