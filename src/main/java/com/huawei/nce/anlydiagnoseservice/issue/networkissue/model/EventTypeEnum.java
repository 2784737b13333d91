/*
 * Names root event types and turns them into issue types. Strings resolve through a map built at
 * class load, and unmatched strings fall back to UNKNOWN. Only alarm and kpi events have
 * issue-type counterparts.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import com.google.common.collect.Maps;

import java.util.Map;

/** 事件类型枚举对应内容 */
public enum EventTypeEnum {
    ALARM(0, "alarm"),
    NOTIFICATION(1, "notification"),
    LOG(2, "log"),
    ABNORMAL_KPI(3, "kpi"),
    UNKNOWN(-1, "unknown");

    private static final Map<String, EventTypeEnum> STR_VALUE_MAP = Maps.newHashMap();

    static {
        // Only the string code is indexed; no lookup by intValue exists.
        for (EventTypeEnum eventTypeEnum : values()) {
            STR_VALUE_MAP.put(eventTypeEnum.value, eventTypeEnum);
        }
    }

    private String value;

    private int intValue;

    EventTypeEnum(int inputValue, String value) {
        this.intValue = inputValue;
        this.value = value;
    }

    /**
     * 通过根因事件类型返回EventTypeEnum
     * 
     * @param inputValue 事件类型
     * @return t EventTypeEnum对象
     */
    public static EventTypeEnum forStrValue(String inputValue) {
        return STR_VALUE_MAP.getOrDefault(inputValue, EventTypeEnum.UNKNOWN);
    }

    /**
     * 从EventTypeEnum转换为IssueTypeEnum
     * 
     * @param eventTypeEnum 事件类型
     * @return IssueTypeEnum
     */
    public static IssueTypeEnum toIssueTypeEnum(EventTypeEnum eventTypeEnum) {
        // Compares string codes rather than constants, so eventTypeEnum must be non-null or
        // getValue throws.
        if (EventTypeEnum.ALARM.getValue().equals(eventTypeEnum.getValue())) {
            return IssueTypeEnum.ALARM;
        }

        // The codes differ between the two enums: the event string "kpi" maps to the issue type
        // whose string is "abnormalKpi".
        if (EventTypeEnum.ABNORMAL_KPI.getValue().equals(eventTypeEnum.getValue())) {
            return IssueTypeEnum.ABNORMAL_KPI;
        }
        // NOTIFICATION, LOG and UNKNOWN all end here.
        return IssueTypeEnum.UNKNOWN;
    }

    /**
     * 从EventTypeEnum转换为IssueTypeEnum
     *
     * @param eventTypeStr 事件类型
     * @return IssueTypeEnum
     */
    public static IssueTypeEnum toIssueTypeEnum(String eventTypeStr) {
        // Null-tolerant, because forStrValue turns null into UNKNOWN; for example, "log" gives LOG
        // and then UNKNOWN.
        return toIssueTypeEnum(forStrValue(eventTypeStr));
    }

    public String getValue() {
        return value;
    }

    public int getIntValue() {
        return intValue;
    }
}
