// Stand-in for the Baize base library's number-text helper (outside platform code).
package com.huawei.baize.base.math;

import java.util.regex.Pattern;

public final class DigitFloatUtils {
    private static final Pattern REAL = Pattern.compile("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][+-]?\\d+)?");

    private DigitFloatUtils() {
    }

    /**
     * True when the text is a real number in decimal notation (optional sign, fraction, exponent).
     */
    public static boolean isReal(String str) {
        return str != null && REAL.matcher(str.trim()).matches();
    }
}
