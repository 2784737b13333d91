/*
 * KPI types keyed by string code, resolved through a map built at class load, with UNKNOWN as the
 * fallback.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import com.google.common.collect.Maps;

import java.util.Map;

public enum KpiTypeEnum {
    INCREMENT("increment"),
    TOTAL("total"),
    /**
     * UNKNOWN's code is "NA", so getStrValue returns "NA" for it, and "unknown" resolves to
     * UNKNOWN only through the fallback.
     */
    UNKNOWN("NA");

    private static final Map<String, KpiTypeEnum> STR_VALUE_MAP = Maps.newHashMap();

    static {
        for (KpiTypeEnum kpiTypeEnum : values()) {
            STR_VALUE_MAP.put(kpiTypeEnum.strValue, kpiTypeEnum);
        }
    }

    private String strValue;

    KpiTypeEnum(String strValue) {
        this.strValue = strValue;
    }

    public static KpiTypeEnum forStringValue(String strValue) {
        return STR_VALUE_MAP.getOrDefault(strValue, KpiTypeEnum.UNKNOWN);
    }

    public String getStrValue() {
        return strValue;
    }
}
