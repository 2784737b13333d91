/*
 * Mutable filter that holds a logical operator and two DruidQueryCondition parts, one for fixed
 * inventory conditions and one for indicator data conditions. Every field stays null until its
 * setter is called.
 */
package com.huawei.nce.anlymodellib.support.druid.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * druid查询的过滤条件对象
 *
 */
@JsonIgnoreProperties
public class DruidQueryFilter {

    /**
     * 逻辑操作符
     */
    private EnumExpressionOperator operator;

    /**
     * 固定条件数据过滤对象
     */
    private DruidQueryCondition invFilter;

    /**
     * 指标数据过滤对象
     */
    private DruidQueryCondition dataFilter;

    public String getOperator() {
        // Returns null when no operator was set, otherwise the enum's getOperStr text.
        return null == this.operator ? null : this.operator.getOperStr();
    }

    public DruidQueryCondition getInvFilter() {
        return invFilter;
    }

    public DruidQueryCondition getDataFilter() {
        return dataFilter;
    }

    public void setInvFilter(DruidQueryCondition invFilter) {
        this.invFilter = invFilter;
    }

    public void setOperator(EnumExpressionOperator operator) {
        this.operator = operator;
    }

    public void setDataFilter(DruidQueryCondition dataFilter) {
        this.dataFilter = dataFilter;
    }
}
