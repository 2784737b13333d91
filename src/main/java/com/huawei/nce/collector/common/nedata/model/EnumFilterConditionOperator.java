/*
 * Gives the logical operator string that joins filter conditions; only OR, sent as "or", exists.
 */
package com.huawei.nce.collector.common.nedata.model;

public enum EnumFilterConditionOperator {
    OR("or");
    private String value;

    EnumFilterConditionOperator(String enumValue) {
        this.value = enumValue;
    }

    public String getValue() {
        return value;
    }
}
