/*
 * Maps numeric alarm severity codes 0 to 4 to their display labels, so a code read from alarm data
 * can be turned into text such as Major for code 2.
 */
package com.huawei.nce.tncollect.output.model;

/**
 * 告警级别枚举
 */
public enum SeverityEnum {
    NORMAL(0, "Normal"), CRITICAL(1, "Critical"), MAJOR(2, "Major"), MINOR(3, "Minor"),
    WARNING(4, "Warning");

    private final int code;

    private final String level;

    SeverityEnum(int code, String level) {
        this.code = code;
        this.level = level;
    }

    /**
     * 根据code获取告警级别枚举
     * 默认返回正常状态
     *
     * @param code 告警级别ID
     * @return 告警级别枚举
     */
    public static SeverityEnum getSeverityEnum(int code) {
        SeverityEnum[] severityEnums = SeverityEnum.values();
        for (SeverityEnum severityEnum : severityEnums) {
            if (severityEnum.code == code) {
                return severityEnum;
            }
        }
        // Unmatched codes fall back to the lookup of 0, which finds NORMAL; for example code 7
        // gives Normal.
        return SeverityEnum.getSeverityEnum(0);
    }

    public int getCode() {
        return code;
    }

    public String getLevel() {
        return level;
    }
}
