package com.huawei.cloudsop.anlyidn5gservice.business.aiops.enums;

/**
 * Periods of the dashboard and base-station views and their length in milliseconds. CURRENT is
 * the live view, read at minute granularity.
 */
public enum TimePeriod {
    SECOND(1000L),
    CURRENT(60 * 1000L),
    MIN1(60 * 1000L),
    HOUR(60 * 60 * 1000L),
    DAY(24 * 60 * 60 * 1000L),
    WEEK(7 * 24 * 60 * 60 * 1000L),
    MONTH(30 * 24 * 60 * 60 * 1000L),
    YEAR(365 * 24 * 60 * 60 * 1000L);

    private final long millisecond;

    TimePeriod(long millisecond) {
        this.millisecond = millisecond;
    }

    public long getMillisecond() {
        return millisecond;
    }
}
