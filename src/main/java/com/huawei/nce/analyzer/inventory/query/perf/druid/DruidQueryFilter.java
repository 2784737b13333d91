/*
 * Pairs an inventory-side condition with a data-side condition under one logical operator, forming
 * a single Druid filter. The operator is stored as an enum but read back as its string form, so a
 * Jackson serializer writes the operator string rather than the enum name.
 */
package com.huawei.nce.analyzer.inventory.query.perf.druid;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.huawei.nce.analyzer.inventory.query.EnumExpressionOperator;

/**
 * Druid查询表达式
 *
 */
@JsonIgnoreProperties
public class DruidQueryFilter {

    private DruidQueryCondition invFilter;

    // 逻辑操作符
    private EnumExpressionOperator operator;

    private DruidQueryCondition dataFilter;

    /**
     * 获取逻辑操作符
     * @return 逻辑操作符
     */
    public String getOperator() {
        // Returns null while no operator is set; otherwise returns the enum's operator string, not
        // its name.
        return null == operator ? null : operator.getOperStr();
    }

    /**
     * 设置查询条件
     * @param invFilter 查询条件
     */
    public void setInvFilter(DruidQueryCondition invFilter) {
        this.invFilter = invFilter;
    }

    /**
     * 设置逻辑操作符
     * @param operator 逻辑操作符
     */
    public void setOperator(EnumExpressionOperator operator) {
        this.operator = operator;
    }

    /**
     * 设置性能查询条件
     * @param dataFilter 性能查询条件
     */
    public void setDataFilter(DruidQueryCondition dataFilter) {
        this.dataFilter = dataFilter;
    }

    /**
     * 获取查询条件
     * @return 查询条件
     */
    public DruidQueryCondition getInvFilter() {
        return invFilter;
    }

    /**
     * 获取性能查询条件
     * @return 性能查询条件
     */
    public DruidQueryCondition getDataFilter() {
        return dataFilter;
    }
}
