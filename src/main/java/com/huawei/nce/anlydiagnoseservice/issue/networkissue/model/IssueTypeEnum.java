/*
 * Issue types keyed by string code, parsed through a map built at class load, with UNKNOWN as the
 * fallback.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public enum IssueTypeEnum {
    ALARM("alarm"),
    ABNORMAL_KPI("abnormalKpi"),
    RES_PREDICT("resPredict"),
    UNKNOWN("unknown");

    private static final Map<String, IssueTypeEnum> STRING_VALUE_MAP;

    static {
        STRING_VALUE_MAP = new HashMap<>(0);
        for (IssueTypeEnum typeEnum : values()) {
            STRING_VALUE_MAP.put(typeEnum.typeStr, typeEnum);
        }
    }

    private String typeStr;

    IssueTypeEnum(String status) {
        this.typeStr = status;
    }

    public String getTypeStr() {
        return this.typeStr;
    }

    public static IssueTypeEnum forStringValue(String strValue) {
        // Null and "" return UNKNOWN without a map lookup; " " is not empty, so it is looked up
        // and also yields UNKNOWN.
        if (!StringUtils.isEmpty(strValue)) {
            return STRING_VALUE_MAP.getOrDefault(strValue, UNKNOWN);
        }
        return UNKNOWN;
    }
}
