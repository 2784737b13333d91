/*
 * Maps timestamp-type codes, held as strings such as "11" or "31", to enum constants through a
 * lookup table filled once when the class loads.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public enum LogDatetimePattern {
    /**
     * Bit31~Bit29:时间戳类型:-1:默认日期时间，不解析:
     */
    DATETIME_PATTERN_MIN("-1"),
    /**
     * 0:路由号掩码
     */
    LOGTYPE_HIGH_MASK("0"),
    /*
       * Bit31~Bit29:时间戳类型:1:默认日期时间：
       * Bit28:不解析属性，0:属性头为0，日志中有信息类型:
       * Bit27:不解析属性:
       * Bit26~Bit20:表示路由(信息类型):
       * Bit19~Bit0: 表示参数检索掩码
    */
    LOGTYPE_DEFAULT_PATTERN("1"),
    /*
       * Bit31~Bit29:时间戳类型:11:完整日期日间加百M秒
    */
    LOGTYPE_FULL_DATE_TIME_WITH_TENSEC_PATTERN("11"),
    /*
       * Bit31~Bit29:时间戳类型:21:完整日期日间域:
    */
    LOGTYPE_FULL_DATE_TIME_PATTERN("21"),
    /*
       * Bit31~Bit29:时间戳类型:31:高4字节64位时间戳，低4字节毫秒:
    */
    LOGTYPE_HIGH_LOW_TIME_PATTERN("31");

    private final String value;
    private static final Map<String, LogDatetimePattern> STRING_VALUE_MAP;

    static {
        // Keys are the exact value strings, so lookups are sensitive to case and whitespace.
        STRING_VALUE_MAP = new HashMap<>();
        for (LogDatetimePattern logDatetimePattern : LogDatetimePattern.values()) {
            STRING_VALUE_MAP.put(logDatetimePattern.getValue(), logDatetimePattern);
        }
    }


    LogDatetimePattern(final String value) {
        this.value = value;
    }

    /**
     * 基于value获取enum类型。
     *
     * @return the value
     */
    public static LogDatetimePattern forStringValue(final String inputValue) {
        // Only null or empty input yields DATETIME_PATTERN_MIN; any other string missing from the
        // table, such as "2" or " 1" with a leading space, returns null, so callers must handle
        // null.
        if (!StringUtils.isEmpty(inputValue)) {
            return STRING_VALUE_MAP.get(inputValue);
        }
        return DATETIME_PATTERN_MIN;
    }

    /**
     * Gets value.
     *
     * @return the value
     */
    public String getValue() {
        return this.value;
    }
}
