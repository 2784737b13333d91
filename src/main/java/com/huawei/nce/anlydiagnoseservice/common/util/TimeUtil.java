/*
 * Converts epoch milliseconds to formatted strings and computes day boundaries. Formatting uses a
 * new SimpleDateFormat per call in the system default time zone, unless a zone ID is passed, in
 * which case getFormatTime applies it. getTimeZone maps a raw UTC offset to a zone ID. The
 * day-boundary methods truncate a Calendar to the start or end of a day before shifting it.
 */
package com.huawei.nce.anlydiagnoseservice.common.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.necollect.model.ErrorCode;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具
 *
 */
public final class TimeUtil {
    private static final OssLog LOGGER = OssLogFactory.getLogger(TimeUtil.class);
    /**
     * Together with the next three constants these give the last moment of a day, 23:59:59.999,
     * which getRelativeDateEnd uses.
     */
    private static final int HOURS_OF_DAY = 23;
    private static final int MINUTES_OF_HOUR = 59;
    private static final int SECONDS_OF_MINUTE = 59;
    private static final int TIME_MILLISECOND = 999;
    /**
     * Bound to the system default zone, so every instant prints as local wall-clock time.
     */
    private static final DateTimeFormatter DATE_TIME_FORMATTER =
            DateTimeFormatter.ofPattern("HH:mm:ss").withZone(ZoneId.systemDefault());

    private TimeUtil() {
    }

    /**
     * 时间戳转字符串
     *
     * @param timeStamp timeStamp值
     * @return String值
     */
    public static String timeStamp2Date(long timeStamp) {
        String format = "yyyy-MM-dd HH:mm:ss";
        // A new formatter is created on each call. SimpleDateFormat instances are not thread-safe,
        // so moving this into a shared static field would need synchronization.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault(Locale.Category.FORMAT));
        // Formats in the JVM's default zone, as "yyyy-MM-dd HH:mm:ss".
        return sdf.format(timeStamp);
    }

    /**
     * 时间戳转字符串
     *
     * @param timeStamp timeStamp值
     * @param timeZone 时区
     * @return String值
     */
    public static String timeStamp2DateOnlyNumber(long timeStamp, String timeZone) {
        return getFormatTime(timeStamp, timeZone, "yyyyMMddHHmmss");
    }

    /**
     * 时间戳转字符串
     *
     * @param timeStamp timeStamp值
     * @return String值
     */
    public static String timeStamp2DateOnlyNumber(long timeStamp) {
        // Same digits-only pattern as the zoned overload, but in the JVM's default zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault(Locale.Category.FORMAT));
        return sdf.format(timeStamp);
    }

    /**
     * < 获取设备时间 >
     *
     * @param timeStamp Long类型的时间戳
     * @param timeZone 时区
     * @return 指定格式的时间戳
     */
    public static String getDeviceTime(Long timeStamp, String timeZone) {
        return getFormatTime(timeStamp, timeZone, "yyyy/MM/dd,HH:mm:ss");
    }

    private static String getFormatTime(Long timmStamp, String timeZone, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault(Locale.Category.FORMAT));
        // TimeZone.getTimeZone returns GMT for an ID it does not recognize, so a bad zone string
        // formats in GMT rather than failing.
        sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
        return sdf.format(timmStamp);
    }

    /**
     * 获取Hour和Minute
     *
     * @param timestamp 时间戳
     * @return String数组
     */
    public static String[] getHourAndMinute(long timestamp) {
        String format = "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault(Locale.Category.FORMAT));
        // The result has two elements, hour then minute in the default zone. For example, "09:05"
        // gives ["09", "05"].
        return sdf.format(timestamp).split(":");
    }

    /**
     * 通过raw时间偏移量取对应的时区
     *
     * @param occurTimeRawOffset raw时间偏移量(东8:+08,时间偏移量:28800000)
     * @return 时区
     * @throws AnlyServiceException 此时区偏移量不支持异常
     */
    public static String getTimeZone(Long occurTimeRawOffset) throws AnlyServiceException {
        // The offset is in milliseconds. For example, 28800000 is UTC+8 and yields every zone ID
        // with that raw offset, and the first of them is returned. Raw offsets ignore daylight
        // saving.
        String[] timeZones = TimeZone.getAvailableIDs(occurTimeRawOffset.intValue());
        // An offset that no zone uses, such as one between real zone offsets, produces an empty
        // array.
        if (timeZones.length < 1) {
            LOGGER.error("TimeZone illegal.");
            throw new AnlyServiceException(ErrorCode.TIMEZONE_ILLEGAL.getValue());
        }
        return timeZones[0];
    }

    /**
     * 根据时区获取指定时间
     *
     * @param time 情报时间
     * @return string
     */
    public static String getTimeFromMilliseconds(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).format(DATE_TIME_FORMATTER);
    }

    /**
     * < 获取当前日期零时的时间戳 >
     *
     * @return 零时的时间戳
     */
    public static long getZeroPointOfDay() {
        Calendar cal = Calendar.getInstance();
        // Uses the default zone and the current date, so the result is local midnight at the start
        // of today.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * < 获取指定时间的前(后)N天的零时 >
     *
     * @param date 指定时间
     * @param type 日历后移前移参数type
     * @param relate 相对时间
     * @return 指定日期的前(后)N天的零时
     */
    public static Date getRelativeDateStart(Date date, int type, int relate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Sets year, month and day to their own values; only the time fields zeroed below change
        // the result.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The shift happens after truncation. For example, type Calendar.DATE with relate -1 gives
        // 00:00:00.000 of the previous day, and relate 0 gives the start of date's own day.
        calendar.add(type, relate);
        return calendar.getTime();
    }

    /**
     * < 取指定日期的前(后)N天的最后一时刻 >
     *
     * @param date   指定时间
     * @param type   日历后移前移参数type
     * @param relate 相对时间
     * @return 指定日期的前(后)N天的最后一时刻
     */
    public static Date getRelativeDateEnd(Date date, int type, int relate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        calendar.set(Calendar.HOUR_OF_DAY, HOURS_OF_DAY);
        calendar.set(Calendar.MINUTE, MINUTES_OF_HOUR);
        calendar.set(Calendar.SECOND, SECONDS_OF_MINUTE);
        calendar.set(Calendar.MILLISECOND, TIME_MILLISECOND);
        // The same shift is applied after moving to 23:59:59.999. For example, Calendar.DATE with
        // relate 1 gives the last millisecond of the next day.
        calendar.add(type, relate);
        return calendar.getTime();
    }
}
