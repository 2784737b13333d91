/*
 * Top-level fault categories, each with an int code and a string name. Two maps built at class
 * load resolve either code, and any miss resolves to OTHER rather than throwing.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import com.google.common.collect.Maps;

import java.util.Map;

public enum L1CategoryEnum {
    DEVICE(1, "Device"),
    CONNECTION(2, "Connection"),
    PROTOCOL(3, "Protocol"),
    SERVICE(4, "Service"),
    SECURITY(5, "Security"),
    OTHER(9999, "Other");

    /**
     * "Configuration" is not the code of any constant, so forStringValue("Configuration") returns
     * OTHER.
     */
    public static final String L1_CATEGORY_CONFIG = "Configuration";

    private static final Map<Integer, L1CategoryEnum> INT_VALUE_MAP = Maps.newHashMap();

    private static final Map<String, L1CategoryEnum> STR_VALUE_MAP = Maps.newHashMap();

    static {
        for (L1CategoryEnum categoryEnum : values()) {
            INT_VALUE_MAP.put(categoryEnum.intValue, categoryEnum);
            STR_VALUE_MAP.put(categoryEnum.strValue, categoryEnum);
        }
    }

    private String strValue;

    private int intValue;

    L1CategoryEnum(int value, String strValue) {
        this.intValue = value;
        this.strValue = strValue;
    }

    /**
     * Codes 1 to 5 map to their categories and 9999 matches OTHER; any other code, such as 6 or 0,
     * also yields OTHER.
     */
    public static L1CategoryEnum forIntValue(int intValue) {
        return INT_VALUE_MAP.getOrDefault(intValue, L1CategoryEnum.OTHER);
    }

    public static L1CategoryEnum forStringValue(String strValue) {
        // Case-sensitive: "Device" gives DEVICE, while "device" or null gives OTHER.
        return STR_VALUE_MAP.getOrDefault(strValue, L1CategoryEnum.OTHER);
    }

    public String getStrValue() {
        return strValue;
    }

    public int getIntValue() {
        return intValue;
    }
}
