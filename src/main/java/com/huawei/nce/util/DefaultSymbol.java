/*
 * The same negative sentinel appears in int, BigInteger, double and long form so each numeric
 * column type has a matching constant.
 */
package com.huawei.nce.util;

import java.math.BigInteger;

/**
 * 采集中未取到数据的指标所使用的默认填充值<br>
 *
 */
public interface DefaultSymbol {
    public static final int NUMERIC = -1048579;

    public static final BigInteger BIGINTEGER_NUMERIC = BigInteger.valueOf(-1048579);

    public static final double DOUBLE_NUMERIC = -1048579.0;

    public static final long LONG_NUMERIC = -1048579L;

    public static final String STRING = "";
}
