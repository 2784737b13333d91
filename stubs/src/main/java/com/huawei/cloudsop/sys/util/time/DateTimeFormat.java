// Stand-in for the platform's user time formatter (com.huawei.cloudsop.sys.util.time): formats
// UTC times as "yyyy-MM-dd HH:mm:ss" in the user's time zone, with the zone id, a " DST" mark
// during daylight saving time and the DST offset when the settings ask for them. From a request,
// the locale is the request's and the zone the cookie "timeZone" (an id such as Asia/Shanghai),
// else the setting nce.timezone / NCE_TIMEZONE, else the JVM default.
package com.huawei.cloudsop.sys.util.time;

import com.huawei.bsp.deploy.util.SystemUtil;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import java.text.SimpleDateFormat;
import java.time.DateTimeException;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTimeFormat {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private final DateTimeFormatConfig config;

    private DateTimeFormat(DateTimeFormatConfig config) {
        this.config = config;
    }

    public static DateTimeFormat fromCustomConfig(DateTimeFormatConfig config) throws FormatException {
        if (config == null) {
            throw new FormatException("no time format settings");
        }
        return new DateTimeFormat(config);
    }

    public static DateTimeFormat fromHttpRequest(HttpServletRequest request) throws FormatException {
        if (request == null) {
            throw new FormatException("no request");
        }
        String zoneId = null;
        if (request.getCookies() != null) {
            for (Cookie cookie : request.getCookies()) {
                if ("timezone".equalsIgnoreCase(cookie.getName())) {
                    zoneId = cookie.getValue();
                }
            }
        }
        if (zoneId == null || zoneId.isEmpty()) {
            zoneId = SystemUtil.getSetting("nce.timezone", "NCE_TIMEZONE", TimeZone.getDefault().getID());
        }
        TimeZone zone;
        try {
            zone = TimeZone.getTimeZone(ZoneId.of(zoneId));
        } catch (DateTimeException e) {
            throw new FormatException("unknown time zone: " + zoneId);
        }
        Locale locale = request.getLocale() == null ? Locale.getDefault() : request.getLocale();
        return new DateTimeFormat(new DateTimeFormatConfig.Builder().locale(locale).timeZone(zone)
            .showTimeZone(false).showDST(true).showDstOffset(true).build());
    }

    /**
     * Formats a UTC time (epoch milliseconds) for the user.
     */
    public String formatUTC(long utcMillis) {
        Locale locale = config.getLocale() == null ? Locale.getDefault() : config.getLocale();
        TimeZone zone = config.getTimeZone() == null ? TimeZone.getDefault() : config.getTimeZone();
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, locale);
        format.setTimeZone(zone);
        Date date = new Date(utcMillis);
        StringBuilder text = new StringBuilder(format.format(date));
        if (config.isShowTimeZone()) {
            text.append(' ').append(zone.getID());
        }
        if (zone.inDaylightTime(date)) {
            if (config.isShowDst()) {
                text.append(" DST");
            }
            if (config.isShowDstOffset()) {
                int minutes = zone.getDSTSavings() / 60000;
                text.append(String.format(Locale.ROOT, " %+d:%02d", minutes / 60, Math.abs(minutes % 60)));
            }
        }
        return text.toString();
    }
}
