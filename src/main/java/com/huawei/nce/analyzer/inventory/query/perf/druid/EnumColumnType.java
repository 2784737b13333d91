package com.huawei.nce.analyzer.inventory.query.perf.druid;

/**
 * 字段类型
 *
 */
public enum EnumColumnType {
    /**
     * 清单字段
     */
    INVENTORY,

    /**
     * 性能字段
     */
    DATA
}
