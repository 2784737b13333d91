/*
 * Converts epoch-millisecond times between the JVM default zone and UTC, and builds a date-time
 * formatter for display. getFormater first tries to build the formatter from the HTTP request and
 * falls back to getDefaultFormater, which uses the JVM default locale and zone. The two conversion
 * methods are independent and keep no state.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.huawei.cloudsop.sys.util.time.DateTimeFormat;
import com.huawei.cloudsop.sys.util.time.DateTimeFormatConfig;
import com.huawei.cloudsop.sys.util.time.FormatException;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

public final class TimeUtil {
    private static final Logger LOGGER = NICLogFactory.getLogger(TimeUtil.class);

    private TimeUtil() {

    }

    /**
     * Subtracts only the zone's raw offset (ZONE_OFFSET), not the daylight-saving offset. For
     * example, in a UTC+8 zone the offset is 28,800,000 ms, so an input of 28,800,000 returns 0.
     */
    public static long localToUTC(long localTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(localTime);
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        calendar.add(Calendar.MILLISECOND, -zoneOffset);
        return calendar.getTimeInMillis();
    }

    /**
     * get formatter
     *
     * @param req request of HttpServlet
     * @return DateTimeFormat instance
     */
    public static DateTimeFormat getFormater(HttpServletRequest req) {
        // The request goes to the library only when it carries cookies. A null request, or one
        // with no cookies, goes straight to the default formatter, and so does a FormatException
        // once it is logged.
        boolean containCookie = req != null && req.getCookies() != null;
        if (containCookie) {
            try {
                return DateTimeFormat.fromHttpRequest(req);
            } catch (FormatException e1) {
                LOGGER.warn("Get DateTimeFormat by HttpServletRequest fail!", e1);
            }
        }
        return getDefaultFormater();
    }

    /**
     * get default formatter
     *
     * @return DateTimeFormat instance
     */
    private static DateTimeFormat getDefaultFormater() {
        DateTimeFormatConfig.Builder configBuilder = new DateTimeFormatConfig.Builder();
        // Shows daylight-saving information and its offset but not the zone name.
        DateTimeFormatConfig conf = configBuilder.showDST(true).showTimeZone(false)
            .locale(Locale.getDefault())
            .timeZone(TimeZone.getDefault())
            .showDstOffset(true).build();
        DateTimeFormat formater = null;
        try {
            formater = DateTimeFormat.fromCustomConfig(conf);
        } catch (FormatException e1) {
            // A failed build yields null, so getFormater can also return null.
            formater = null;
        }
        return formater;
    }

    /**
     * long change to LocalDateTime
     *
     * @param timestamp timestamp
     * @return LocalDateTime
     */
    public static LocalDateTime longToLocalDateTime(long timestamp) {
        // Reads the value as epoch milliseconds and gives the wall-clock time in the system zone.
        // For example, 0 in a UTC+8 zone gives 1970-01-01T08:00.
        Instant instant = Instant.ofEpochMilli(timestamp);
        ZoneId zone = ZoneId.systemDefault();
        return LocalDateTime.ofInstant(instant, zone);
    }

}
