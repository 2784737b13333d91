/*
 * Lists the comparison operators a filter expression can apply; each constant carries a code
 * string equal to its own name.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query;

/**
 * 过滤表达式的逻辑运算符
 *
 */
public enum EnumExpressionOp {
    /**
     * 等于
     */
    EQUAL("EQUAL"),
    /**
     * 不等于
     */
    NEQUAL("NEQUAL"),
    /**
     * 模糊匹配
     */
    LIKE("LIKE"),
    /**
     * 范围
     */
    BETWEEN("BETWEEN"),
    /**
     * 匹配范围内
     */
    IN("IN");

    private String expressionOp;

    EnumExpressionOp(String expressionOp) {
        this.expressionOp = expressionOp;
    }

    /**
     * Returns that code, for example "IN" for IN.
     */
    public String getExpressionOp() {
        return expressionOp;
    }
}
