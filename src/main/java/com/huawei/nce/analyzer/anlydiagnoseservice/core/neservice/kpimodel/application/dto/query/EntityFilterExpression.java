/*
 * Holds a property name, a filter value and a comparison operator in final fields.
 * EntityFilterCondition reads these and drops any expression whose value is empty.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query;

/**
 * 实体过滤条件表达式，该类封装了过滤字段、过滤值以及逻辑关系
 *
 */
public class EntityFilterExpression {
    /**
     * 过滤属性名，也就是过滤条件对应的值将作用在哪个过滤属性上
     */
    private final String propertyName;
    /**
     * 过滤值，以Object类型的形式作为过滤值传入，由内部自己决定如何作用
     */
    private final Object value;
    /**
     *  过滤表达式使用逻辑运算符
     */
    private final EnumExpressionOp expressionOp;

    public String getPropertyName() {
        return propertyName;
    }

    public Object getValue() {
        return value;
    }

    public EnumExpressionOp getExpressionOp() {
        return expressionOp;
    }

    /**
     * No argument is checked here; an empty value is rejected only when the expression is added
     * singly to an EntityFilterCondition.
     */
    public EntityFilterExpression(String propertyName, Object value, EnumExpressionOp expressionOp) {
        this.propertyName = propertyName;
        this.value = value;
        this.expressionOp = expressionOp;
    }
}
