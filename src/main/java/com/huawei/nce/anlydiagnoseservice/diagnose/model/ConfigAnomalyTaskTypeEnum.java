/*
 * Kinds of configuration-anomaly task, each carrying a string form. UNKNOWN serves as the fallback
 * when a string does not match.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.model;

import com.google.common.collect.Maps;

import java.util.Map;

public enum ConfigAnomalyTaskTypeEnum {
    MANUAL_FULL("manual_full"),
    MANUAL_PART("manual_part"),
    AUTO_FULL("auto_full"),
    UNKNOWN("Unknown");

    private static final Map<String, ConfigAnomalyTaskTypeEnum> STR_VALUE_MAP = Maps.newHashMap();

    static {
        for (ConfigAnomalyTaskTypeEnum entry : values()) {
            STR_VALUE_MAP.put(entry.strValue, entry);
        }
    }

    private final String strValue;

    ConfigAnomalyTaskTypeEnum(String strValue) {
        this.strValue = strValue;
    }

    /**
     * Exact, case-sensitive lookup on the string forms. For example, "auto_full" gives AUTO_FULL,
     * while "AUTO_FULL", an empty string or null give UNKNOWN.
     */
    public static ConfigAnomalyTaskTypeEnum forStringValue(String strValue) {
        return STR_VALUE_MAP.getOrDefault(strValue, UNKNOWN);
    }

    public String getStrValue() {
        return strValue;
    }
}
