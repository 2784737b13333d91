/*
 * Holds one comparison of a named property against a value with a given operator, and is immutable
 * after construction. The value is an untyped Object, so its expected form depends on the
 * operator.
 */
package com.huawei.nce.anlymodelcbb.model.core.application.dto.query;

public class EntityFilterExpression {
    private final String propertyName;
    private final Object value;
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

    public EntityFilterExpression(String propertyName, Object value, EnumExpressionOp expressionOp) {
        this.propertyName = propertyName;
        this.value = value;
        this.expressionOp = expressionOp;
    }
}
