/*
 * Lists the comparison operators for filter expressions, each carrying a string form that equals
 * its own name except GE, which carries ">=".
 */
package com.huawei.nce.anlymodelcbb.model.core.application.dto.query;

public enum EnumExpressionOp {
    EQUAL("EQUAL"),
    NEQUAL("NEQUAL"),
    LIKE("LIKE"),
    IN("IN"),
    IS("IS"),
    GE(">=");

    private String expressionOp;

    EnumExpressionOp(String expressionOp) {
        this.expressionOp = expressionOp;
    }

    public String getExpressionOp() {
        return expressionOp;
    }
}
