/*
 * Shared string and number constants for network-issue handling: a config key with its fallback
 * value, a REST path template, separators, and field-name and tag strings. As interface fields,
 * they are all implicitly public, static and final.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.util;

/**
 * 网络问题相关的常量定义。
 */
public interface NetworkIssueConstants {
    // 网络问题过期间隔的配置项名及默认值
    String ISSUE_EXPIRE_INTERVAL_CONFIGNAME = "task.clean.networkissue.interval";
    /**
     * Fallback used when the interval key is not configured; its unit is not stated here.
     */
    int DEFAULT_EXPIRE_INTERVAL = 15;

    // 查询告警修复建议路径的模板
    String ALARM_SUGGESTION_URL = "/rest/fault/v1/alarm-reasons/detail/{}/{}/{}";
    String COMMA = ",";
    String EQUAL_SIGN = "=";

    /**
     * These are matched by their exact text, so changing a value changes the key it matches.
     */
    String OCCUR_UTC = "occurUtc";
    String OCCUR_TIME = "occurTime";
    String OCCUR_DST = "occurDst";
    String EVENT_CSN = "eventCsn";
    String MEDN = "meDn";
    String KPI_IP_GROUP_TAG = "kpi-ip";
    String KPI_PTN_GROUP_TAG = "kpi-ptn";
    String ALARM_GROUP_ID = "alarmGroupId";
    String ALARM_ID = "alarmId";
}
