package com.huawei.nce.collector.common.util;

import java.util.UUID;

/**
 * UUID工具
 */
public final class UuidUtil {
    private UuidUtil() {
    }

    /**
     * A new random UUID in its 36-character text form.
     *
     * @return uuid
     */
    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
