/*
 * Checks a string before an inventory record is converted: the result is true only for a non-null,
 * non-empty string, and the content is not parsed.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils;

public final class CheckUtils {
    private CheckUtils() {}

    /**
     * 检验string是否非空
     *
     * @param str the str
     * @return boolean
     */
    public static boolean isValidLong(String str) {
        try {
            return str != null && !str.isEmpty();
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
