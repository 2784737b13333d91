/*
 * Stand-in for the deployment platform's StringUtil (outside platform code).
 */
package com.huawei.bsp.deploy.util;

import java.util.Collection;
import java.util.StringJoiner;

public final class StringUtil {
    private StringUtil() {
    }

    /**
     * The items' text forms joined by the separator; null for a null collection.
     */
    public static String join(Collection<?> items, String separator) {
        if (items == null) {
            return null;
        }
        StringJoiner joiner = new StringJoiner(separator == null ? "" : separator);
        for (Object item : items) {
            joiner.add(String.valueOf(item));
        }
        return joiner.toString();
    }
}
