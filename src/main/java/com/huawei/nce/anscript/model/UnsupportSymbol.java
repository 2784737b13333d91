/*
 * Holds per-type values marking unsupported data. The numeric ones equal -1048578, one above
 * DefaultSymbol's, and the string marker is "unsupport" rather than empty.
 */
package com.huawei.nce.anscript.model;

import java.math.BigInteger;

/**
 * 不支持符号
 */
public final class UnsupportSymbol {

    /**
     * int类型不支持值
     */
    public static final int NUMERIC = -1048578;

    /**
     * BigInteger类型不支持值
     */
    public static final BigInteger BIGINTEGER_NUMERIC = BigInteger.valueOf(-1048578);

    /**
     * double类型不支持值
     */
    public static final double DOUBLE_NUMERIC = -1.048578E6;

    /**
     * Long类型不支持值
     */
    public static final double LONG_NUMERIC = -1.048578E6;

    /**
     * 字符串类型不支持值
     */
    public static final String STRING = "unsupport";

    /**
     * The private constructor means the class cannot be instantiated from outside.
     */
    private UnsupportSymbol() {
        super();
    }
}
