package com.huawei.nce.collector.common.alarm;

/**
 * 告警等级
 */
public enum AlarmSeverityEnum {
    /**
     * 重要告警
     */
    CRITICAL,

    /**
     * 主要告警
     */
    MAJOR,

    /**
     * 次要告警
     */
    MINOR,

    /**
     * 提示告警
     */
    INFO

}
