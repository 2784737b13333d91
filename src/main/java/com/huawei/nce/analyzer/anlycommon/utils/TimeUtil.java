/*
 * Converts epoch-millisecond timestamps to formatted strings and computes day boundaries and
 * aligned times. The string helpers build a fresh SimpleDateFormat on each call and use either the
 * JVM default zone or a zone ID passed in; the named-zone cases go through getFormatTime. The
 * boundary helpers turn a timestamp into a LocalDateTime in a given ZoneId, set its fields, then
 * convert it back to epoch millis. downUniformTime and upUniformTime round a value to a multiple
 * of a positive unit. getDateString rewrites a four-digit offset at the end of a formatted string
 * into colon form.
 */
package com.huawei.nce.analyzer.anlycommon.utils;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间转换类
 */
public final class TimeUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(TimeUtil.class);

    /**
     * Hour of the previous day returned by getYesterdayTargetClock.
     */
    private static final int LAST_HOUR_TIME = 22;

    /**
     * Cut-off hour tested by isBeforeTargetClock.
     */
    private static final int TARGET_HOUR = 6;

    /**
     * getDateString inserts the colon this many characters before the end of the string, between
     * the hours and minutes of an offset such as +0800.
     */
    private static final int TIME_FORMAT_COLON_LOCATION = 2;

    private static final String COLON = ":";

    private static final DateTimeFormatter DATE_TIME_FORMATTER =
            DateTimeFormatter.ofPattern("HH:mm:ss").withZone(ZoneId.systemDefault());

    private TimeUtil() {

    }

    /**
     * 时间戳转日期字符串
     *
     * @param timeStamp 时间戳
     * @return 转换后的字符串
     */
    public static String timeStamp2Date(long timeStamp) {
        String format = "yyyy-MM-dd HH:mm:ss";
        // Formats in the JVM default time zone, because no zone is set on the formatter.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault(Locale.Category.FORMAT));
        return sdf.format(timeStamp);
    }

    /**
     * 时间戳转化为不带符号的日期字符串
     *
     * @param timeStamp 时间戳
     * @param timeZone  时区
     * @return 转换后的字符串
     */
    public static String timeStamp2DateOnlyNumber(long timeStamp, String timeZone) {
        return getFormatTime(timeStamp, timeZone, "yyyyMMddHHmmss");
    }

    /**
     * 拆分时分
     *
     * @param timestamp 时间戳
     * @return 拆分后的数组，0：小时，1：分钟
     */
    public static String[] getHourAndMinute(long timestamp) {
        String format = "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault(Locale.Category.FORMAT));
        // Example: an instant at 09:05 in the default zone gives {"09", "05"}.
        return sdf.format(timestamp).split(COLON);
    }

    /**
     * 根据时间戳和时区，转化时间信息
     *
     * @param timeStamp 时间戳（毫秒）
     * @param timeZone  时区
     * @return 转换后的字符串
     */
    public static String getDeviceTime(Long timeStamp, String timeZone) {
        return getFormatTime(timeStamp, timeZone, "yyyy/MM/dd,HH:mm:ss");
    }

    private static String getFormatTime(Long timeStamp, String timeZone, String format) {
        // Each call builds its own SimpleDateFormat. That class is not thread-safe, so building
        // one per call keeps any instance from being shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault(Locale.Category.FORMAT));
        // TimeZone.getTimeZone falls back to GMT for an ID it does not recognize, so a bad zone
        // string formats as GMT rather than failing.
        sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
        return sdf.format(timeStamp);
    }

    /**
     * 判断输入的时间戳是否在当天的06:00之前
     *
     * @param timestamp 时间戳（毫秒）
     * @param zoneId    时区
     * @return true: 表示时间在当天06:00之前，否则不是
     */
    public static boolean isBeforeTargetClock(long timestamp, ZoneId zoneId) {
        LocalDateTime localDateTime = fromTimestamp(timestamp, zoneId);
        // Only the hour is replaced, so minutes and seconds match on both sides. The result is
        // true exactly when the local hour is below 6. Example: 05:59:30 is compared with 06:59:30
        // and gives true; 06:10 is compared with itself and gives false.
        LocalDateTime sixClockInTheSameDay = localDateTime.withHour(TARGET_HOUR);
        return localDateTime.isBefore(sixClockInTheSameDay);
    }

    /**
     * 将毫秒数转为localDateTime
     * @param timestamp 时间戳
     * @param zoneId    时区
     * @return LocalDateTime
     */
    private static LocalDateTime fromTimestamp(long timestamp, ZoneId zoneId) {
        Instant instant = Instant.ofEpochMilli(timestamp);
        return LocalDateTime.ofInstant(instant, zoneId);
    }

    /**
     * 输入时间戳，获取(格式化为Date，无需填充具体时间)前一天的22:00的时间戳
     *
     * @param timestamp 时间戳（毫秒）
     * @param zoneId    时区
     * @return 前一天22:00的时间戳（毫秒）
     */
    public static long getYesterdayTargetClock(long timestamp, ZoneId zoneId) {
        LocalDateTime localDateTime = fromTimestamp(timestamp, zoneId);
        // Example: an input at 03:15 local time gives the previous day at 22:00:00.000 in the same
        // zone, whatever the input's minutes, seconds and nanos were.
        LocalDateTime yesterday22Clock = localDateTime.minusDays(1).withHour(LAST_HOUR_TIME).withMinute(0).withSecond(0)
                .withNano(0);
        // atZone resolves a local time that falls in a daylight-saving gap or overlap using the
        // zone's own rules.
        ZonedDateTime zonedDateTime = yesterday22Clock.atZone(zoneId);
        return zonedDateTime.toInstant().toEpochMilli();
    }

    /**
     * 输入时间戳，获取在同一天的0点时间戳
     *
     * @param timestamp 时间戳（毫秒）
     * @param zoneId 目标时区
     * @return 距离1970年1月1日的毫秒数
     */
    public static long getTodayZeroClock(long timestamp, ZoneId zoneId) {
        LocalDateTime localDateTime = fromTimestamp(timestamp, zoneId);
        // Truncates to local midnight of the input's day in zoneId, which can differ from the UTC
        // day.
        LocalDateTime time = localDateTime.withHour(0).withMinute(0).withSecond(0).withNano(0);
        ZonedDateTime zonedDateTime = time.atZone(zoneId);
        return zonedDateTime.toInstant().toEpochMilli();
    }

    /**
     * 向下取统一的时间
     *
     * @param time     时间戳
     * @param timeUnit 时间单位
     * @return 统一时间
     */
    public static long downUniformTime(long time, long timeUnit) {
        if (timeUnit <= 0) {
            LOGGER.error("[downUniformTime] Illegal param. timeUnit: {}", timeUnit);
            throw new IllegalArgumentException("Illegal param.");
        }
        // Integer division drops the remainder. Example: time 125 with unit 60 gives 2 * 60 = 120.
        return time / timeUnit * timeUnit;
    }

    /**
     * 向上取统一的时间
     *
     * @param time     时间戳
     * @param timeUnit 时间单位
     * @return 统一时间
     */
    public static long upUniformTime(long time, long timeUnit) {
        if (timeUnit <= 0) {
            LOGGER.error("[upUniformTime] Illegal param. timeUnit: {}", timeUnit);
            throw new IllegalArgumentException("Illegal param.");
        }
        // An exact multiple is kept; otherwise the value moves to the next multiple. Example: 125
        // with unit 60 gives 180, and 120 stays 120.
        return ((time % timeUnit) == 0) ? time : (time / timeUnit * timeUnit + timeUnit);
    }

    /**
     * 根据毫秒数生成对应的 "HH：MM：SS"单位为s
     * @param time 毫秒数
     * @return String
     */
    public static String getTimeFromMilliseconds(long time) {
        // Formats the instant as wall-clock time of day in the system zone, so the same millis can
        // print differently on hosts in different zones.
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).format(DATE_TIME_FORMATTER);
    }

    /**
     * 获取系统当前日期零点时间
     *
     * @return 当前系统时间的零点时间
     */
    public static long getZeroPointOfDay() {
        // Calendar.getInstance uses the JVM default zone and locale, so "today" is the local day
        // at call time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 时间毫秒数转换为字符串
     *
     * @param timeStamp 时间毫秒数
     * @param format 输出格式
     * @return 日期时间字符串
     */
    public static String getDateString(long timeStamp, String format) {
        String date = timeStamp2SystemDateString(timeStamp, format);
        // A string ending in 'Z' (UTC) is returned unchanged. Otherwise a colon goes two
        // characters from the end, so an ending such as "+0800" becomes "+08:00". This assumes the
        // format ends in a four-digit offset.
        if (date.lastIndexOf('Z') != (date.length() - 1)) {
            StringBuilder stringBuffer = new StringBuilder(date);
            stringBuffer.insert(date.length() - TIME_FORMAT_COLON_LOCATION, COLON);
            return stringBuffer.toString();
        }
        return date;
    }

    /**
     * 根据时间戳和时区，转化时间信息
     *
     * @param timeStamp 时间戳（毫秒）
     * @param format 输出格式
     * @return 转换后的字符串
     */
    public static String timeStamp2SystemDateString(long timeStamp, String format) {
        // Reads the JVM default zone ID on every call, so a change to the default takes effect on
        // the next call.
        String systemId = TimeZone.getDefault().getID();
        return getFormatTime(timeStamp, systemId, format);
    }
}
