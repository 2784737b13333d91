/*
 * Stand-in for the service platform's StringEscapeUtils (outside platform code): HTML 4 escaping
 * handed on to Apache Commons Text.
 */
package com.huawei.bsp.util;

public final class StringEscapeUtils {
    private StringEscapeUtils() {
    }

    public static String escapeHtml4(String input) {
        return org.apache.commons.text.StringEscapeUtils.escapeHtml4(input);
    }

    public static String unescapeHtml4(String input) {
        return org.apache.commons.text.StringEscapeUtils.unescapeHtml4(input);
    }
}
