/*
 * Maps logical operators to their string form. OR is the only constant, and its value "or" matches
 * the default in Condition.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.nedata;

/**
 * EnumFilterConditionOperator
 *
 */
public enum EnumFilterConditionOperator {
    OR("or");

    private String value;

    /**
     * 枚举值
     *
     * @param enumValue
     */
    EnumFilterConditionOperator(String enumValue) {
        this.value = enumValue;
    }

    public String getValue() {
        return this.value;
    }
}
