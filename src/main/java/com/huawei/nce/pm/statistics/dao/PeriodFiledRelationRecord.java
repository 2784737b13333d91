/*
 * One stored mapping from a monitor type id and period to a column name. These mappings are read
 * at startup through queryAll and inserted when MonitorStatusPeriodRelation assigns a new column.
 * The fileName field holds that column name, one of PERIOD0 to PERIOD9.
 */
package com.huawei.nce.pm.statistics.dao;

/**
 * period字段映射关系实体
 */
public class PeriodFiledRelationRecord {
    /**
     * 监控类型id
     */
    private String typeId;

    /**
     * 周期
     */
    private Integer period;

    /**
     * 对应的period字段名
     */
    private String fileName;

    public String getTypeId() {
        return typeId;
    }

    public Integer getPeriod() {
        return period;
    }

    public String getFileName() {
        return fileName;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Used when a new assignment is persisted, with the period boxed from an int.
     */
    public PeriodFiledRelationRecord(String typeId, Integer period, String fileName) {
        this.typeId = typeId;
        this.period = period;
        this.fileName = fileName;
    }

    public PeriodFiledRelationRecord() {
    }
}
