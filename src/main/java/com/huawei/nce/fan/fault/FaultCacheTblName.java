/*
 * Enum holding one constant that maps to a cache table name; toString returns that raw name rather
 * than the constant's identifier.
 */
package com.huawei.nce.fan.fault;

/**
 * 故障表名
 *
 * 表名格式：{服务名（小写）}_{实体表明（小写）}
 */
public enum FaultCacheTblName {
    /**
     * 故障告警缓存表(待修复告警)
     */
    H_TBL_FAULT_CACHE("uni_fault_cache");

    private String value;
    FaultCacheTblName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    public String getValue() {
        return value;
    }
}
