/*
 * KPI base types keyed by lowercase string code, resolved through a map built at class load, with
 * UNKNOWN as the fallback.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import com.google.common.collect.Maps;

import java.util.Map;

public enum KpiBaseTypeEnum {
    INCREMENT("increment"),
    TOTAL("total"),
    UNKNOWN("unknown");

    private static final Map<String, KpiBaseTypeEnum> STR_VALUE_MAP = Maps.newHashMap();

    static {
        for (KpiBaseTypeEnum kpiBaseTypeEnum : values()) {
            STR_VALUE_MAP.put(kpiBaseTypeEnum.strValue, kpiBaseTypeEnum);
        }
    }

    private String strValue;

    KpiBaseTypeEnum(String strValue) {
        this.strValue = strValue;
    }

    public static KpiBaseTypeEnum forStringValue(String strValue) {
        // "total" gives TOTAL; "Total", null or any unlisted string gives UNKNOWN.
        return STR_VALUE_MAP.getOrDefault(strValue, KpiBaseTypeEnum.UNKNOWN);
    }

    public String getStrValue() {
        return strValue;
    }
}
