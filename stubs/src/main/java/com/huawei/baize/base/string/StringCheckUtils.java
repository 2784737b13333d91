// Stand-in for the Baize base library's string-check helper (outside platform code).
package com.huawei.baize.base.string;

public final class StringCheckUtils {
    private StringCheckUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * True when the text holds some character that is not whitespace.
     */
    public static boolean isNotBlank(String str) {
        return str != null && !str.isBlank();
    }

    /**
     * True when every character is half-width (code 0x00 to 0xff); null and "" count as such.
     */
    public static boolean withAllHalfChar(String input) {
        if (input == null) {
            return true;
        }
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) > 0xff) {
                return false;
            }
        }
        return true;
    }
}
