/*
 * Turns the binary timestamp at the log buffer's cursor into a string and moves the cursor past
 * the bytes it reads. parseTimeStamp picks one of two layouts from the record's date-time pattern.
 * The high/low layout yields "high.low" numbers, and the default layout yields a formatted date.
 * Static fields keep the last absolute timestamp between calls, so an offset record is added to
 * whichever absolute record was parsed before it. Before any absolute record, that base is epoch 0
 * or 0.0.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.common.LogConstants;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogBuff;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogDatetimePattern;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogDynType;

import java.nio.ByteOrder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *  Parse log time stamp
 *
 */
public final class LogTimeStampParser {
    private static final OssLog LOGGER = OssLogFactory.getLogger(LogTimeStampParser.class);
    /**
     * High part of the last absolute high/low timestamp; offset records in that layout add to it.
     */
    private static long normDateTimeUlHi;
    private static long normDateTimeUlLo;
    /**
     * Last absolute date from the default layout. It is overwritten by each absolute record and
     * read by offset records.
     */
    private static Date normDate = new Date(0);

    private LogTimeStampParser() {
    }

    /**
     * parse timestamp
     *
     * @param logBuff    log buffer
     * @param logDynType log type
     * @return string of the timestamp
     */
    public static String parseTimeStamp(LogBuff logBuff, LogDynType logDynType) throws AnlyServiceException {
        StringBuilder ss = new StringBuilder();
        if (logDynType.getDateTimePattern() == LogDatetimePattern.LOGTYPE_HIGH_LOW_TIME_PATTERN) {
            ss.append(parseHighLowPattern(logBuff, logDynType));
        } else {
            ss.append(parseDefaultPattern(logBuff, logDynType));
        }
        return ss.toString();
    }

    /**
     * An offset record reads a two-byte millisecond delta and adds it to normDate. An absolute
     * record parses eight date bytes plus two millisecond bytes and stores the result in normDate.
     * Either way, a trailing field is then read, and its value is appended after the milliseconds
     * when it is nonzero.
     */
    private static String parseDefaultPattern(LogBuff logBuff, LogDynType logDynType) throws AnlyServiceException {
        Date date;
        if (logDynType.isOffset()) {
            int timeOffset = (int) LogParserUtil.getValueByBytePointer(logBuff.getUsCur(),
                    logBuff.getPLogData(), LogConstants.INT16_TYPE_SIZE,
                    ByteOrder.BIG_ENDIAN);
            logBuff.setUsCur(logBuff.getUsCur() + LogConstants.INT16_TYPE_SIZE);
            date = new Date(normDate.getTime() + timeOffset);
        } else {
            String dateString = getDateString(logBuff);
            Integer usMilSec = (Integer) LogParserUtil.getValueByBytePointer(logBuff.getUsCur(),
                    logBuff.getPLogData(), LogConstants.INT16_TYPE_SIZE, ByteOrder.BIG_ENDIAN);
            logBuff.setUsCur(logBuff.getUsCur() + LogConstants.INT16_TYPE_SIZE);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
            try {
                normDate = df.parse(dateString);
                // The two bytes after the date fields are added as milliseconds, so 250 turns
                // "...:05.000" into "...:05.250".
                normDate = new Date(normDate.getTime() + usMilSec);
            } catch (ParseException e) {
                LOGGER.error("[parseTimeStamp] catch parseException:", e);
                // A date string that will not parse stops the whole timestamp, and normDate keeps
                // its previous value.
                throw new AnlyServiceException(e);
            }
            date = normDate;
        }
        Integer usMilSecNum = (Integer) LogParserUtil.getValueByBytePointer(logBuff.getUsCur(),
                logBuff.getPLogData(), LogConstants.INT16_TYPE_SIZE, ByteOrder.BIG_ENDIAN);
        // The cursor moves four bytes although only the first two are read as the value.
        logBuff.setUsCur(logBuff.getUsCur() + LogConstants.INT32_TYPE_SIZE);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT);
        StringBuilder result = new StringBuilder();
        result.append(df.format(date));
        // A nonzero value such as 45 is appended as a further group, giving "...:05.250.45".
        if (usMilSecNum != 0) {
            result.append('.').append(usMilSecNum);
        }
        return result.toString();
    }

    // Reads the date and time fields, falling back to defaults for out-of-range values
    private static String getDateString(LogBuff logBuff) {
        Integer mYear = (Integer) LogParserUtil.getValueByBytePointer(logBuff.getUsCur(),
                logBuff.getPLogData(), LogConstants.INT16_TYPE_SIZE, ByteOrder.LITTLE_ENDIAN);
        if (mYear > LogConstants.MAX_YEAR) {
            mYear = LogConstants.DEFAULT_YEAR;
        }
        Integer mMonth = (Integer) LogParserUtil.getValueByBytePointer(logBuff.getUsCur() + 2,
                logBuff.getPLogData(), LogConstants.INT8_TYPE_SIZE, ByteOrder.BIG_ENDIAN);
        if (mMonth < 1 || mMonth > 12) {
            mMonth = 1;
        }
        Integer mDay = (Integer) LogParserUtil.getValueByBytePointer(logBuff.getUsCur() + 2 + 1,
                logBuff.getPLogData(), LogConstants.INT8_TYPE_SIZE, ByteOrder.BIG_ENDIAN);
        logBuff.setUsCur(logBuff.getUsCur() + 4);
        if (mDay < 1 || mDay > 31) {
            mDay = 1;
        }
        Integer mHour = (Integer) LogParserUtil.getValueByBytePointer(logBuff.getUsCur(),
                logBuff.getPLogData(), LogConstants.INT8_TYPE_SIZE, ByteOrder.BIG_ENDIAN);
        Integer mMinute = (Integer) LogParserUtil.getValueByBytePointer(logBuff.getUsCur() + 1,
                logBuff.getPLogData(), LogConstants.INT8_TYPE_SIZE, ByteOrder.BIG_ENDIAN);
        Integer mSecond = (Integer) LogParserUtil.getValueByBytePointer(logBuff.getUsCur() + 2,
                logBuff.getPLogData(), LogConstants.INT8_TYPE_SIZE, ByteOrder.BIG_ENDIAN);
        logBuff.setUsCur(logBuff.getUsCur() + 4);
        // Fields are not zero-padded, for example "1970-1-1 0:0:5", which SimpleDateFormat's
        // "yyyy-MM-dd HH:mm:ss" still accepts when parsing.
        return mYear + "-" + mMonth + "-" + mDay + " " + mHour + ":" + mMinute + ":" + mSecond;
    }

    /**
     * The absolute form reads two four-byte words and stores them as the new base. The offset form
     * reads two bytes and adds them to the stored low word.
     */
    private static String parseHighLowPattern(LogBuff logBuff, LogDynType logDynType) {
        long ulHi;
        long ulLo;
        if (logDynType.isOffset()) {
            Integer timeOffset = (Integer) LogParserUtil.getValueByBytePointer(logBuff.getUsCur(),
                    logBuff.getPLogData(), LogConstants.INT16_TYPE_SIZE, ByteOrder.BIG_ENDIAN);
            logBuff.setUsCur(logBuff.getUsCur() + 2);
            ulHi = 0;
            ulLo = timeOffset;
            ulLo = ulLo + normDateTimeUlLo;
            // Adds one to the high part whenever the low sum comes out below the stored low base.
            // With base 7.10 and offset 5, the low sum is 15, so the result is "7.15".
            ulHi = ulHi + normDateTimeUlHi + (ulLo < normDateTimeUlLo ? 1 : 0);
        } else {
            Long high = (Long) LogParserUtil.getValueByBytePointer(logBuff.getUsCur(),
                    logBuff.getPLogData(), LogConstants.INT32_TYPE_SIZE, ByteOrder.BIG_ENDIAN);
            logBuff.setUsCur(logBuff.getUsCur() + LogConstants.INT32_TYPE_SIZE);
            Long low = (Long) LogParserUtil.getValueByBytePointer(logBuff.getUsCur(),
                    logBuff.getPLogData(), 4, ByteOrder.BIG_ENDIAN);

            logBuff.setUsCur(logBuff.getUsCur() + LogConstants.INT32_TYPE_SIZE);
            normDateTimeUlHi = high;
            normDateTimeUlLo = low;
            ulHi = high;
            ulLo = low;
        }
        StringBuilder ss = new StringBuilder();
        ss.append(ulHi).append('.').append(ulLo);
        return ss.toString();
    }
}
