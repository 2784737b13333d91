/*
 * Turns colon-separated hex date-time text into "year-MM-dd HH:mm:ss" and estimates how many
 * months a device has been running from a two-character year/month code. convertToDateAndTime gets
 * base-2 digits from VlanPortListStrUtil and slices them into bits 0–15, 16–31 and 32 up to 56.
 * Those slices go to convertToYear, convertToMonthAndDay and convertToTime. Both running-time
 * methods turn the code into a year offset and call calculateRunningMonTime, which measures
 * against the current calendar month. The "20" variant falls back to the plain one when its result
 * is 0.
 */
package com.huawei.nce.anscript.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间解析工具类
 */

public final class DateTimeUtils {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DateTimeUtils.class);

    private static final int OTHER_NUM = 56;
    /**
     * Added to the one-digit year code, so a code of 10 stands for 2000 + 10.
     */
    private static final int YEAR_TWO_THOUSAND = 2000;

    private DateTimeUtils() {

    }

    /**
     * 解析十六进制日期时间串
     *
     * @param autoSaveSwitchTime 参数
     * @return String 字符串
     */
    public static String convertToDateAndTime(String autoSaveSwitchTime) {
        // 全为ff时视为无效
        if (autoSaveSwitchTime.matches("(ff:){7}ff")) {
            return StringConstant.EMPTY;
        }

        // The pattern above is case-sensitive and needs exactly eight "ff" groups, so any other
        // text, uppercase included, is converted here and read as base-2 digits from now on.
        String autoSaveSwitchTimeStr = VlanPortListStrUtil.convertHEXtoBinaryString(autoSaveSwitchTime);
        if (autoSaveSwitchTimeStr.matches("0+")) {
            return StringConstant.EMPTY;
        }
        // Stays empty when the bit string is shorter than 32 characters, because the substring
        // calls then throw and the catch only logs.
        String result = StringConstant.EMPTY;
        try {
            String year = autoSaveSwitchTimeStr.substring(0, 16);
            String monthAndDay = autoSaveSwitchTimeStr.substring(16, 32);
            String time = autoSaveSwitchTimeStr.substring(32,
                    Math.min(autoSaveSwitchTimeStr.length(), OTHER_NUM));
            // Only IndexOutOfBoundsException is caught; a non-binary digit makes Integer.parseInt
            // throw NumberFormatException to the caller.
            result = convertToYear(year) + StringConstant.VLANID_CENTERLINE + convertToMonthAndDay(monthAndDay)
                    + " " + convertToTime(time);
        } catch (IndexOutOfBoundsException e) {
            LOGGER.error(String.format(Locale.ENGLISH, "Datetime parse error: %s", autoSaveSwitchTimeStr), e);
        }
        return result;
    }

    /**
     * 转为年份
     *
     * @param year 字符串
     * @return String 字符串
     */
    public static String convertToYear(String year) {

        return String.valueOf(Integer.parseInt(year, MathUtils.RADIX_BINARY));
    }

    /**
     * 转为日期
     */
    public static String convertToMonthAndDay(String monAndDay) {

        int binaryStrLength = monAndDay.length();
        // Everything before the last 8 bits is the month and the last 8 bits are the day, each
        // padded to two digits; input shorter than 9 bits makes substring or parseInt throw.
        String month = monAndDay.substring(0, binaryStrLength - 8);
        String day = monAndDay.substring(binaryStrLength - 8, binaryStrLength);
        month = String.format(Locale.ENGLISH, "%02d", Integer.parseInt(month, MathUtils.RADIX_BINARY));
        day = String.format(Locale.ENGLISH, "%02d", Integer.parseInt(day, MathUtils.RADIX_BINARY));
        return month + StringConstant.VLANID_CENTERLINE + day;
    }

    /**
     * 转为时分秒
     */
    public static String convertToTime(String time) {
        if ("0".equals(time)) {
            return "00:00:00";
        } else {
            // Apart from the literal "0", input is left-padded with zeros to at least 20 bits, so
            // an empty slice gives "00:00:00" and "101" gives "00:00:05".
            int binaryStrLength = time.length();
            while (binaryStrLength < 20) {
                time = "0" + time;
                binaryStrLength = time.length();
            }
            // The last 16 bits are minute and second and the rest is the hour; 00001010 00000101
            // 00000000 gives "10:05:00", while a value such as 255 keeps three digits.
            String hour = time.substring(0, binaryStrLength - 16);
            String minute = time.substring(binaryStrLength - 16, binaryStrLength - 8);
            String second = time.substring(binaryStrLength - 8, binaryStrLength);
            hour = String.valueOf(Integer.parseInt(hour, MathUtils.RADIX_BINARY));
            minute = String.valueOf(Integer.parseInt(minute, MathUtils.RADIX_BINARY));
            second = String.valueOf(Integer.parseInt(second, MathUtils.RADIX_BINARY));
            if (hour.length() == 1) {
                hour = "0" + hour;
            }
            if (minute.length() == 1) {
                minute = "0" + minute;
            }
            if (second.length() == 1) {
                second = "0" + second;
            }
            return hour + ":" + minute + ":" + second;
        }
    }

    /**
     * 计算最小设备运行时间，精确到月
     *
     * @param dateStr 日期字符串 e.g. "AB" 其中各字符含义如下：
     *                A: 年份(0~9、A~F按十六进制，其他字母按字母映射)；
     *                B：月份(0~9、A~C)；
     * @return 设备运行时间，单位为月; 当输入不合法时，返回null
     */
    public static Integer calculateRunningtimeByHexStr(String dateStr) {
        // Needs exactly two characters in any case: a year code 0–9 or A–Z and a month code 0–9 or
        // A–C, giving month values 0 to 12; null or anything else gives null.
        if (dateStr == null || !dateStr.toUpperCase(Locale.ENGLISH).matches("[0-9A-Z][0-9ABC]")) {
            return null;
        }

        int year;
        String yearStr = dateStr.substring(0, 1);
        if (yearStr.matches("[0-9A-F]")) {
            year = MathUtils.toInt(dateStr.substring(0, 1), MathUtils.RADIX_HEX);
        } else {
            year = MathUtils.letterToInt(yearStr);
        }

        return calculateRunningMonTime(dateStr, year);
    }

    /**
     * Months from (2000 + year, mon) to now, floored at 0; code "A3" gives (nowYear − 2010) × 12 +
     * (nowMon − 3). Calendar.MONTH is zero-based, hence the + 1.
     */
    private static Integer calculateRunningMonTime(String dateStr, int year) {
        int mon = MathUtils.toInt(dateStr.substring(1, 2), MathUtils.RADIX_HEX);
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        int nowMon = Calendar.getInstance().get(Calendar.MONTH) + 1;
        return Math.max((nowYear - (year + YEAR_TWO_THOUSAND)) * 12 + (nowMon - mon), 0);
    }

    /**
     * 计算最小设备运行时间，精确到月
     * 年份0~5按10~15计算，结果为0时再调用calculateRunningtimeByHexStr计算
     *
     * @param dateStr 日期字符串 e.g. "AB"
     * @return 设备运行时间，单位为月; 当输入不合法时，返回null
     */
    public static Integer calculateRunningtimeByHexStr20(String dateStr) {
        String hexFormatReg = "[0-9ABCDEF][0-9ABC]";
        if (dateStr == null || !dateStr.toUpperCase(Locale.ENGLISH).matches(hexFormatReg)) {
            return null;
        }
        // 年份0~5按10~15处理
        int year = MathUtils.toInt(dateStr.substring(0, 1), MathUtils.RADIX_HEX);
        if (year >= 0 && year <= 5) {
            year += 10;
        }
        // 结果为0时按原格式重新计算
        int max = calculateRunningMonTime(dateStr, year);
        // A zero result means the mapped month is the current one or later, so the code is
        // recomputed with its plain value, for example 2 instead of 12.
        if (max != 0) {
            return max;
        }

        return calculateRunningtimeByHexStr(dateStr);
    }
}
