/*
 * Shifts a timestamp written as six @-separated fields by an offset such as +10M or -3D, where the
 * last letter chooses months, days or hours, and returns the result in the same @ layout. Input
 * with no sign, or whose time part contains the text null, yields an empty string.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 时间计算工具类
 */
public final class TimeCalculationsUtil {
    private TimeCalculationsUtil() {
    }

    /**
     * 时间的计算
     *
     * @param param 时间参数，例如：2019@11@18@11@11@10+10M
     * @return 以@分隔的计算后时间字符串
     */
    public static String timeCalculations(String param) {
        String time = "";
        int timeParam = 0;
        String typeParam = "";
        String[] params = new String[0];

        if (param.contains("+")) {
            params = param.split("\\+");
            typeParam = params[1].trim();
            // The text before the unit letter must parse as an int, otherwise
            // NumberFormatException propagates.
            timeParam = Integer.parseInt(typeParam.substring(0, typeParam.length() - 1));
        }
        // This branch runs after the plus branch, so text holding both signs is split on the minus
        // sign.
        if (param.contains("-")) {
            params = param.split("-");
            typeParam = params[1].trim();
            timeParam = Integer.parseInt("-" + typeParam.substring(0, typeParam.length() - 1));
        }

        if (ArrayUtils.isEmpty(params)) {
            return time;
        }
        String value = params[0].trim();
        String[] times = value.split("@");
        if (times.length == 6) {
            // E.g. 2019@11@18@11@11@10+10M becomes 2019-11-18T11:11:10 for LocalDateTime.parse,
            // and ten months later is returned as 2020@09@18@11@11@10.
            value = times[0] + "-" + times[1] + "-" + times[2] + "T" + times[3] + ":" + times[4] + ":" + times[5];
        }
        if (StringUtils.containsIgnoreCase(value, "null")) {
            return time;
        }

        // 得到计算的单位(M：月，D：日，H：时)
        String timeType = typeParam.substring(typeParam.length() - 1);

        // 得到计算后的时间
        LocalDateTime localDateTime = LocalDateTime.parse(value);
        if ("M".equalsIgnoreCase(timeType)) {
            localDateTime = localDateTime.plusMonths(timeParam);
        } else if ("D".equalsIgnoreCase(timeType)) {
            localDateTime = localDateTime.plusDays(timeParam);
        } else if ("H".equalsIgnoreCase(timeType)) {
            localDateTime = localDateTime.plusHours(timeParam);
        } else { // 其他单位返回原时间
            return params[0].trim();
        }

        // 返回字符串时间信息
        return localDateTime.format(DateTimeFormatter.ofPattern("yyyy@MM@dd@HH@mm@ss"));
    }
}
