package com.huawei.nce.analyzer.kpi.stat.util;

/**
 * byte array convert util: the whole array is read as one big-endian value. The conversions are
 * those of the collector's kpi data util, applied to the full array.
 */
public final class BytesConvertUtil {
    private BytesConvertUtil() {
    }

    /**
     * signed short from 2 bytes
     *
     * @param bytes bytes
     * @return value
     */
    public static int bytesToShort(byte[] bytes) {
        return com.huawei.nce.collect.filter.util.kpidata.BytesConvertUtil.bytesToShort(bytes, 0, bytes.length);
    }

    /**
     * unsigned short from 2 bytes
     *
     * @param bytes bytes
     * @return value
     */
    public static int bytesToUnsignedShort(byte[] bytes) {
        return com.huawei.nce.collect.filter.util.kpidata.BytesConvertUtil.bytesToUnsignedShort(bytes, 0,
                bytes.length);
    }

    /**
     * unsigned int from 4 bytes
     *
     * @param bytes bytes
     * @return value
     */
    public static long bytesToUnsignedInt(byte[] bytes) {
        return com.huawei.nce.collect.filter.util.kpidata.BytesConvertUtil.bytesToUnsignedInt(bytes, 0, bytes.length);
    }

    /**
     * one char per byte
     *
     * @param bytes bytes
     * @return text
     */
    public static String bytesToString(byte[] bytes) {
        return com.huawei.nce.collect.filter.util.kpidata.BytesConvertUtil.bytesToString(bytes, 0, bytes.length);
    }
}
