/*
 * Bean returned by IPLinkDscvResource.queryTaskStatus to describe a discovery task: its status,
 * progress, error code, position and an optional echo list of per-object ResultObj entries. Every
 * field starts out null, except progress, which starts at 0.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.pojo;

import java.util.List;

public class IPLinkDscvStatus {

    private String status;
    /**
     * A primitive int, so a status that never had progress set reports 0, not null.
     */
    private int progress;
    private String errCode;
    private String position;
    /**
     * Elements are ResultObj beans. The list is stored as given, and its null or empty state is
     * left to whoever fills it.
     */
    private List<ResultObj> echo;

    public String getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public String getErrCode() {
        return errCode;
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

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setEcho(List<ResultObj> echo) {
        this.echo = echo;
    }

}
