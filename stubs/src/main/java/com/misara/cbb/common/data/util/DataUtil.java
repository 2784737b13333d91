/*
 * Stand-in for the common building block's DataUtil (outside code): time helpers.
 */
package com.misara.cbb.common.data.util;

public final class DataUtil {
    private DataUtil() {
    }

    /**
     * The current time in whole seconds since the epoch.
     */
    public static long currentTimeSecond() {
        return System.currentTimeMillis() / 1000L;
    }
}
