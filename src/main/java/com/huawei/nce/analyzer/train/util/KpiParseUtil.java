/*
 * Static helpers for parsing byte buffers: sliceByteArray copies length bytes from start, and
 * checkIsLegalOffset throws ParseException when reading increment bytes at currentOffset would
 * pass size.
 */
package com.huawei.nce.analyzer.train.util;

import com.huawei.nce.analyzer.train.exception.ParseException;

import java.util.Arrays;

public final class KpiParseUtil {

    private KpiParseUtil() {
    }

    public static byte[] sliceByteArray(byte[] origin, int start, int length) {
        return Arrays.copyOfRange(origin, start, start + length);
    }

    public static void checkIsLegalOffset(int currentOffset, int increment, int size) throws ParseException {
        if (currentOffset + increment > size) {
            throw new ParseException("dat File is not the correct format!");
        }
    }
}
