/*
 * Decodes fields from a big-endian byte stream: a signed 16-bit value, 16- and 32-bit values read
 * as unsigned by putting zero bytes in front inside a wider buffer, and a string with one char per
 * byte.
 */
package com.huawei.nce.collect.filter.util.kpidata;

import java.nio.ByteBuffer;

public final class BytesConvertUtil {

    public static final int ONE_BYTE_BIN_ONES = 0xFF;

    private static final int BUFFER_CAPACITY_4 = 4;
    private static final int BUFFER_CAPACITY_8 = 8;

    private BytesConvertUtil() {

    }

    /**
     * 有符号短整型转换
     */
    public static int bytesToShort(byte[] bytes, int off, int len) {
        // ByteBuffer is big-endian by default, so the two bytes at off form the value,
        // sign-extended to int; a len below 2 throws BufferUnderflowException.
        ByteBuffer wrapped = ByteBuffer.wrap(bytes, off, len);
        return wrapped.getShort();
    }

    /**
     * 无符号短整型转换
     */
    public static int bytesToUnsignedShort(byte[] bytes, int off, int len) {
        // Two zero bytes plus the two input bytes fill the 4-byte buffer, so FF FE reads as 65534
        // rather than -2.
        ByteBuffer buffer = ByteBuffer.allocate(BUFFER_CAPACITY_4)
                .put(new byte[] { 0x00, 0x00 }).put(bytes, off, len);
        // The puts leave the position at the end; rewinding lets getInt start at the zero prefix.
        buffer.position(0);
        return buffer.getInt();
    }

    /**
     * 无符号整型转换
     */
    public static long bytesToUnsignedInt(byte[] bytes, int off, int len) {
        // Same scheme, widened: four zero bytes make a 4-byte input read as 0 to 4294967295.
        ByteBuffer buffer = ByteBuffer.allocate(BUFFER_CAPACITY_8)
                .put(new byte[] { 0x00, 0x00, 0x00, 0x00 }).put(bytes, off, len);
        buffer.position(0);
        return buffer.getLong();
    }

    /**
     * 字节数组转换为ascii字符
     */
    public static String bytesToString(byte[] bytes, int off, int len) {
        StringBuilder content = new StringBuilder();
        int offset = off;
        int length = len;
        // Each char equals its byte value 0 to 255, so callers can mask chars with 0xff to get the
        // original bytes back; len 0 gives an empty string.
        while (length > 0) {
            //只取低八位，按无符号值转换为字符
            content.append((char) (ONE_BYTE_BIN_ONES & bytes[offset++]));
            length--;
        }
        return content.toString();
    }
}
