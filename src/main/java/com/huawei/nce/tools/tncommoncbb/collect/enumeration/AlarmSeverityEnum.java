/*
 * Maps the alarm severity codes 0 to 4 to constants that carry the code and a display name.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

import org.apache.commons.lang3.StringUtils;

/**
 * 告警列表严重程度枚举类
 *
 */
public enum AlarmSeverityEnum {

    /**
     * 紧急，1
     */
    CRITICAL("1", "紧急"),

    /**
     * 重要，2
     */
    MAJOR("2", "重要"),

    /**
     * 次要，3
     */

    MINOR("3", "次要"),

    /**
     * 提示，4
     */
    PROMPT("4", "提示"),

    /**
     * 未知，0
     */
    UNKNOW("0", "未知");

    private String severityNum;

    private String severityName;

    AlarmSeverityEnum(String severityNum, String severityName) {
        this.severityNum = severityNum;
        this.severityName = severityName;
    }

    /**
     * Compares the input, ignoring case, with each constant's code in declaration order. Null,
     * empty or unmatched input, such as "5", returns UNKNOW, and "0" maps to UNKNOW as well.
     */
    public static AlarmSeverityEnum getEmuByNum(String severityNum) {
        if (StringUtils.isEmpty(severityNum)) {
            return UNKNOW;
        }
        for (AlarmSeverityEnum alarmSeverityEnum : AlarmSeverityEnum.values()) {
            if (StringUtils.equalsIgnoreCase(severityNum, alarmSeverityEnum.getSeverityNum())) {
                return alarmSeverityEnum;
            }
        }
        return UNKNOW;
    }

    public String getSeverityNum() {
        return severityNum;
    }

    public String getSeverityName() {
        return severityName;
    }
}
