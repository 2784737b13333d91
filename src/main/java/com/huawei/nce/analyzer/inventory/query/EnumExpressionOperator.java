package com.huawei.nce.analyzer.inventory.query;

/**
 * The operators of a query expression: comparisons between a column and values, and the
 * conjunctions between expressions. Each writes itself as its operator text.
 */
public enum EnumExpressionOperator {
    EQUALS("="),
    NOT_EQUALS("!="),
    GREATER(">"),
    GREATER_EQUALS(">="),
    LESS("<"),
    LESS_EQUALS("<="),
    IN("in"),
    AND("and"),
    OR("or");

    private final String operStr;

    EnumExpressionOperator(String operStr) {
        this.operStr = operStr;
    }

    public String getOperStr() {
        return operStr;
    }
}
