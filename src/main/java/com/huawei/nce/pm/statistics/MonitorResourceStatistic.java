/*
 * Holds one resource's monitoring state: resource id, type id, period, status and an optional
 * message, with the same fields and constructors as MonitorStatus.
 */
package com.huawei.nce.pm.statistics;

public class MonitorResourceStatistic {
    private String resId;
    private String typeId;
    private int period;
    private int status;
    private String message;

    /**
     * Sets message to an empty string rather than null.
     */
    public MonitorResourceStatistic(String resId, String typeId, int period, int status) {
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

    /**
     * Leaves every field at its default, so resId, typeId and message are null and period and
     * status are 0.
     */
    public MonitorResourceStatistic() {
    }

    public MonitorResourceStatistic(String resId, String typeId, int period, int status, String message) {
        this.resId = resId;
        this.typeId = typeId;
        this.period = period;
        this.status = status;
        this.message = message;
    }
}
