/*
 * Lists query parameter keys as their wire strings, for example "content-selector" with a hyphen,
 * read through getValue.
 */
package com.huawei.nce.collector.common.nedata.model;

public enum EnumNeQueryParamKey {

    CONDITION("condition"), CONTENT_SELECTOR("content-selector"), LIMIT("limit"), MARKER("marker");

    private String value;

    EnumNeQueryParamKey(String enumValue) {
        this.value = enumValue;
    }

    public String getValue() {
        return value;
    }
}
