/*
 * Operators of a Druid query expression, each paired with the text that getOperStr() returns: "="
 * for EQUALS and "in" for IN.
 */
package com.huawei.nce.anlymodellib.support.druid.dto;

/**
 * druid查询表达式的操作符
 */
public enum EnumExpressionOperator {
    EQUALS("="),
    IN("in");

    private final String operStr;

    EnumExpressionOperator(String operStr) {
        this.operStr = operStr;
    }

    public String getOperStr() {
        return operStr;
    }
}
