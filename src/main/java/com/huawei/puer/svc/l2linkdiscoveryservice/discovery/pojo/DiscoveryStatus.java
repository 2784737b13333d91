/*
 * Mutable holder for topology discovery state: status and error code, an int progress, a position,
 * and a list of ResultObj entries. Setters store values as given, without checks, so echo keeps
 * the caller's list reference. Only getStatus and four setters implement IDiscoveryStatus; the
 * progress accessors and the other getters belong to the class alone.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo;

import java.util.List;

/**
 * 拓扑发现状态信息
 */
public class DiscoveryStatus implements IDiscoveryStatus {
    private String errCode;

    /** 拓扑发现状态 */
    private String status;

    /** 拓扑发现进度 */
    private int progress;

    /** 拓扑发现位置 */
    private String position;

    /** 拓扑发现结果 */
    private List<ResultObj> echo;

    public String getErrCode() {
        return errCode;
    }

    @Override
    public String getStatus() {
        return status;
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

    @Override
    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public void setEcho(List<ResultObj> echo) {
        this.echo = echo;
    }
}
