/*
 * Pairs a column kind (inventory or data) with a column name, and serves as the sort column of a
 * DruidQueryOrder.
 */
package com.huawei.nce.anlymodellib.support.druid.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * druid查询的列对象
 * 
 *
 */
@JsonIgnoreProperties
public class DruidQueryColumn {
    /**
     * 列类型： inventory或data
     */
    private final EnumColumnType type;
    /**
     * 列名
     */
    private final String name;

    public EnumColumnType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * Both values are stored as given, with no null checks.
     */
    public DruidQueryColumn(EnumColumnType type, String name) {
        this.type = type;
        this.name = name;
    }
}
