/*
 * Immutable QueryExpression that matches entities whose named property equals one value; it only
 * carries the property name and the value, with no matching logic of its own.
 */
package com.huawei.nce.anlymodellib.domainservice.query;

import com.huawei.nce.anlymodellib.support.query.QueryExpression;

/**
 * 等值表达式：属性值等于value
 */
public class EqualsExpression implements QueryExpression {
    private final String propertyName;

    private final Object value;

    public EqualsExpression(String propertyName, Object value) {
        this.propertyName = propertyName;
        this.value = value;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Object getValue() {
        return value;
    }
}
