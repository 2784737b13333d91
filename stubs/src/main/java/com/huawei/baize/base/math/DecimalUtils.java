// Stand-in for the Baize base library's decimal helper (outside platform code).
package com.huawei.baize.base.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class DecimalUtils {
    private DecimalUtils() {
    }

    /**
     * The value rounded to scale decimal places with the given mode, as plain text.
     */
    public static String formatDecimal(double value, int scale, RoundingMode roundingMode) {
        return BigDecimal.valueOf(value).setScale(scale, roundingMode).toPlainString();
    }
}
