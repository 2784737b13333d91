/*
 * Gives the per-property comparison operator strings, "equal" and "contain";
 * PropertyFilterCondition defaults to EQUAL.
 */
package com.huawei.nce.collector.common.nedata.model;

public enum EnumPropertyFilterConditionOperator {
    EQUAL("equal"), CONTAIN("contain");
    private String value;

    EnumPropertyFilterConditionOperator(String enumValue) {
        this.value = enumValue;
    }

    public String getValue() {
        return value;
    }
}
