/*
 * Provides static helpers that zero-fill byte arrays, run up to 16 bytes through a DesEnc instance
 * set up from the class key, and render bytes as uppercase hex text. encryptByte always returns a
 * new 16-byte array, and hexChangToString can turn that result into a 32-character string.
 */
package com.huawei.nce.collector.protocol.eqx.ext.optixsbs.utils;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * DES加密公共类
 */
public final class DesCommonUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DesCommonUtil.class);

    /**
     * 0
     */
    private static final String ZERO = "0";

    /**
     * data length
     */
    private static final int DATA_LENGTH = 16;

    /**
     * 256
     */
    private static final int DATA_MAX = 256;

    /**
     * key
     */
    private static final String KEY = "CHANGEME";

    /**
     * constructor
     */
    private DesCommonUtil() {
    }

    /**
     * clearByte
     *
     * @param value value
     */
    public static void clearByte(byte[] value) {
        // A null or empty array is left as is, with no exception.
        if (value == null || value.length <= 0) {
            return;
        } else {
            int len = value.length;
            for (int num = 0; num < len; num++) {
                value[num] = 0;
            }
        }
    }

    /**
     * encryptByte
     *
     * @param value value
     *
     * @return encryptByte
     */
    public static byte[] encryptByte(byte[] value) {
        // Both buffers are fixed at 16 bytes, so shorter input ends up zero-padded in inInfo.
        DesEnc des = new DesEnc();
        byte[] inInfo = new byte[DATA_LENGTH];
        byte[] encInfoByte = new byte[DATA_LENGTH];

        try {
            des.init(KEY.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("occurs unsupported encoding exception.");
        }

        // Null or empty input returns the all-zero 16-byte output buffer without calling
        // deNCBCEncrypt, but only after init has already run.
        if (value == null || value.length <= 0) {
            return encInfoByte;
        }
        // At most 16 bytes are copied: a 20-byte input keeps its first 16, and a 3-byte input is
        // followed by 13 zero bytes.
        if (value.length > DATA_LENGTH) {
            System.arraycopy(value, 0, inInfo, 0, DATA_LENGTH);
        } else {
            System.arraycopy(value, 0, inInfo, 0, value.length);
        }
        byte[] bytes = new byte[0];
        try {
            bytes = KEY.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("occurs unsupported encoding exception.");
        }

        // The key bytes are passed as both of the first two arguments, and the fixed length 16
        // sets how much of inInfo is used.
        des.deNCBCEncrypt(bytes, bytes, 0, inInfo, DATA_LENGTH, encInfoByte);
        return encInfoByte;
    }

    /**
     * convert hex to String
     *
     * @param byteArr byte array
     * @return converted string
     */
    public static String hexChangToString(byte[] byteArr) {
        StringBuilder sb = new StringBuilder();
        for (byte oneByte : byteArr) {
            // Negative bytes are shifted into 0-255, and single digits get a leading zero: -1
            // gives 255, "ff", then "FF", while 5 gives "05".
            int temp = oneByte >= 0 ? oneByte : oneByte + DATA_MAX;
            String t = Integer.toString(temp, 16);
            if (t.length() <= 1) {
                t = ZERO + t;
            }
            sb.append(t);
        }
        return sb.toString().toUpperCase(Locale.ENGLISH);
    }
}
