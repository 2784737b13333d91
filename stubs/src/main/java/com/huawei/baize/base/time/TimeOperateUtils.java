// Stand-in for the Baize base library's time arithmetic helper (outside platform code). Epoch
// values are milliseconds in the system time zone.
package com.huawei.baize.base.time;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

public final class TimeOperateUtils {
    private TimeOperateUtils() {
    }

    public static LocalDateTime minusFromLocalDateTime(LocalDateTime time, long amount, ChronoUnit unit) {
        return time.minus(amount, unit);
    }

    /**
     * Number of whole units from start to end (negative when end is before start).
     */
    public static long timePeriod(LocalDateTime start, LocalDateTime end, ChronoUnit unit) {
        return unit.between(start, end);
    }

    public static long timePeriod(long startMillis, long endMillis, ChronoUnit unit) {
        return timePeriod(TimeConvertUtils.longToLocalDateTime(startMillis),
            TimeConvertUtils.longToLocalDateTime(endMillis), unit);
    }
}
