/*
 * Computes the next five-minute boundary of epoch time.
 */
package com.huawei.nce.collector.common.util;

/**
 * TimeUtils
 *
 */
public final class TimeUtils {

    /**
     * 5分钟毫秒数
     */
    public static final long FIVE_MINUTE_MILLIS = 1000 * 60 * 5;

    private TimeUtils() {

    }

    /**
     * 获取下一个整5分钟时刻
     *
     * @return 下一个整5分钟时刻的毫秒数
     */
    public static long getNextFiveMinuteMomentMillis() {
        long currentMillis = System.currentTimeMillis();
        // At 12:03:20 (remainder 200000 ms) this adds 100000 ms, giving 12:05:00. An exact
        // boundary yields the boundary five minutes later.
        return currentMillis + FIVE_MINUTE_MILLIS - (currentMillis % FIVE_MINUTE_MILLIS);
    }
}
