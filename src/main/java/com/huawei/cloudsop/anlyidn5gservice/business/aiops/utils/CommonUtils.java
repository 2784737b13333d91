/*
 * Static helpers that format epoch milliseconds or the current time as text and round a double to
 * a given number of decimals. Each formatter is a cached FastDateFormat instance that uses the JVM
 * default time zone.
 */
package com.huawei.cloudsop.anlyidn5gservice.business.aiops.utils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * 时间处理类
 *
 */

public final class CommonUtils {
    /**
     * 获取当前时间戳，格式为：yyyyMMddHHmmss
     *
     * @return 当前时间
     */
    public static String getReportNameTime() {
        FastDateFormat fastDateFormat = FastDateFormat.getInstance("yyyyMMddHHmmss", Locale.ENGLISH);
        return fastDateFormat.format(new Date());
    }

    /**
     * 指定小数位数
     *
     * @param newScale
     * @param value
     */
    public static double getValueByScale(int newScale, double value) {
        // String.valueOf keeps the double's shortest decimal text, so 2.675 at scale 2 rounds
        // half-up to 2.68. NaN or infinity give text that BigDecimal rejects with
        // NumberFormatException.
        BigDecimal b = new BigDecimal(String.valueOf(value));
        return b.setScale(newScale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 时间戳转换 格式：yyyyMMddHHmmss
     *
     * @param time
     * @return
     */
    public static String getDataTime(long time) {
        FastDateFormat fastDateFormat = FastDateFormat.getInstance("yyyyMMddHHmmss", Locale.ENGLISH);
        // time is epoch milliseconds. It gives the same pattern as getReportNameTime but for a
        // given instant.
        return fastDateFormat.format(time);
    }

    /**
     * 时间戳转换 格式：yyyy-MM-dd HH:mm:ss
     *
     * @param time
     * @return
     */
    public static String getDataTimeWithSpecialSymbol(long time) {
        FastDateFormat fastDateFormat = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return fastDateFormat.format(time);
    }
}
