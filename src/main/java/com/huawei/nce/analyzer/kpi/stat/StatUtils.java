/*
 * Parses epoch milliseconds out of folder and file names. getTime reads one half of a
 * "<start>_<end>" folder name as a GMT timestamp, and getMaxTime reads the token after the first
 * underscore of a CSV name in a fixed offset zone. Both use parseTime, which logs the error and
 * returns -1 for text that cannot be parsed.
 */
package com.huawei.nce.analyzer.kpi.stat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * StatUtils.
 */
public final class StatUtils {
    /**
     * name split character
     */
    public static final String SPLITTER = "_";
    private static final Logger LOGGER = LoggerFactory.getLogger(StatUtils.class);
    private static final int POSTFIX = 4;
    private static final String START_TIME = "startTime";

    private StatUtils() {

    }

    // folder name is "<start>_<end>", each time in GMT format yyyyMMdd'T'HHmmss.SSS'Z'
    public static long getTime(String timePartitionFolder, String timeType) {
        String timeStr = "";
        // Any timeType other than "startTime" selects index 1, so "endTime" and unknown values
        // both read the end part. A name without an underscore throws
        // ArrayIndexOutOfBoundsException.
        if (START_TIME.equals(timeType)) {
            timeStr = timePartitionFolder.split(SPLITTER)[0];
        } else {
            timeStr = timePartitionFolder.split(SPLITTER)[1];
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS'Z'", Locale.ROOT);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return parseTime(timeStr, dateFormat);
    }

    // time example:2020-05-26.20-11-00
    public static long getMaxTime(int timeOffset, String csvName) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd.HH-mm-ss", Locale.ROOT);
        // The offset is in milliseconds and is used both as the raw offset and as the zone ID.
        dateFormat.setTimeZone(
                new SimpleTimeZone(timeOffset, String.valueOf(timeOffset)));

        // Drops the last four characters (".csv"), then splits on underscores and takes index 1.
        // For example, "x_2020-05-26.20-11-00.csv" gives "2020-05-26.20-11-00".
        String timeStr = csvName.substring(0, csvName.length() - POSTFIX).split("_")[1];

        return parseTime(timeStr, dateFormat);
    }

    private static long parseTime(String timeStr, SimpleDateFormat dateFormat) {
        try {
            return dateFormat.parse(timeStr).getTime();

        } catch (ParseException e) {
            LOGGER.error("Parse time error", e);
            return -1;
        }
    }
}
