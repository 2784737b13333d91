package com.huawei.nce.analyzer.util;

import org.apache.commons.lang3.EnumUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * 功能简述<br>
 * 枚举工具类
 *
 */
public abstract class AnlyEnumUtils extends EnumUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(AnlyEnumUtils.class);

    /**
     * parse Enum
     *
     * @param enumClass parse Enum
     * @param enumName parse Enum
     * @param <E> E extends Enum < E >
     * @return instance of E
     */
    public static <E extends  Enum<E>> E parseEnum(Class<E> enumClass, String enumName) {
        // A null name returns null without logging.
        if (null == enumName) {
            return null;
        }

        try {
            // Matching is exact and case-sensitive on constant names. An unknown name is logged
            // and yields null; a null enumClass throws.
            return Enum.valueOf(enumClass, enumName);
        } catch (IllegalArgumentException ex) {
            LOGGER.error("parse enum failed. enumClass={}, enumName={}", enumClass, enumName);
            return null;
        }
    }
}
