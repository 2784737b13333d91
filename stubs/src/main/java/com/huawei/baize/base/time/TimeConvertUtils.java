// Stand-in for the Baize base library's time conversion helper (outside platform code). Epoch
// values are milliseconds; local times are in the system time zone.
package com.huawei.baize.base.time;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Date;

public final class TimeConvertUtils {
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeConvertUtils() {
    }

    /**
     * Epoch milliseconds of the time truncated to the unit (SECONDS drops the milliseconds, ...).
     */
    public static long localDateTimeToLongByCutDown(LocalDateTime time, ChronoUnit unit) {
        LocalDateTime cut;
        if (unit == ChronoUnit.MONTHS) {
            cut = time.truncatedTo(ChronoUnit.DAYS).withDayOfMonth(1);
        } else if (unit == ChronoUnit.YEARS) {
            cut = time.truncatedTo(ChronoUnit.DAYS).withDayOfYear(1);
        } else {
            cut = time.truncatedTo(unit);
        }
        return localDateTimeToLong(cut);
    }

    public static String dateToZonedDateTimeString(Date date, String pattern, ZoneId zoneId) {
        return DateTimeFormatter.ofPattern(pattern).format(date.toInstant().atZone(zoneId));
    }

    public static Date localDateTimeToDate(LocalDateTime time) {
        return Date.from(time.atZone(ZoneId.systemDefault()).toInstant());
    }

    public static LocalDateTime dateToLocalDateTime(Date date) {
        return LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
    }

    public static LocalDateTime longToLocalDateTime(long epochMilli) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMilli), ZoneId.systemDefault());
    }

    /**
     * Epoch milliseconds of 00:00 on the first day of the time's month.
     */
    public static Long localDateTimeByCurMonthAndFirstDay(LocalDateTime time) {
        return localDateTimeToLong(time.toLocalDate().withDayOfMonth(1).atStartOfDay());
    }

    /**
     * The current local time as "yyyy-MM-dd HH:mm:ss" (no day of week).
     */
    public static String getLocalDateTimeNowNoWeek() {
        return DateTimeFormatter.ofPattern(DATE_TIME_PATTERN).format(LocalDateTime.now());
    }

    public static String longToZonedDateTimeString(long epochMilli, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(epochMilli).atZone(ZoneId.systemDefault()));
    }

    private static long localDateTimeToLong(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
