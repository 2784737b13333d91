/*
 * Sentinel values marking unsupported items: one negative number as int, BigInteger and double,
 * plus the string unsupport.
 */
package com.huawei.nce.cimgr.script;

import java.math.BigInteger;

public interface UnsupportSymbol {
    public static final int NUMERIC = -1048578;
    public static final BigInteger BIGINTEGER_NUMERIC = BigInteger.valueOf(NUMERIC);
    public static final double DOUBLE_NUMERIC = -1048578.0;
    public static final double LONG_NUMERIC = -1048578.0;
    public static final String STRING = "unsupport";
}
