package com.huawei.nce.anlymodellib.support.druid.dto;

/**
 * 列类型
 *
 */
public enum EnumColumnType {
    /**
     * 固定条件列类型
     */
    INVENTORY,
    /**
     * 指标数据列类型
     */
    DATA

}
