/*
 * Byte and string helpers for decoding log data. They include little-endian int and long readers,
 * a big-endian int splitter, fixed-width ISO-8859-1 strings with NUL characters removed, and the
 * prefix and suffix marks for each info type.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser;

import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogDynType;

import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class LogParserUtil {
    private LogParserUtil() {
    }

    /**
     * bytes[0] is the lowest byte, so {0x34, 0x12} gives 0x1234. Masking with 0xFF keeps negative
     * bytes from spreading sign bits.
     */
    public static int byteArrayToInt(byte[] bytes) {
        int value = 0;
        // 由高位到低位
        for (int i = 0; i < bytes.length; i++) {
            int shift = i * 8;
            value += (bytes[i] & 0xFF) << (shift);
        }
        return value;
    }

    public static long byteArrayToLong(byte[] b) {
        long y = 0;
        for (int i = 0; i < b.length; i++) {
            int shift = i * 8;
            // The mask 0xFFL << shift keeps only this byte's 8 bits of the sign-extended long. So
            // {0x01, 0, 0, 0x80} gives 0x80000001L, a positive long.
            y = y | (0xFFL << (shift) & ((long) b[i]) << (shift));
        }
        return y;
    }

    /**
     * Big-endian: index 0 holds the top byte and index 3 holds the lowest, which is the byte
     * getLogDynType takes.
     */
    public static byte[] intToByteArray(int a) {
        return new byte[]{
            (byte) ((a >> 24) & 0xFF),
            (byte) ((a >> 16) & 0xFF),
            (byte) ((a >> 8) & 0xFF),
            (byte) (a & 0xFF)
        };
    }

    /**
     * For 2 and 4 bytes, big-endian order reverses the bytes into temp so the little-endian
     * decoders read them correctly: 0x12 0x34 becomes {0x34, 0x12}, which is 0x1234. A 4-byte read
     * returns a Long from 0 to 0xFFFFFFFF, and 2- and 1-byte reads return an Integer. Any other
     * length reads only the first byte, whatever the byte order.
     */
    public static Object getValueByBytePointer(int offset, byte[] pLogData, int typeLen, ByteOrder byteOrder) {
        byte[] temp = new byte[typeLen];
        if (typeLen == 4) {
            if (byteOrder.equals(ByteOrder.LITTLE_ENDIAN)) {
                System.arraycopy(pLogData, offset, temp, 0, typeLen);
                return byteArrayToLong(temp);
            }

            for (int i = 0; i < typeLen; i++) {
                temp[i] = pLogData[typeLen - i - 1 + offset];
            }
            return byteArrayToLong(temp);
        } else if (typeLen == 2) {
            if (byteOrder.equals(ByteOrder.LITTLE_ENDIAN)) {
                System.arraycopy(pLogData, offset, temp, 0, typeLen);
                return byteArrayToInt(temp);
            }

            for (int i = 0; i < typeLen; i++) {
                temp[i] = pLogData[typeLen - i - 1 + offset];
            }
        } else {
            temp[0] = pLogData[offset];
        }

        return byteArrayToInt(temp);
    }

    /**
     * offset is a length: offset bytes are copied from begin. Each byte becomes one character
     * under ISO-8859-1, then NUL characters are removed, so a field padded with zero bytes yields
     * just its text.
     */
    public static String getStringFromBytes(int begin, int offset, byte[] bytes) {
        byte[] temp = new byte[offset];
        System.arraycopy(bytes, begin, temp, 0, begin + offset - begin);
        return filterCode(getStringFromBytes(temp));
    }

    public static String getStringFromBytes(byte[] bytes) {
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    /**
     * Little-endian and unsigned per byte: {0x10, 0x02} gives 0x0210, which is 528. offset must be
     * at least 1 because temp[0] is read.
     */
    public static int getIntFromBytes(int begin, int offset, byte[] bytes) {
        byte[] temp = new byte[offset];
        System.arraycopy(bytes, begin, temp, 0, begin + offset - begin);
        int res = (temp[0] & 0xff);
        for (int i = 1; i < offset; ++i) {
            res |= ((temp[i] & 0xff) << (i * 8));
        }
        return res;
    }

    /**
     * 过滤给定的字符串中的截断符
     *
     * @param string 给定的字符串
     * @return 过滤截断之后的字符串
     */
    private static String filterCode(String string) {
        String temp = string;
        if (string != null) {
            // A single zero byte decodes to U+0000 under ISO-8859-1. Every occurrence is removed,
            // not only a trailing run.
            byte[] zero = new byte[1];
            String nul = LogParserUtil.getStringFromBytes(zero);
            temp = temp.replace(nul, "");
        }
        return temp;
    }

    /**
     * 获取日志前缀
     *
     * @return 日志前缀
     */
    public static String logPrefix(LogDynType logDynType) {
        // INFO_DIAG has no case here, so it falls to the default % along with any other type.
        switch (logDynType.getInfoType()) {
            case INFO_TRAP:
                return "#";

            case INFO_DEBUG:
                return "*";

            default:
                return "%";
        }
    }

    /**
     * 获取日志后缀
     *
     * @return 日志后缀
     */
    public static String logPostFix(LogDynType logDynType) {
        switch (logDynType.getInfoType()) {
            case INFO_TRAP:
                return "(t)";

            case INFO_DEBUG:
                return "(d)";

            case INFO_DIAG:
                return "(D)";

            default:
                return "(l)";
        }
    }
}
