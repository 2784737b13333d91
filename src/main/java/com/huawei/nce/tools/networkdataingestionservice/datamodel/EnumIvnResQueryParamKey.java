/*
 * Names query parameter keys. getValue gives each key's string form, which mixes hyphenated names
 * such as "content-selector" with camel case such as "orderBy", so the constant name cannot stand
 * in for it.
 */
package com.huawei.nce.tools.networkdataingestionservice.datamodel;

public enum EnumIvnResQueryParamKey
{
    CONDITION("condition"),
    CONTENT_SELECTOR("content-selector"),
    CHECK_SELECTOR("check-selector"),
    LIMIT("limit"),
    MARKER("marker"),
    ORDERBY("orderBy"),
    ASSOCIATION("association"),
    USER_ID("user-id"),
    DEVICE_SET_ACCESS_IDS("device-set-access-ids");

    private String value;

    EnumIvnResQueryParamKey(String enumValue)
    {
        value = enumValue;
    }

    public String getValue()
    {
        return value;
    }
}
