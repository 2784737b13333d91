package com.huawei.cloudsop.l2linkdiscoveryservice.model;

import java.util.List;

/**
 * How a discovery task stands: its status (waiting, running, finished, error, deleting), progress,
 * error code, and the echo entries from position on.
 */
public class L2LinkDscvStatus {
    private String status;

    private int progress;

    private String errCode;

    private String position;

    private List<ResultObj> echo;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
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

    public void setEcho(List<ResultObj> echo) {
        this.echo = echo;
    }
}
