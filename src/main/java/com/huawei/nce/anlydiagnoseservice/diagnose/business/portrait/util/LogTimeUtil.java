/*
 * Finds a timestamp in a log line and converts it to epoch milliseconds. parse first tries a
 * numeric year-first pattern, which only counts at the start of the line, then a month-name
 * pattern anywhere in it. completeMs pads the match to three fraction digits, and calculateLogTime
 * parses it. Each call builds its own SimpleDateFormat, so no formatter state is shared. A line
 * with no match yields empty text and time 0.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.util;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * LogTimeUtil
 **/
public final class LogTimeUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(LogTimeUtil.class);

    private static final long HOUR_MS = 3600000L;

    private static final long MIN_MS = 60000L;

    /**
     * Year starting with 20, date and time, an optional 1-3 digit fraction and an optional ±hh:mm
     * offset.
     */
    private static final Pattern LOG_TIME_PATTERN_CN =
            Pattern.compile("20\\d{2}-\\d{2}-\\d{2} (\\d{2}:){2}\\d{2}(\\.(\\d{1,3}))?([+\\-]\\d{2}:\\d{2})?");

    /**
     * Three-letter month, one or two spaces, a one- or two-digit day and a four-digit year,
     * followed by the same time, fraction and offset parts.
     */
    private static final Pattern LOG_TIME_PATTERN_EN =
            Pattern.compile("\\w{3}( ){1,2}\\d{1,2} \\d{4} (\\d{2}:){2}\\d{2}(\\.(\\d{1,3}))?([+\\-]\\d{2}:\\d{2})?");

    /**
     * Isolates the time of day so that only its fraction is padded.
     */
    private static final Pattern COMPLETE_MS_PATTERN = Pattern.compile("(\\d{2}:){2}\\d{2}(\\.\\d{1,3})?");

    /**
     * Length of a full HH:mm:ss.SSS time, which is the padding target.
     */
    private static final int COMPLETE_MS_LENGTH = 12;

    private static final String COMPLETE_MS = ".000";

    private static final int HOUR_INDEX_END = 2;

    private static final int MIN_INDEX_BEGIN = 3;

    private static final int MIN_INDEX_END = 5;

    /**
     * A ±hh:mm offset is six characters long, so its sign sits six characters from the end.
     */
    private static final int TIME_ZONE_DESCRIPTION_LOCATION = 6;

    /**
     * Length of the hh:mm part after the sign.
     */
    private static final int LOG_TIME_INDEX_OFFSET = 5;

    /**
     * Sign multiplier that turns the subtracted offset into an addition for '-' offsets.
     */
    private static final int POSITIVE_FAULSE = -1;

    private LogTimeUtil() {
    }

    /**
     * 解析消息中的时间
     *
     * @param sourceLog 原始日志字符串
     * @return logTimeInfo
     */
    public static LogTimeInfo parse(String sourceLog) {
        Matcher matcherCn = LOG_TIME_PATTERN_CN.matcher(sourceLog);
        String logTimeStr = "";
        long logTime = 0L;
        // Built up front with empty text and time 0, which is what a line without a recognizable
        // timestamp gets back.
        LogTimeInfo logTimeInfo = new LogTimeInfo(sourceLog, logTimeStr, logTime);
        if (matcherCn.find()) {
            logTimeStr = matcherCn.group();
            // A numeric match that is not at the very start of the line is ignored, and the
            // month-name pattern is tried instead.
            if (sourceLog.indexOf(logTimeStr) == 0) {
                logTimeInfo.setLogTimeStr(logTimeStr);
                logTime = calculateLogTime(completeMs(logTimeStr),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault(Locale.Category.FORMAT)));
                logTimeInfo.setLogTime(logTime);
                return logTimeInfo;
            }
        }
        Matcher matcherEn = LOG_TIME_PATTERN_EN.matcher(sourceLog);
        if (matcherEn.find()) {
            logTimeStr = matcherEn.group();
            logTimeInfo.setLogTimeStr(logTimeStr);
            // The English locale lets month abbreviations parse whatever the JVM locale is.
            logTime = calculateLogTime(completeMs(logTimeStr),
                new SimpleDateFormat("MMM dd yyyy HH:mm:ss.SSS", Locale.ENGLISH));
            logTimeInfo.setLogTime(logTime);
            return logTimeInfo;
        }
        return logTimeInfo;
    }

    /**
     * 补齐毫秒
     *
     * @param logTimeStr logTimeStr
     * @return 日志时间
     */
    private static String completeMs(String logTimeStr) {
        Matcher matcher = COMPLETE_MS_PATTERN.matcher(logTimeStr);
        if (matcher.find()) {
            String sourceStr = matcher.group();
            // Appends the missing tail of ".000". A bare "12:30:45" (8 chars) takes substring(0)
            // and becomes "12:30:45.000". "12:30:45.5" (10 chars) takes "00" and becomes
            // "12:30:45.500". A full 12-char time gets nothing.
            String replaceStr = sourceStr + COMPLETE_MS.substring(COMPLETE_MS.length() + sourceStr.length()
                - COMPLETE_MS_LENGTH);
            return logTimeStr.replace(sourceStr, replaceStr);
        }
        return logTimeStr;
    }

    private static long calculateLogTime(String logTimeStr, SimpleDateFormat dateFormat) {
        String offset = null;
        String sourceTime = logTimeStr;
        // A sign six characters from the end marks a trailing offset, which is cut off before
        // SimpleDateFormat sees the text.
        char timeZoneDescriptor = logTimeStr.charAt(logTimeStr.length() - TIME_ZONE_DESCRIPTION_LOCATION);
        if (timeZoneDescriptor == '+' || timeZoneDescriptor == '-') {
            offset = logTimeStr.substring(logTimeStr.length() - LOG_TIME_INDEX_OFFSET);
            sourceTime = logTimeStr.substring(0, logTimeStr.length() - TIME_ZONE_DESCRIPTION_LOCATION);
            // With an offset, the wall time is read as UTC so that only the explicit offset shifts
            // it. Without one, the format keeps the JVM default time zone.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        try {
            Date date = dateFormat.parse(sourceTime);
            long time = date.getTime();
            if (StringUtils.isEmpty(offset)) {
                return time;
            }
            boolean isPositive = timeZoneDescriptor == '+';
            // The time was read as UTC, so the offset is taken off: "+08:00" subtracts 28800000 ms
            // and "-05:30" adds 19800000 ms.
            return time - (Integer.parseInt(offset.substring(0, HOUR_INDEX_END)) * HOUR_MS + Integer.parseInt(offset
                    .substring(MIN_INDEX_BEGIN, MIN_INDEX_END)) * MIN_MS) * (isPositive ? 1 : POSITIVE_FAULSE);
        } catch (ParseException e) {
            // A parse failure is logged and surfaces as DiagnoseException carrying the parser's
            // message.
            LOGGER.error("failed to parse syslog timestamp: {}", logTimeStr, e);
            throw new DiagnoseException(e.getMessage());
        }
    }
}
