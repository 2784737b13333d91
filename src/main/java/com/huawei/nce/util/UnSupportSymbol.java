/*
 * Holds the values that mark data as unsupported: -1048578 in int, BigInteger and double forms,
 * and the text "unsupport".
 */
package com.huawei.nce.util;

import java.math.BigInteger;

public interface UnSupportSymbol {
    /**
     * 默认的数值符号 -1048578
     */
    int NUMERIC = -1048578;

    /**
     * 默认的BigInteger数值符号
     */
    BigInteger BIGINTEGER_NUMERIC = BigInteger.valueOf(NUMERIC);

    /**
     * 默认的Double数值符号
     */
    double DOUBLE_NUMERIC = NUMERIC;

    /**
     * 默认的Long数值符号
     */
    double LONG_NUMERIC = NUMERIC;

    /**
     * 默认的字符串符号
     */
    String STRING = "unsupport";

}
