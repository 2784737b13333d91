/*
 * Mutable sort spec that pairs an EnumOrderType with the DruidQueryColumn to sort on; both fields
 * stay null until their setters are called.
 */
package com.huawei.nce.anlymodellib.support.druid.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.huawei.nce.anlymodellib.support.query.EnumOrderType;

/**
 * druid查询的排序对象
 *
 */
@JsonIgnoreProperties
public class DruidQueryOrder {
    /**
     * 排序类型
     */
    private EnumOrderType type;

    /**
     * 需要排序的列
     */
    private DruidQueryColumn column;

    public EnumOrderType getType() {
        return type;
    }

    public DruidQueryColumn getColumn() {
        return column;
    }

    public void setType(EnumOrderType type) {
        this.type = type;
    }

    public void setColumn(DruidQueryColumn column) {
        this.column = column;
    }
}
