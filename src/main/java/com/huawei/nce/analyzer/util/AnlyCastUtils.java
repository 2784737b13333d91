package com.huawei.nce.analyzer.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * 功能简述<br>
 * 类型转换工具类
 *
 */
public final class AnlyCastUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(AnlyCastUtils.class);

    private AnlyCastUtils() {
    }

    /**
     * cast object
     *
     * @param oObject the parameter is used to cast
     * @param <T> the parameter is used to cast
     * @return instance of T
     */
    public static <T> T castObject(Object oObject) {
        // Null input returns null.
        T object = null;
        try {
            // The cast is unchecked under erasure, so a wrong T fails only where the caller uses
            // the result.
            object = (T) oObject;
        } catch (ClassCastException e) {
            LOGGER.error("Class Cast Exception: {}", oObject.getClass());
        }
        return object;
    }
}
