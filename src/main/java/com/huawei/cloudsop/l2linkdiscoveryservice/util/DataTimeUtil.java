/*
 * Returns the current wall-clock time as whole seconds since the Unix epoch, truncated to an int.
 */
package com.huawei.cloudsop.l2linkdiscoveryservice.util;

public final class DataTimeUtil {
    private DataTimeUtil() {
    }

    /**
     * get current time.
     * @return currentTime
     */
    public static int getCurTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
