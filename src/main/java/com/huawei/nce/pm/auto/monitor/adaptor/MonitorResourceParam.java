/*
 * Describes one monitored resource and the network element it sits on, as passed to each adaptor's
 * createInstances.
 */
package com.huawei.nce.pm.auto.monitor.adaptor;

/**
 * 资源信息
 */
public class MonitorResourceParam {
    private String resId = "";
    /**
     * Unlike the string fields, period starts as null. The telemetry adaptor multiplies it by 1000
     * and the legacy adaptor parses it to int, and both fail on null.
     */
    private Long period;
    private String uuid = "";
    /**
     * The legacy adaptor parses neId as a long, so the empty default fails there. The telemetry
     * adaptor groups resources by it.
     */
    private String neId = "";
    private String address = "";
    private String neShowName = "";

    public MonitorResourceParam(String resId, Long period, String uuid, String neId, String address,
                                String neShowName) {
        this.resId = resId;
        this.period = period;
        this.uuid = uuid;
        this.neId = neId;
        this.address = address;
        this.neShowName = neShowName;
    }

    public MonitorResourceParam() {
    }

    public String getResId() {
        return resId;
    }

    public Long getPeriod() {
        return period;
    }

    public String getUuid() {
        return uuid;
    }

    public String getNeId() {
        return neId;
    }

    public String getAddress() {
        return address;
    }

    public String getNeShowName() {
        return neShowName;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setPeriod(Long period) {
        this.period = period;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setNeShowName(String neShowName) {
        this.neShowName = neShowName;
    }

}
