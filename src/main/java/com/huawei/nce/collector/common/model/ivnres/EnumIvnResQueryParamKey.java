/*
 * Query parameter keys, each carrying its exact wire string. For example,
 * CONTENT_SELECTOR.getValue() gives "content-selector" and ORDERBY gives camel-case "orderBy", so
 * build queries with getValue(), not name().
 */
package com.huawei.nce.collector.common.model.ivnres;

public enum EnumIvnResQueryParamKey {
    CONDITION("condition"),
    CONTENT_SELECTOR("content-selector"),
    CHECK_SELECTOR("check-selector"),
    LIMIT("limit"),
    MARKER("marker"),
    ORDERBY("orderBy"),
    ASSOCIATION("association"),
    USER_ID("user-id"),
    DEVICE_SET_ACCESS_IDS("device-set-access-ids");

    private final String value;

    EnumIvnResQueryParamKey(String enumValue) {
        this.value = enumValue;
    }

    public String getValue() {
        return value;
    }
}
