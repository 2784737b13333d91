package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * One condition of an inventory filter: a property, an operator and a value.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterExpression {
    private String propertyName;

    private ExpressionOpEnum expressionOp;

    private String value;

    /**
     * Operators of a filter condition. EQ and NEQ are the short forms of EQUAL and NEQUAL.
     */
    public enum ExpressionOpEnum {
        EQUAL,
        NEQUAL,
        EQ,
        NEQ,
        LIKE,
        GT,
        LT,
        GE,
        LE
    }
}
