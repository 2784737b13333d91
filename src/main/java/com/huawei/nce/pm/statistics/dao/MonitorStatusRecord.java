/*
 * One monitor status row per resource: the resource id, the type id, a timestamp, a message and
 * ten Integer slots, period0 to period9. These slots line up with the column names PERIOD0 to
 * PERIOD9 that MonitorStatusPeriodRelation assigns per type. Rows are inserted, selected by
 * resource id and updated in batches through MonitorStatisticsMapper. Which slot holds a given
 * period's value depends on the per-type assignment, not on the slot number.
 */
package com.huawei.nce.pm.statistics.dao;

/**
 * 监控状态实体
 */

public class MonitorStatusRecord {
    private String resId;

    private String typeId;

    /**
     * Milliseconds since the epoch when set by the two-argument constructor, and 0 after the
     * no-argument constructor.
     */
    private long timestamp;

    private String message;

    /**
     * Null means no value was set for this column.
     */
    private Integer period0;

    private Integer period1;

    private Integer period2;

    private Integer period3;

    private Integer period4;

    private Integer period5;

    private Integer period6;

    private Integer period7;

    private Integer period8;

    private Integer period9;

    public MonitorStatusRecord(String resId, String typeId) {
        this.resId = resId;
        this.typeId = typeId;
        // Stamped at construction time. The full constructor instead takes the caller's timestamp
        // unchanged.
        this.timestamp = System.currentTimeMillis();
    }

    public String getResId() {
        return resId;
    }

    public String getTypeId() {
        return typeId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getMessage() {
        return message;
    }

    public Integer getPeriod0() {
        return period0;
    }

    public Integer getPeriod1() {
        return period1;
    }

    public Integer getPeriod2() {
        return period2;
    }

    public Integer getPeriod3() {
        return period3;
    }

    public Integer getPeriod4() {
        return period4;
    }

    public Integer getPeriod5() {
        return period5;
    }

    public Integer getPeriod6() {
        return period6;
    }

    public Integer getPeriod7() {
        return period7;
    }

    public Integer getPeriod8() {
        return period8;
    }

    public Integer getPeriod9() {
        return period9;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPeriod0(Integer period0) {
        this.period0 = period0;
    }

    public void setPeriod1(Integer period1) {
        this.period1 = period1;
    }

    public void setPeriod2(Integer period2) {
        this.period2 = period2;
    }

    public void setPeriod3(Integer period3) {
        this.period3 = period3;
    }

    public void setPeriod4(Integer period4) {
        this.period4 = period4;
    }

    public void setPeriod5(Integer period5) {
        this.period5 = period5;
    }

    public void setPeriod6(Integer period6) {
        this.period6 = period6;
    }

    public void setPeriod7(Integer period7) {
        this.period7 = period7;
    }

    public void setPeriod8(Integer period8) {
        this.period8 = period8;
    }

    public void setPeriod9(Integer period9) {
        this.period9 = period9;
    }

    public MonitorStatusRecord(String resId, String typeId, long timestamp, String message, Integer period0, Integer period1, Integer period2, Integer period3, Integer period4, Integer period5, Integer period6, Integer period7, Integer period8, Integer period9) {
        this.resId = resId;
        this.typeId = typeId;
        this.timestamp = timestamp;
        this.message = message;
        this.period0 = period0;
        this.period1 = period1;
        this.period2 = period2;
        this.period3 = period3;
        this.period4 = period4;
        this.period5 = period5;
        this.period6 = period6;
        this.period7 = period7;
        this.period8 = period8;
        this.period9 = period9;
    }

    public MonitorStatusRecord() {
    }

    @Override
    public String toString() {
        // Reads through the getters, so all fields appear, including null period slots.
        return "MonitorStatusRecord(resId=" + this.getResId() + ", typeId=" + this.getTypeId() + ", timestamp=" + this.getTimestamp() + ", message=" + this.getMessage() + ", period0=" + this.getPeriod0() + ", period1=" + this.getPeriod1() + ", period2=" + this.getPeriod2() + ", period3=" + this.getPeriod3() + ", period4=" + this.getPeriod4() + ", period5=" + this.getPeriod5() + ", period6=" + this.getPeriod6() + ", period7=" + this.getPeriod7() + ", period8=" + this.getPeriod8() + ", period9=" + this.getPeriod9() + ")";
    }
}
