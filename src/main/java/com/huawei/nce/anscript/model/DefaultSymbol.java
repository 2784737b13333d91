/*
 * Holds per-type placeholder values for fields that have no collected value. The numeric ones all
 * equal -1048579, one below UnsupportSymbol's, so a default never equals an unsupported marker.
 */
package com.huawei.nce.anscript.model;

import java.math.BigInteger;

/**
 * 默认符号
 */
public final class DefaultSymbol {

    /**
     * int类型缺省值
     */
    public static final int NUMERIC = -1048579;

    /**
     * BigInteger类型缺省值
     */
    public static final BigInteger BIGINTEGER_NUMERIC = BigInteger.valueOf(-1048579);

    /**
     * double类型缺省值
     */
    public static final double DOUBLE_NUMERIC = -1.048579E6;

    /**
     * Long类型缺省值
     */
    public static final long LONG_NUMERIC = -1048579L;

    /**
     * 字符串类型缺省值
     */
    public static final String STRING = "";

    /**
     * The private constructor means the class cannot be instantiated.
     */
    private DefaultSymbol() {
        super();
    }
}
