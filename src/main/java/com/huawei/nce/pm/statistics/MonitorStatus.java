/*
 * Input item for MonitorStatisticsService: typeId and period choose the status record property
 * that receives status, and status also chooses which per-type count changes.
 */
package com.huawei.nce.pm.statistics;

public class MonitorStatus {
    private String resId;
    private String typeId;
    private int period;
    /**
     * Counted only when it is MONITORED, MONITOR_ERROR, MONITOR_POK or NO_NEED_MONITOR; any other
     * value, INIT included, is only logged when counting.
     */
    private int status;
    private String message;

    /**
     * Sets message to an empty string, whereas the no-argument constructor leaves it null.
     */
    public MonitorStatus(String resId, String typeId, int period, int status) {
        this(resId, typeId, period, status, "");
    }

    public String getResId() {
        return resId;
    }

    public String getTypeId() {
        return typeId;
    }

    public int getPeriod() {
        return period;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MonitorStatus(String resId, String typeId, int period, int status, String message) {
        this.resId = resId;
        this.typeId = typeId;
        this.period = period;
        this.status = status;
        this.message = message;
    }

    public MonitorStatus() {
    }
}
