package com.huawei.nce.anscript.util;

import java.math.BigDecimal;

/**
 * 数字精度解析
 */
public final class DecimalUtil {

    /**
     * 保留三位小数
     */
    public static final int SCALE_THREE = 3;

    private DecimalUtil() {

    }

    /**
     * 小数位数取整
     *
     * @param scale         保留的小数位数
     * @param doubleDecimal 待处理的数值
     * @return 取整后的数值
     */
    public static double formatDouble(int scale, Double doubleDecimal) {
        // String.valueOf keeps the double's short decimal form, and a null argument throws
        // NumberFormatException. Ties round toward zero: 1.2345 at scale 3 gives 1.234.
        BigDecimal bd = new BigDecimal(String.valueOf(doubleDecimal));
        bd = bd.setScale(scale, BigDecimal.ROUND_HALF_DOWN);
        return bd.doubleValue();
    }
}
