/*
 * Gives the comparison operators for a single property filter with their strings. The "equal"
 * value of EQUAL is also the default in PropertyFilterCondition, which stores plain strings rather
 * than this enum.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.nedata;

/**
 * EnumPropertyFilterConditionOperator
 *
 */
public enum EnumPropertyFilterConditionOperator {
    EQUAL("equal"),
    CONTAIN("contain");

    private String value;

    /**
     * 枚举值
     *
     * @param enumValue
     */
    EnumPropertyFilterConditionOperator(String enumValue) {
        this.value = enumValue;
    }

    public String getValue() {
        return this.value;
    }
}
