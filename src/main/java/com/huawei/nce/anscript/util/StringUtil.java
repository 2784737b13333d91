package com.huawei.nce.anscript.util;

/**
 * String checks of the access-network scripts and outputs; line splitting is StringHelper's.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /**
     * Null or "" is empty; blanks are not.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static String[] makeResponse2Lines(String cmdResponse) {
        return StringHelper.makeResponse2Lines(cmdResponse);
    }
}
