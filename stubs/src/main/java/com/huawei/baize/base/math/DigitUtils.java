// Stand-in for the Baize base library's digit-text helper (outside platform code).
package com.huawei.baize.base.math;

public final class DigitUtils {
    private DigitUtils() {
    }

    /**
     * True when the text is non-empty and made of the decimal digits 0-9 only.
     */
    public static boolean isDigit(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch < '0' || ch > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the text is a whole number greater than zero (an optional leading '+' is allowed).
     */
    public static boolean isPositiveInteger(String str) {
        if (str == null) {
            return false;
        }
        String digits = str.startsWith("+") ? str.substring(1) : str;
        if (!isDigit(digits)) {
            return false;
        }
        for (int i = 0; i < digits.length(); i++) {
            if (digits.charAt(i) != '0') {
                return true;
            }
        }
        return false;
    }
}
