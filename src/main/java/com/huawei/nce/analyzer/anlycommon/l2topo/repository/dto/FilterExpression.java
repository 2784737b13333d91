/*
 * Mutable holder for one filter condition made of a property name, a value and an operator, all
 * kept as raw strings with no checks; InventoryFilter groups a list of these under one op.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.repository.dto;

public class FilterExpression {
    private String propertyName;
    private String value;
    private String expressionOp;

    public String getPropertyName() {
        return propertyName;
    }

    public String getValue() {
        return value;
    }

    public String getExpressionOp() {
        return expressionOp;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setExpressionOp(String expressionOp) {
        this.expressionOp = expressionOp;
    }

    /**
     * Unset fields print as the text null, since string concatenation converts null references.
     */
    public String toString() {
        return "FilterExpression(propertyName=" + this.getPropertyName() + ", value=" + this.getValue() + ", expressionOp=" + this.getExpressionOp() + ")";
    }
}
