/*
 * Carries a monitor type id and three Integer counts, in the form passed in lists to
 * MonitorStatisticsMapper's batch increment and decrement calls. The single-argument constructor
 * sets only the type id, so the counts stay null until a setter or the full constructor fills
 * them. toString prints all four fields, including nulls.
 */
package com.huawei.nce.pm.statistics.dao;

/**
 * 监控状态计数实体
 */

public class MonitorCountRecord {
    private String typeId;
    private Integer noNeedCreated;
    private Integer notCreated;
    private Integer monitored;

    public MonitorCountRecord(String typeId) {
        this.typeId = typeId;
    }

    @Override
    public String toString() {
        return "MonitorCountRecord{" +
                "typeId='" + typeId + '\'' +
                ", noNeedCreated=" + noNeedCreated +
                ", notCreated=" + notCreated +
                ", monitored=" + monitored +
                '}';
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setNoNeedCreated(Integer noNeedCreated) {
        this.noNeedCreated = noNeedCreated;
    }

    public void setNotCreated(Integer notCreated) {
        this.notCreated = notCreated;
    }

    public void setMonitored(Integer monitored) {
        this.monitored = monitored;
    }

    public String getTypeId() {
        return typeId;
    }

    public Integer getNoNeedCreated() {
        return noNeedCreated;
    }

    public Integer getNotCreated() {
        return notCreated;
    }

    public Integer getMonitored() {
        return monitored;
    }

    public MonitorCountRecord(String typeId, Integer noNeedCreated, Integer notCreated, Integer monitored) {
        this.typeId = typeId;
        this.noNeedCreated = noNeedCreated;
        this.notCreated = notCreated;
        this.monitored = monitored;
    }

    public MonitorCountRecord() {
    }
}
