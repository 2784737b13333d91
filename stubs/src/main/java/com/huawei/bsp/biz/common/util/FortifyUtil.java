/*
 * Stand-in for the service platform's FortifyUtil (outside platform code).
 */
package com.huawei.bsp.biz.common.util;

public final class FortifyUtil {
    private FortifyUtil() {
    }

    /**
     * Sleeps for the given milliseconds; an interrupt ends the sleep early and is kept set on the
     * thread.
     */
    public static void sleepThread(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
