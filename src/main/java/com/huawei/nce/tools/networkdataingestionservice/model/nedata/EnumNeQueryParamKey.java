/*
 * Names the keys of a network-element query with their string forms. For CONTENT_SELECTOR,
 * getValue returns hyphenated text, which differs from what name() returns.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.nedata;

/**
 * EnumNeQueryParamKey
 *
 */
public enum EnumNeQueryParamKey {
    CONDITION("condition"),
    CONTENT_SELECTOR("content-selector"),
    LIMIT("limit"),
    MARKER("marker");

    private String value;

    /**
     * 枚举值
     *
     * @param enumValue
     */
    EnumNeQueryParamKey(String enumValue) {
        this.value = enumValue;
    }

    public String getValue() {
        return this.value;
    }
}
