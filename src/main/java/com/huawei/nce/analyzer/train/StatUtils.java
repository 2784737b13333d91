/*
 * Converts timestamps embedded in partition folder names and CSV file names into epoch
 * milliseconds, returning -1 when the text does not parse.
 */
package com.huawei.nce.analyzer.train;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Stat utils
 */
public final class StatUtils {
    public static final String SPLITTER = "_";

    private static final OssLog LOGGER = OssLogFactory.getLogger(StatUtils.class);

    private static final int POSTFIX = 4;

    private StatUtils() {
    }

    /**
     * Get StartTime/EndTime from partition folder name
     *
     * @param timePartitionFolder folder name to parse
     * @param timeType folder type to parse
     * @return folder timestamp
     */
    public static long getTime(String timePartitionFolder, String timeType) {
        // For startTime the text before the first underscore is parsed, and for any other type the
        // second token; both are read as yyyyMMdd'T'HHmmss.SSS'Z' in GMT.
        String timeStr = "";
        if ("startTime".equals(timeType)) {
            timeStr = timePartitionFolder.split(SPLITTER)[0];
        } else {
            timeStr = timePartitionFolder.split(SPLITTER)[1];
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS'Z'", Locale.ROOT);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return parseTime(timeStr, dateFormat);
    }

    /**
     * Parses the second underscore-separated token of the name, minus its last four characters, as
     * yyyy-MM-dd.HH-mm-ss in a fixed zone whose raw offset is timeOffset milliseconds; an offset
     * of 3600000 reads the time as one hour ahead of GMT.
     */
    public static long getMaxTime(int timeOffset, String csvName) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd.HH-mm-ss", Locale.ROOT);
        dateFormat.setTimeZone(new SimpleTimeZone(timeOffset, String.valueOf(timeOffset)));
        //去掉.csv，获取文件中的时间字符串
        String timeStr = csvName.substring(0, csvName.length() - POSTFIX).split(SPLITTER)[1];
        return parseTime(timeStr, dateFormat);
    }

    /**
     * A ParseException is logged and turned into -1, which callers then compare against real
     * times.
     */
    private static long parseTime(String timeStr, SimpleDateFormat dateFormat) {
        try {
            return dateFormat.parse(timeStr).getTime();
        } catch (ParseException e) {
            LOGGER.error("Parse time error", e);
            return -1L;
        }
    }
}
