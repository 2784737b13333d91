/*
 * Maps event severity between a numeric code, a lowercase string and an issue priority. At class
 * load, the static block fills two reverse-lookup maps from values() and a fixed
 * severity-to-priority table. Every lookup falls back to UNKNOWN for unmatched or null input, so
 * callers never receive null from these methods.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import com.google.common.collect.Maps;

import java.util.Map;

public enum EventSeverityEnum {
    URGENT(1, "urgent"),
    IMPORTANT(2, "important"),
    MINOR(3, "minor"),
    TIPS(4, "tips"),
    UNKNOWN(-1, "unknown");

    // 从string到EventSeverityEnum的map
    private static final Map<String, EventSeverityEnum> STRING_VALUE_MAP = Maps.newHashMap();
    // 从int到EventSeverityEnum的map
    private static final Map<Integer, EventSeverityEnum> INT_VALUE_MAP = Maps.newHashMap();

    private static final Map<EventSeverityEnum, IssuePriorityEnum> SEVERITY_PRIORITY_MAP = Maps.newHashMap();

    static {
        // The maps are declared above this block, so they already exist when the loop runs; moving
        // the block above them would hit null maps.
        for (EventSeverityEnum severityEnum : values()) {
            STRING_VALUE_MAP.put(severityEnum.severityStr, severityEnum);
            INT_VALUE_MAP.put(severityEnum.value, severityEnum);
        }

        // The numeric ranks run in opposite directions: URGENT has value 1 but maps to CRITICAL,
        // whose valueInt is 4, and TIPS (4) maps to LOW (1).
        SEVERITY_PRIORITY_MAP.put(URGENT, IssuePriorityEnum.CRITICAL);
        SEVERITY_PRIORITY_MAP.put(IMPORTANT, IssuePriorityEnum.HIGH);
        SEVERITY_PRIORITY_MAP.put(MINOR, IssuePriorityEnum.MEDIUM);
        SEVERITY_PRIORITY_MAP.put(TIPS, IssuePriorityEnum.LOW);
        SEVERITY_PRIORITY_MAP.put(UNKNOWN, IssuePriorityEnum.UNKNOWN);
    }

    /** 告警级别枚举对应取值 */
    private int value;

    /** 告警级别枚举对应字符串 */
    private String severityStr;

    EventSeverityEnum(int value, String severityStr) {
        this.value = value;
        this.severityStr = severityStr;
    }

    /**
     * 通过告警级别字符串 返回EventSeverityEnum
     * 
     * @param valueStr 告警级别
     * @return EventSeverityEnum 告警级别
     */
    public static EventSeverityEnum forValueStr(String valueStr) {
        // Matching is exact and case-sensitive: "urgent" gives URGENT, while "URGENT", an unlisted
        // string or null gives UNKNOWN.
        return STRING_VALUE_MAP.getOrDefault(valueStr, UNKNOWN);
    }

    /**
     * 通过告警级别 返回EventSeverityEnum
     *
     * @param valueInt 告警级别
     * @return EventSeverityEnum 告警级别
     */
    public static EventSeverityEnum forValueInt(int valueInt) {
        // Codes 1 to 4 map to their levels and -1 matches UNKNOWN directly; any other code, such
        // as 0 or 5, also falls back to UNKNOWN.
        return INT_VALUE_MAP.getOrDefault(valueInt, UNKNOWN);
    }

    /**
     * EventSeverityEnum转IssuePriorityEnum
     * 
     * @param severityEnum EventSeverityEnum
     * @return IssuePriorityEnum
     */
    public static IssuePriorityEnum toIssuePriorityEnum(EventSeverityEnum severityEnum) {
        return SEVERITY_PRIORITY_MAP.getOrDefault(severityEnum, IssuePriorityEnum.UNKNOWN);
    }

    public int getValue() {
        return value;
    }

    public String getSeverityStr() {
        return severityStr;
    }
}
