/*
 * Provides the shared validity test for the receive and send counter scripts, which skip any
 * counter sample it rejects.
 */
package com.huawei.nce.anscript.collectitem.upporttraffic;

import java.math.BigInteger;

/**
 * 获取上行端口接收发送数据抽象类
 *
 */
public class GetUpPortRate extends UpLinkPortTrafficInfoCollectScript {
    /**
     * 32位计数器的无效值
     */
    private static final long IF_IN_OCTETS_VAL = 4294967295L;

    /**
     * 监测数据的有效性
     *
     * @param value 待计算值
     * @return boolean 是否无效
     */
    public static boolean isNotValidValue(BigInteger value) {
        // A value is rejected when it is null, when its decimal text equals the long literal, or
        // when it numerically equals IF_IN_OCTETS_VAL.
        return value == null ||
                value.toString().equals("18446744073709551615") || value.compareTo(BigInteger.valueOf(IF_IN_OCTETS_VAL)) == 0;
    }
}
