/*
 * Immutable QueryExpression that matches a named property against several allowed values, which
 * are passed as varargs and read back as a list.
 */
package com.huawei.nce.anlymodellib.domainservice.query;

import com.huawei.nce.anlymodellib.support.query.QueryExpression;

import java.util.Arrays;
import java.util.List;

/**
 * 包含表达式：属性值为values中的一个
 */
public class InExpression implements QueryExpression {
    private final String propertyName;

    private final List<Object> values;

    public InExpression(String propertyName, Object... values) {
        this.propertyName = propertyName;
        // Arrays.asList wraps the varargs array as a fixed-size list, so add or remove on
        // getValues() throws UnsupportedOperationException; a call with no values gives an empty
        // list.
        this.values = Arrays.asList(values);
    }

    public String getPropertyName() {
        return propertyName;
    }

    public List<Object> getValues() {
        return values;
    }
}
