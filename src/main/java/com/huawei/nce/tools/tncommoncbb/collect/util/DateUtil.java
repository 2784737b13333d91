package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;

import java.text.ParseException;
import java.time.LocalDate;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;

/**
 * Date format util
 */
public final class DateUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DateUtil.class);

    private DateUtil() {
    }

    /**
     * Match date pattern.
     *
     * @param dateStr date string to be checked
     * @return true or false if there has exact date {@code exact Date-orientation yyyy-MM-dd}.
     */
    public static boolean isDateFormat(String dateStr) {
        // find() accepts a match anywhere in the text, not only the whole string. dateStr must not
        // be null.
        Matcher dateMatcher = RegexConst.CERTAIN_DATE_PATTERN.matcher(dateStr);
        return dateMatcher.find();
    }

    /**
     * compare whether two dates are in the same day
     *
     * @param curManufactured current date text
     * @param trimManufactured text of date to be compared
     * @return true or false
     */
    public static boolean isSameDay(String curManufactured, String trimManufactured) {
        try {
            // The current date must be in yyyy-MM-dd, while the compared date may use any of four
            // layouts. Any parse failure returns false.
            Date curManufacturedDate = DateUtils.parseDate(curManufactured, new String[]{"yyyy-MM-dd"});
            Date manufacturedDate = DateUtils.parseDate(trimManufactured, new String[] {"yyyy-MM-dd", "yyyy/MM/dd",
                    "yyyyMMdd", "yyyy.MM.dd"});
            return DateUtils.isSameDay(curManufacturedDate, manufacturedDate);
        } catch (ParseException parseException) {
            LOGGER.error("parse manufactured text to format date failed, since exception ", parseException);
            return false;
        }
    }

    /**
     * Check whether current date lies within the date range, both ends included.
     *
     * @param curDateStr current date text
     * @param dateRangeArr array of special date range, {"2020-01-01", "2021-02-02"}
     * @return true or false
     */
    public static boolean isCurDateInRange(String curDateStr, String[] dateRangeArr) {
        if (dateRangeArr == null || dateRangeArr.length != 2) {
            LOGGER.info("amount element of date range array is not 2");
            return false;
        }
        String manufacturedStart = dateRangeArr[0];
        String manufacturedEnd = dateRangeArr[1];

        LocalDate curDate = convertDateStr(curDateStr);
        LocalDate startDate = convertDateStr(manufacturedStart);
        LocalDate endDate = convertDateStr(manufacturedEnd);
        if (curDate == null || startDate == null || endDate == null) {
            return false;
        }

        // Both ends are inclusive. For {"2020-01-01", "2021-02-02"}, both end dates are true and
        // 2021-02-03 is false. If start is after end, only a date equal to one of the ends
        // matches.
        return curDate.isEqual(startDate) || (curDate.isAfter(startDate) && curDate.isBefore(endDate))
                || curDate.isEqual(endDate);
    }

    /**
     * convert date string to LocalDate
     *
     * @param dateStr date string
     * @return LocalDate, null for failed
     */
    private static LocalDate convertDateStr(String dateStr) {
        if (StringUtils.isEmpty(dateStr)) {
            LOGGER.error("date text is empty");
            return null;
        }
        Matcher dateMatcher = RegexConst.CERTAIN_DATE_PATTERN.matcher(dateStr);
        if (dateMatcher.find()) {
            // Groups 1 to 3 of CERTAIN_DATE_PATTERN are taken as year, month and day. LocalDate.of
            // throws for out-of-range values such as month 13, and that is not caught here.
            int year = Integer.parseInt(dateMatcher.group(1));
            int month = Integer.parseInt(dateMatcher.group(2));
            int day = Integer.parseInt(dateMatcher.group(3));
            return LocalDate.of(year, month, day);
        }
        LOGGER.error("convert date text {} failed", dateStr);
        return null;
    }

    /**
     * special date has start time and end time, concatenate to be a date str {@code yyyy-MM-dd-yyyy-MM-dd},
     * SplitSpecialDateRange method do reverse route to get startDate and endDate String.
     *
     * @param dateRangeStr dateRangeStr
     * @return array String[0] is date start, String[1] is date end
     */
    public static String[] splitSpecialDateRange(String dateRangeStr) {
        if (StringUtils.isEmpty(dateRangeStr)) {
            LOGGER.error("date range text is empty");
            return new String[0];
        }
        // Reverses joining start and end with "-": "2020-01-01-2021-02-02" gives {"2020-01-01",
        // "2021-02-02"}. Text around the match is ignored. A failure returns an empty array, which
        // isCurDateInRange rejects.
        final String dateRangePattern = "(\\d{4}-\\d{2}-\\d{2})-(\\d{4}-\\d{2}-\\d{2})";
        Pattern rangePattern = Pattern.compile(dateRangePattern);
        Matcher rangeMatcher = rangePattern.matcher(dateRangeStr);
        if (rangeMatcher.find()) {
            String dateStart = rangeMatcher.group(1);
            String dateEnd = rangeMatcher.group(2);
            return new String[]{dateStart, dateEnd};
        }
        LOGGER.error("date range str format error");
        return new String[0];
    }
}
