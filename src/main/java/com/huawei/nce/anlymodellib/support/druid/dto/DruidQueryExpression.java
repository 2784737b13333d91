/*
 * Holds a single condition with an id, an operand name, an operator and a value. The value is
 * wrapped in single quotes at construction, and the collection constructor renders a
 * parenthesised, comma-separated list.
 */
package com.huawei.nce.anlymodellib.support.druid.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Collection;
import java.util.StringJoiner;

/**
 *
 * druid查询的条件表达式对象
 *
 */
@JsonIgnoreProperties
public class DruidQueryExpression {
    /**
     * 查询表达式id
     */
    private final String id;

    /**
     * 操作数的名称
     */
    private final String name;

    /**
     * 值，带单引号；多个值时形如('a','b')
     */
    private String value;

    private final EnumExpressionOperator operator;

    public DruidQueryExpression(String id, String name, EnumExpressionOperator operator, String value) {
        this.id = id;
        this.name = name;
        this.operator = operator;
        // A single value "abc" becomes 'abc'. A null value becomes 'null', because string
        // concatenation writes null as the text null.
        this.value = toPropertyValue(value);
    }

    public DruidQueryExpression(String id, String name, EnumExpressionOperator operator,  Collection<String> values) {
        this.id = id;
        this.name = name;
        this.operator = operator;
        initValues(values);
    }

    private void initValues(Collection<String> values) {
        // For example, values [a, b] give ('a','b'), an empty collection gives (), and a null
        // collection throws when the loop starts.
        StringJoiner stringJoiner = new StringJoiner(",", "(", ")");
        for (String tmpValue : values) {
            stringJoiner.add(toPropertyValue(tmpValue));
        }
        this.value = stringJoiner.toString();
    }

    private String toPropertyValue(String value) {
        // Wraps the value as given, leaving its content unchanged.
        return "'" + value + "'";
    }

    public String getOperator() {
        // Exposes the operator's string form instead of the enum, or null when no operator was
        // given.
        return null == this.operator ? null : this.operator.getOperStr();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
