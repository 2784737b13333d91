package com.huawei.nce.analyzer.kpi.stat.util;

import com.huawei.nce.analyzer.kpi.stat.exception.ParseException;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * class of kpi parse-common-util
 */
public final class KpiParseCommonUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(KpiParseCommonUtil.class);

    private KpiParseCommonUtil() {
    }

    /**
     * is equal
     *
     * @param numOne numOne
     * @param numTwo numTwo
     * @return result
     */
    public static boolean isEqual(int numOne, int numTwo) {
        return numOne == numTwo;
    }

    /**
     * Arrays.copyOfRange pads with zeros when start + length passes the end. It throws when start
     * is beyond the array or length is negative.
     */
    public static byte[] sliceByteArray(byte[] origin, int start, int length) {
        return Arrays.copyOfRange(origin, start, start + length);
    }

    /**
     * check is legal offset
     *
     * @param currentOffset currentOffset
     * @param increment     offset increase
     * @param size          size
     * @throws ParseException parse exception
     */
    public static void checkIsLegalOffset(int currentOffset, int increment, int size) throws ParseException {
        // Reaching size exactly is allowed, because the slice then ends on the last byte.
        if (currentOffset + increment > size) {
            throw new ParseException("dat File is not the correct format!");
        }
    }

    /**
     * convert time from string to long
     *
     * @param time time(string type)
     * @return time(long type)
     */
    public static long convertTime(String time) {
        try {
            // A new formatter is built per call because SimpleDateFormat is not thread-safe.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            // The input is read as GMT and the result is epoch milliseconds.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = sdf.parse(time);
            return date.getTime();
        } catch (java.text.ParseException e) {
            LOGGER.error("Time parse failed! ");
            // 0 is returned on failure, which is the same value as the epoch itself.
            return 0L;
        }
    }
}
