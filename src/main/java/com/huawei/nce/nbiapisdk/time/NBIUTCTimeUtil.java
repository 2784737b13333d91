package com.huawei.nce.nbiapisdk.time;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Local date convert to UTC time tool
 *
 */

public final class NBIUTCTimeUtil {
    /**
     * UTC time name
     */
    private static final String UTC_TIME_NAME = "UTC";

    /**
     * Only one instance which must get lock
     */
    private static DateFormat UTCformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

    /**
     * Prevent to Instantiate
     */
    private NBIUTCTimeUtil() {
    }

    /**
     * convert local time to UTC time(get instance must have lock avoid multi thread)
     *
     * @param time input local time
     * @return String
     * @throws ParseException format exception
     */
    public static String convertLocal2UTC(long time) throws ParseException {
        GregorianCalendar gmtCalendar = new GregorianCalendar();
        gmtCalendar.clear();
        gmtCalendar.setTimeInMillis(time);
        Date date = new Date(gmtCalendar.getTimeInMillis());
        String utcTime = null;
        // The shared format is not thread-safe, so setting its zone and formatting both happen
        // under its lock. Another caller could otherwise change its state mid-format.
        synchronized (UTCformat) {

            // The zone is reset to UTC on every call so the literal 'Z' is always true. For
            // example, time 0 formats as 1970-01-01T00:00:00Z.
            UTCformat.setTimeZone(TimeZone.getTimeZone(UTC_TIME_NAME));
            utcTime = UTCformat.format(date);
        }

        return utcTime;
    }

    /**
     * get current UTC time
     *
     * @return UTC time
     * @throws ParseException format exception
     */
    public static String getCurrentUTCTime() throws ParseException {
        Calendar gc = GregorianCalendar.getInstance();
        return convertLocal2UTC(gc.getTimeInMillis());
    }
}
