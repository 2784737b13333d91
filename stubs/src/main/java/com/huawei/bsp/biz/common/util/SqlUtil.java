/*
 * Stand-in for the service platform's SqlUtil (outside platform code).
 */
package com.huawei.bsp.biz.common.util;

public final class SqlUtil {
    private SqlUtil() {
    }

    /**
     * The text with the LIKE wildcards and the escape character escaped by a backslash ("\" to
     * "\\", "%" to "\%", "_" to "\_"), so that it matches itself inside a LIKE pattern; null stays
     * null.
     */
    public static String convertStringMatchDbForLike(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }
}
