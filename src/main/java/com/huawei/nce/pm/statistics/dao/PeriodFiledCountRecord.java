/*
 * Holds a type id and a count read page by page by queryAllFieldCount. MonitorStatusPeriodRelation
 * stores the count as that type's last assigned column index.
 */
package com.huawei.nce.pm.statistics.dao;

/**
 * period字段计数实体
 */

public class PeriodFiledCountRecord {
    /**
     * 监控类型id
     */
    private String typeId;

    private Integer count;

    public String getTypeId() {
        return typeId;
    }

    public Integer getCount() {
        return count;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
