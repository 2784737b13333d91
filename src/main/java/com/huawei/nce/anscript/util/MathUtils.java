package com.huawei.nce.anscript.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 与数字相关的工具类
 */
public final class MathUtils {
    /**
     * 二进制
     */
    public static final int RADIX_BINARY = 2;

    /**
     * 八进制
     */
    public static final int RADIX_OCT = 8;

    /**
     * 十进制
     */
    public static final int RADIX_DEC = 10;

    /**
     * 十六进制
     */
    public static final int RADIX_HEX = 16;

    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int MAC_LEN = 6;
    public static final int INTEGER_TEN = 10;

    /**
     * 60
     */
    public static final long SIXTY = 60;

    /**
     * 100
     */
    public static final double DOUBLE_HUNDRED = 100;

    /**
     * 100
     */
    public static final int INT_HUNDRED = 100;

    public static final int INTEGER_THOUSAND = 1000;

    public static final double DOUBLE_THOUSAND = 1000.0;

    /**
     * 1024, not 1000, for binary unit steps.
     */
    public static final int BIT_THOUSAND = 1024;

    /**
     * uint最大值
     */
    public static final long UINTMAXVALUE = 0xFFFFFFFFL;

    /**
     * bignteger最大值
     */
    public static final String BIGINTEGERMAXVALUE = "18446744073709551615";

    //字符反序列化
    private static final Map<String, Integer> LETTER_FOR_INT = new HashMap<>();

    static {
        //初始化涉及到的字符
        LETTER_FOR_INT.put("G", 16);
        LETTER_FOR_INT.put("H", 17);
        LETTER_FOR_INT.put("I", 18);
        LETTER_FOR_INT.put("J", 19);
        LETTER_FOR_INT.put("K", 20);
        LETTER_FOR_INT.put("L", 21);
        LETTER_FOR_INT.put("M", 22);
        LETTER_FOR_INT.put("N", 23);
        LETTER_FOR_INT.put("O", 24);
        LETTER_FOR_INT.put("P", 25);
        LETTER_FOR_INT.put("Q", 26);
        LETTER_FOR_INT.put("R", 27);
        LETTER_FOR_INT.put("S", 28);
        LETTER_FOR_INT.put("T", 29);
        LETTER_FOR_INT.put("U", 30);
        LETTER_FOR_INT.put("V", 31);
        LETTER_FOR_INT.put("W", 32);
        LETTER_FOR_INT.put("X", 33);
        LETTER_FOR_INT.put("Y", 34);
    }

    /**
     * Declared after the static block. Static fields initialise in text order, so that block must
     * not log.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MathUtils.class);

    private MathUtils() {

    }

    /**
     * String to long
     *
     * @param text 字符串
     * @return 解析后的数值
     */
    public static long toLong(String text) {
        long retValue = 0L;
        try {
            // Null or unparsable text is logged and yields 0, so 0 cannot tell a failure from a
            // real zero.
            retValue = Long.parseLong(text);
        } catch (NumberFormatException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return retValue;
    }

    /**
     * String to long
     *
     * @param text  字符串
     * @param radix 进制
     * @return 解析后的数值
     */
    public static long toLong(String text, int radix) {
        long retValue = 0L;
        try {
            // Same 0 fallback as above; an out-of-range radix also ends in it.
            retValue = Long.valueOf(text, radix);
        } catch (NumberFormatException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return retValue;
    }

    /**
     * String to int
     *
     * @param string String
     * @return int
     */
    public static int toInt(String string) {
        int value = 0;
        try {
            // Same 0-on-failure rule as toLong, null included.
            value = Integer.parseInt(string);
        } catch (NumberFormatException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return value;
    }

    /**
     * String to int
     *
     * @param string String
     * @param radix  进制
     * @return int
     */
    public static int toInt(String string, int radix) {
        int value = 0;
        try {
            // Upper and lowercase hex digits both parse; any failure gives 0.
            value = Integer.valueOf(string, radix);
        } catch (NumberFormatException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return value;
    }

    /**
     * String to Integer
     *
     * @param string String
     * @return Integer，解析失败时为null
     */
    public static Integer toInteger(String string) {
        Integer value = null;
        try {
            // Unlike toInt, a failure gives null, so callers can tell it from zero.
            value = Integer.valueOf(string);
        } catch (NumberFormatException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return value;
    }

    /**
     * String to double
     *
     * @param value 字符串
     * @return 解析后的数值
     */
    public static Double toDouble(String value) {
        // Null and unparsable text both give 0.0, and neither is logged.
        if (value == null) {
            return 0.0;
        }

        Double ret = 0.0;
        try {
            ret = Double.valueOf(value);
        } catch (NumberFormatException e) {
            ret = 0.0;
        }
        return ret;

    }

    /**
     * String to BigInteger
     *
     * @param text 字符串
     * @return 解析后的数值
     */
    public static BigInteger toBigInteger(String text) {
        // Null or empty text gives zero without logging. Other unparsable text is logged and also
        // gives zero.
        if (text == null || text.isEmpty()) {
            return BigInteger.valueOf(0L);
        }
        BigInteger retValue = BigInteger.valueOf(0L);
        try {
            retValue = new BigInteger(text);
        } catch (NumberFormatException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return retValue;
    }

    /**
     * 整数除
     *
     * @param num1 数字1
     * @param num2 数字2
     * @return 结果
     */
    public static BigInteger divide(BigInteger num1, long num2) {
        // Truncates toward zero; a num2 of 0 throws ArithmeticException.
        return num1.divide(BigInteger.valueOf(num2));
    }

    /**
     * 判断是否是整数
     *
     * @param text 待判断的字符串
     * @return 是否是数字
     */
    public static boolean isInteger(String text) {
        // 匹配正则表达式　 可以包含正负号的
        String isInteger = "^[-+]?([0-9]+)$";
        // A leading + or - is allowed and the digit count is unbounded, so true does not mean the
        // value fits an int. Null text throws.
        return Pattern.matches(isInteger, text);
    }

    /**
     * 判断两个double是否相等
     *
     * @param a 数字1
     * @param b 数字2
     * @return 是否相等
     */
    public static boolean isEquals(double a, double b) {
        // BigDecimal.valueOf goes through Double.toString, and compareTo ignores scale, so 1.0 and
        // 1.00 are equal. NaN or infinity throws NumberFormatException.
        BigDecimal x = BigDecimal.valueOf(a);
        BigDecimal y = BigDecimal.valueOf(b);

        int result = x.compareTo(y);

        return result == 0;
    }

    /**
     * 保留double型小数点后的固定位数
     *
     * @param src      源数字，要格式化的double
     * @param pointNum 保留位数，如保留2位就填2，3位就填3
     * @return 返回double格式的结果
     */
    public static double saveDoulbePointNum(double src, int pointNum) {
        // Rounds half up, unlike DecimalUtil's half down, so 2.345 with 2 places gives 2.35. NaN
        // or infinity throws.
        return (new BigDecimal(String.valueOf(src))).setScale(pointNum, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 字符反序列化 使用字母G~Y表示16~34
     *
     * @param str 输入字符
     * @return 字符对应的数;找不到则返回35
     */
    public static int letterToInt(String str) {
        // The map holds G to Y as 16 to 34, continuing after hex F. Keys are single uppercase
        // letters, so anything else, Z included, gives 35.
        Integer output = LETTER_FOR_INT.get(str);
        if (output == null) {
            output = 35;
        }
        return output;
    }

    /**
     * 判断是否是uint最大值
     *
     * @param value 待判断的字符串
     * @return 是否是最大值
     */
    public static boolean isUintMaxvalue(String value) {
        // Compares with the decimal text 4294967295, not a hex form.
        return String.valueOf(UINTMAXVALUE).equals(value);
    }

    /**
     * 判断是否是uint最大值
     *
     * @param value 待判断的值
     * @return 是否是最大值
     */
    public static boolean isUintMaxvalue(long value) {
        return UINTMAXVALUE == value;
    }

    /**
     * 判断是否是MINVALUE或MAXVALUE
     *
     * @param value 待判断的值
     * @return 是否MINVALUE或MAXVALUE
     */
    public static boolean isLimitInteger(Integer value) {
        // Unboxes the argument, so null throws NullPointerException.
        return value == Integer.MIN_VALUE || value == Integer.MAX_VALUE;
    }

    /**
     * 判断是否是最大值
     *
     * @param value 待判断的值
     * @return 是否最大值
     */
    public static boolean isMaxInteger(Integer value) {
        return value == Integer.MAX_VALUE;
    }
}
