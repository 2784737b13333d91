package com.huawei.nce.collector.protocol.eqx.ext.optixsbs.utils;

import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;

/**
 * the utils for bytes
 */
public final class ByteUtil {
    private ByteUtil() {
    }

    /**
     * get bytes
     *
     * @param input input string
     * @return bytes
     */
    public static byte[] getBytes(String input) {
        if (StringUtils.isEmpty(input)) {
            return new byte[0];
        }

        return input.getBytes(StandardCharsets.UTF_8);
    }
}
