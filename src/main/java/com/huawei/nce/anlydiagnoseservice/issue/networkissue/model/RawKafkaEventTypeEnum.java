/*
 * Event types found in raw Kafka messages, each tied to a string value. A static map keyed by that
 * value lets incoming text be resolved back to a constant.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import com.google.common.collect.Maps;

import java.util.Map;

public enum RawKafkaEventTypeEnum {
    KPI("kpi"),
    SERVICE_ISSUE("serviceIssue"),
    UNKNOWN("unknown");

    private static final Map<String, RawKafkaEventTypeEnum> STR_VALUE_MAP;

    static {
        STR_VALUE_MAP = Maps.newHashMap();
        for (RawKafkaEventTypeEnum eventTypeEnum : RawKafkaEventTypeEnum.values()) {
            RawKafkaEventTypeEnum.STR_VALUE_MAP.put(eventTypeEnum.value, eventTypeEnum);
        }
    }

    private String value;

    RawKafkaEventTypeEnum(String strValue) {
        this.value = strValue;
    }

    /**
     * Lookup is exact and case-sensitive, and anything unmatched, including null, becomes UNKNOWN.
     * For example, "serviceIssue" gives SERVICE_ISSUE, while "serviceissue" gives UNKNOWN.
     */
    public static RawKafkaEventTypeEnum forStrValue(String inputValue) {
        return RawKafkaEventTypeEnum.STR_VALUE_MAP.getOrDefault(inputValue, RawKafkaEventTypeEnum.UNKNOWN);
    }

    public String getValue() {
        return this.value;
    }
}
