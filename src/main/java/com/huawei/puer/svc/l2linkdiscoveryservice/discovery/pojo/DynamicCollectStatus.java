/*
 * Mutable holder for linked topology discovery state, with the same fields as DiscoveryStatus but
 * implementing IDynamicCollectStatus. Setters store values without checks, so echo keeps the
 * caller's list reference and progress accepts any int. The progress accessors and the getters
 * other than getStatus sit outside the interface.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo;

import java.util.List;

/**
 * 联动拓扑发现状态信息
 */
public class DynamicCollectStatus implements IDynamicCollectStatus {

    /** 拓扑发现状态 */
    private String status;

    private String errCode;

    /** 拓扑发现进度 */
    private int progress;

    /** 拓扑发现位置 */
    private String position;

    /** 拓扑发现结果 */
    private List<ResultObj> echo;

    @Override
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

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void setErrCode(String errCode) {
        this.errCode = errCode;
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
