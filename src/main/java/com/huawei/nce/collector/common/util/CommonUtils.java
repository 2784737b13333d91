package com.huawei.nce.collector.common.util;

import java.util.Map;

/**
 * Small checks and a safe cast shared by the collector's plugins.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * Casts obj to clazz, or gives null when obj is null or not of that type.
     */
    public static <T> T cast(Object obj, Class<T> clazz) {
        if (clazz.isInstance(obj)) {
            return clazz.cast(obj);
        }
        return null;
    }

    public static boolean isEmptyStr(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
