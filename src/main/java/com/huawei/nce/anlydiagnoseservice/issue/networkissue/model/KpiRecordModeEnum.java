/*
 * KPI record modes keyed by display-style strings, resolved through a map built at class load,
 * with UNKNOWN as the fallback.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import com.google.common.collect.Maps;

import java.util.Map;

public enum KpiRecordModeEnum {
    ALWAYS("Always"),
    /**
     * The code contains a space and capitals, and only "Change Report" matches exactly;
     * "ChangeReport" or "change report" resolves to UNKNOWN.
     */
    CHANGE_REPORT("Change Report"),
    OVER_THRESHOLD("Over Threshold"),
    UNKNOWN("Unknown");

    private static final Map<String, KpiRecordModeEnum> STR_VALUE_MAP = Maps.newHashMap();

    static {
        for (KpiRecordModeEnum kpiRecordModeEnum : values()) {
            STR_VALUE_MAP.put(kpiRecordModeEnum.strValue, kpiRecordModeEnum);
        }
    }

    private String strValue;

    KpiRecordModeEnum(String strValue) {
        this.strValue = strValue;
    }

    public static KpiRecordModeEnum forStringValue(String strValue) {
        // Null and unlisted strings return UNKNOWN, and "Unknown" matches it directly.
        return STR_VALUE_MAP.getOrDefault(strValue, KpiRecordModeEnum.UNKNOWN);
    }

    public String getStrValue() {
        return strValue;
    }
}
