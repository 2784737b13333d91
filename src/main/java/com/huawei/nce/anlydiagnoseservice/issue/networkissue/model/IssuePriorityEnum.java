/*
 * Issue priorities in which a higher valueInt means more urgent: CRITICAL is 4, LOW is 1 and
 * UNKNOWN is -1. Strings resolve through a map built at class load, with UNKNOWN as the fallback.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import com.google.common.collect.Maps;

import java.util.Map;

public enum IssuePriorityEnum {
    CRITICAL(4, "critical"),

    HIGH(3, "high"),
    MEDIUM(2, "medium"),
    LOW(1, "low"),
    UNKNOWN(-1, "unknown");

    /** 从string到IssuePriorityEnum的映射 */
    private static final Map<String, IssuePriorityEnum> STRING_VALUE_MAP = Maps.newHashMap();

    static {
        // Only priorityStr is indexed; no lookup by valueInt exists.
        for (IssuePriorityEnum priorityEnum : values()) {
            STRING_VALUE_MAP.put(priorityEnum.priorityStr, priorityEnum);
        }
    }

    /** 故障级别对应取值 */
    private int valueInt;

    /** 故障级别对应字符串 */
    private String priorityStr;

    IssuePriorityEnum(int value, String priorityStr) {
        this.valueInt = value;
        this.priorityStr = priorityStr;
    }

    /**
     * 通过故障级别字符串 返回IssuePriorityEnum
     * 
     * @param valueStr 故障级别字符串
     * @return IssuePriorityEnum 故障级别
     */
    public static IssuePriorityEnum forValueStr(String valueStr) {
        // Case-sensitive: "high" gives HIGH, while "High" or null gives UNKNOWN.
        return STRING_VALUE_MAP.getOrDefault(valueStr, UNKNOWN);
    }

    public int getValueInt() {
        return valueInt;
    }

    public String getPriorityStr() {
        return priorityStr;
    }
}
