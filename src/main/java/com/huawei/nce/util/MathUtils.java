package com.huawei.nce.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.regex.Pattern;

/**
 * 基本数值转换工具
 */
public final class MathUtils {

    public static final int RADIX_HEX = 16;

    public static final int RADIX_DEC = 10;

    public static final int RADIX_OCT = 8;

    public static final int RADIX_BINARY = 2;

    public static final int TWO = 2;

    public static final int THREE = 3;

    public static final int FOUR = 4;

    public static final int MAC_LEN = 6;

    public static final int INTEGER_TEN = 10;

    public static final long SIXTY = 60L;

    public static final double DOUBLE_HUNDRED = 100.0;

    public static final int INT_HUNDRED = 100;

    public static final int INTEGER_THOUSAND = 1000;

    public static final double DOUBLE_THOUSAND = 1000;

    public static final int BIT_THOUSAND = 1024;

    /**
     * 2^32 - 1 = 4294967295, the largest unsigned 32-bit value.
     */
    public static final long UINTMAXVALUE = 0xffffffffL;

    /**
     * 2^64 - 1, the largest unsigned 64-bit value, kept as text because it is larger than
     * Long.MAX_VALUE.
     */
    public static final String BIGINTEGERMAXVALUE = "18446744073709551615";

    public static final String NUMBEREXCEPTION = "\"字符串转数字异常\"";

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MathUtils.class);

    private MathUtils() {

    }

    /**
     * 判断是否整数最大值或者最小值
     *
     * @param num
     * @return
     */
    public static boolean isLimitInteger(Integer num) {
        // num is unboxed for the comparison, so a null argument throws NullPointerException.
        return num == Integer.MIN_VALUE || num == Integer.MAX_VALUE;
    }

    /**
     * 判断是否整数最大值
     *
     * @param num
     * @return
     */
    public static boolean isMaxInteger(Integer num) {
        return Integer.MAX_VALUE == num;
    }

    /**
     * 判断是否最大值
     *
     * @param str
     * @return
     */
    public static boolean isUintMaxvalue(String str) {
        // Exact text match with "4294967295": a leading "+", zeros or spaces give false, and null
        // gives false.
        return String.valueOf(UINTMAXVALUE)
                     .equals(str);
    }

    /**
     * 判断是否最大值
     *
     * @param num
     * @return
     */
    public static boolean isUintMaxvalue(long num) {
        return UINTMAXVALUE == num;
    }

    /**
     * String转long
     *
     * @param str
     * @return
     */
    public static long toLong(String str) {
        try {
            // Null, empty text or a value beyond the long range all throw NumberFormatException
            // here and yield 0.
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            LOGGER.info(NUMBEREXCEPTION);
            return 0L;
        }
    }

    public static long toLong(String str, int radix) {
        try {
            // For example, toLong("ff", 16) gives 255. A radix outside 2 to 36 also throws
            // NumberFormatException and gives 0.
            return Long.valueOf(str, radix);
        } catch (NumberFormatException e) {
            LOGGER.info(NUMBEREXCEPTION);
            return 0L;
        }
    }

    /**
     * String转int
     *
     * @param str
     * @return
     */
    public static int toInt(String str) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            LOGGER.info(NUMBEREXCEPTION);
            return 0;
        }
    }

    public static int toInt(String str, int radix) {
        try {
            // For example, toInt("777", 8) gives 511. "80000000" in radix 16 overflows int and
            // gives 0.
            return Integer.valueOf(str, radix);
        } catch (NumberFormatException e) {
            LOGGER.info(NUMBEREXCEPTION);
            return 0;
        }
    }

    /**
     * String转Integer
     *
     * @param str
     * @return
     */
    public static Integer toInteger(String str) {
        try {
            return Integer.valueOf(str);
        } catch (NumberFormatException e) {
            LOGGER.info(NUMBEREXCEPTION);
            return null;
        }
    }

    /**
     * String转Double
     *
     * @param str
     * @return
     */
    public static Double toDouble(String str) {
        // Double.valueOf(null) throws NullPointerException rather than NumberFormatException, so
        // null is handled here.
        if (str == null) {
            return 0d;
        }
        try {
            return Double.valueOf(str);
        } catch (NumberFormatException e) {
            LOGGER.info(NUMBEREXCEPTION);
            return 0d;
        }
    }

    /**
     * 字符串转BigInteger
     *
     * @param str 待转换的字符串
     * @return 转换后的对象
     */
    public static BigInteger toBigInteger(String str) {
        // new BigInteger throws NumberFormatException on "" and NullPointerException on null, so
        // both are mapped to 0 before the call.
        if (str == null || (str.isEmpty())) {
            return BigInteger.valueOf(0);
        }
        try {
            return new BigInteger(str);
        } catch (NumberFormatException e) {
            LOGGER.info(NUMBEREXCEPTION);
            return BigInteger.valueOf(0);
        }
    }

    /**
     * 除法操作BigInteger
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @return 结果
     */
    public static BigInteger divide(BigInteger dividend, long divisor) {
        // Truncates toward zero: 7 / 2 gives 3 and -7 / 2 gives -3. A divisor of 0 throws
        // ArithmeticException.
        return dividend.divide(BigInteger.valueOf(divisor));
    }

    /**
     * 判断两个double数值是否相等
     *
     * @param doubleValue 浮点型数值
     * @param value       浮点型数值
     * @return 是否相等
     */
    public static boolean isEquals(double doubleValue, double value) {
        // BigDecimal.valueOf goes through Double.toString, and compareTo ignores scale, so only
        // the numeric values are compared.
        int result = BigDecimal.valueOf(doubleValue)
                               .compareTo(BigDecimal.valueOf(value));
        boolean flg;
        if (result == 0) {
            flg = true;
        } else {
            flg = false;
        }
        return flg;
    }



    /**
    保留几位小数
     */
    public static double saveDoulbePointNum(double data, int num){
        // Building the BigDecimal from the text of data keeps 2.675 as 2.675, so with num 2 it
        // rounds half up to 2.68. A negative num rounds to tens or hundreds: 1234.5 with -2 gives
        // 1200.
        return new BigDecimal(String.valueOf(data)).setScale(num, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 判断字符串是否为整数
     *
     * @param str
     * @return
     */
    public static boolean isInteger(String str) {
        // An optional sign followed by at least one digit, with no length limit. "99999999999"
        // matches even though toInt would turn it into 0.
        return Pattern.matches("^[-+]?([0-9]+)$", str);

    }

}
