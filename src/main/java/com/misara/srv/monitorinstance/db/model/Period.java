/*
 * Links each collection period in seconds to a period name and a time label. An integer, including
 * negative flags for sub-minute periods, resolves back to a constant.
 */
package com.misara.srv.monitorinstance.db.model;

/**
 * 周期枚举类
 */
public enum Period {
    /**
     * Arguments are seconds, name, label; names count minutes, e.g. "1440" for DAY, except the
     * second-based ones.
     */
    MINUTE_0(0, "0", "m0"),
    SECOND_1(1, "1s", "s1"),
    SECOND_30(30, "30s", "s30"),
    MINUTE_1(60, "1", "m1"),
    MINUTE_5(300, "5", "m5"),
    MINUTE_15(900, "15", "m15"),
    MINUTE_30(1800, "30", "m30"),
    HOUR(3600, "60", "m60"),
    DAY(86400, "1440", "m1440"),
    WEEK(604800, "10080", "m10080"),
    MONTH(2592000, "43200", "m43200"),
    SEASON(7776000, "129600", "m129600"),
    YEAR(31536000, "525600", "m525600");

    private int value;
    private String periodName;
    private String timeLabel;

    /**
     * Checked before the table scan, so -30 gives SECOND_30 and -1 gives SECOND_1.
     */
    public static final int SECOND_30_FLAG = -30; // 30秒周期的标识值
    public static final int SECOND_1_FLAG = -1; // 1秒周期的标识值

    Period(int period, String periodName, String timeLabel) {
        this.value = period;
        this.periodName = periodName;
        this.timeLabel = timeLabel;
    }

    /**
     * 根据周期数值返回周期
     *
     * @param periodVal 周期数值
     */
    public static Period valueOf(int periodVal) {
        if (SECOND_30_FLAG == periodVal) {
            return SECOND_30;
        } else if (SECOND_1_FLAG == periodVal) {
            return SECOND_1;
        }

        // Matches by seconds, e.g. 300 gives MINUTE_5; 30 and 1 also match here directly.
        for (Period period : Period.values()) {
            if (period.value == periodVal) {
                return period;
            }
        }

        // 未知周期，按照15分钟返回
        return MINUTE_15;
    }

    /**
     * Widens the int seconds to long.
     */
    public long getValue() {
        return value;
    }

    public String getPeriodName() {
        return periodName;
    }

    public String getTimeLabel() {
        return timeLabel;
    }
}
