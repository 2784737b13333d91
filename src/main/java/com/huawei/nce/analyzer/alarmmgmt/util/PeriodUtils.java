/*
 * Collapses the time-based period names to the single value TIME and returns any other recognised
 * period exactly as passed in.
 */
package com.huawei.nce.analyzer.alarmmgmt.util;

import com.huawei.nce.analyzer.common.constant.EnumPeriod;

import java.util.Locale;

public final class PeriodUtils {
    private PeriodUtils() {
    }

    public static String getAlarmPeriod(String period) {
        String alarmPeriod = "";
        // Matching is case-insensitive, but a name outside EnumPeriod throws, and a null period
        // fails.
        switch (EnumPeriod.valueOf(period.toUpperCase(Locale.ENGLISH))) {
            case MIN30:
            case HOUR:
            case DAY:
            case WEEK:
            case MONTH:
            case YEAR:
                alarmPeriod = "TIME";
                break;
            default:
                alarmPeriod = period;
        }

        return alarmPeriod;
    }
}
