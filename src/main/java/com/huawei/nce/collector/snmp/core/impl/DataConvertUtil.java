/*
 * Converts values between the collector's text and number forms and raw SNMP byte payloads,
 * choosing the conversion by a one-byte syntax code. convertToSnmpValue encodes outbound values.
 * convertToNSValue decodes inbound bytes in two dispatch stages, and makeIndexOid with
 * convertToIndexOid builds dotted table-index suffixes. The helpers cover hex bit strings,
 * hyphenated MAC strings, IPv4 and IPv6 addresses, base-128 OIDs, date-time octets and big-endian
 * integers. Text encoding and decoding read the GBK flag from the SnmpConfigInfo singleton on
 * every call, so a change to that flag affects later conversions at once.
 */
package com.huawei.nce.collector.snmp.core.impl;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.snmp.core.SnmpConfigInfo;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Deque;
import java.util.LinkedList;
import java.util.Locale;

/**
 * 数据转换工具类
 *
 */
public final class DataConvertUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DataConvertUtil.class);

    /**
     * decode2GBK and decode2UTF8 replace this NUL character with a space, so zero padding in a
     * payload never reaches the returned text as NUL characters.
     */
    private static final char CHAR_SZBUFEND = (char) 0;
    private static final char CHAR_SPACE = (char) ' ';
    /**
     * At index 8 of the 11-byte time form this byte marks a positive UTC offset; any other byte
     * there is printed as a negative offset.
     */
    private static final byte ASCALL_PLUS = '+';
    private static final int BIT_MASK_0XFF = 0xFF;
    private static final int BIT_MASK_0X80 = 0x80;
    private static final int BIT_MASK_0X7F = 0x7F;
    /**
     * byte2Oid shifts by this many bits between base-128 groups.
     */
    private static final int BIT_7 = 7;

    /**
     * These constants name positions in the date-time and IPv6 byte arrays.
     */
    private static final int ARRAY_INDEX_0 = 0;
    private static final int ARRAY_INDEX_1 = 1;
    private static final int ARRAY_INDEX_2 = 2;
    private static final int ARRAY_INDEX_3 = 3;
    private static final int ARRAY_INDEX_4 = 4;
    private static final int ARRAY_INDEX_5 = 5;
    private static final int ARRAY_INDEX_6 = 6;
    private static final int ARRAY_INDEX_7 = 7;
    private static final int ARRAY_INDEX_8 = 8;
    private static final int ARRAY_INDEX_9 = 9;
    private static final int ARRAY_INDEX_10 = 10;
    private static final int ARRAY_INDEX_11 = 11;
    private static final int ARRAY_INDEX_12 = 12;
    private static final int ARRAY_INDEX_13 = 13;
    private static final int ARRAY_INDEX_14 = 14;
    private static final int ARRAY_INDEX_15 = 15;
    /**
     * datetimeToBytes reads an offset only when the split input has more than this many tokens.
     */
    private static final int TIME_ARRAY_LENGTH_7 = 7;

    private DataConvertUtil() {
    }

    /**
     * ns下行指令根据 syntax 进行数据转换
     */
    public static String convertToSnmpValue(Object nsValue, byte syntax) {
        // Every branch calls toString, so nsValue must be non-null. Syntax 3 expects dotted hex
        // such as "0A.FF", which becomes one char per byte.
        if (syntax == 3) {
            return bitSet2Bytes(nsValue.toString());
        } else if (syntax == -2) {
            // Each MAC part becomes one code point, so "00-1A-FF" yields the three chars 0, 26 and
            // 255.
            int[] codePoint = macStr2Ints(nsValue.toString());
            return new String(codePoint, 0, codePoint.length);
        } else if (syntax == -4) {
            // Each colon group must carry at least four hex digits; see ipV6ToBytes.
            return ipV6ToBytes(nsValue.toString());
        } else {
            return nsValue.toString();
        }
    }

    /**
     * snmp上行数据转换 默认用 UTF-8 编码
     */
    public static Object convertToNSValue(byte[] snmpValue, byte syntax) {
        // The first stage returns null only for syntaxes it does not handle. Its converters return
        // "" rather than null, so a handled syntax never falls through to the second stage.
        Object resultData = convertToNSValueProcess1(snmpValue, syntax);
        if (resultData == null) {
            resultData = convertToNSValueProcess2(snmpValue, syntax);
        }
        return resultData;
    }

    /**
     * Handles the syntaxes that decode to text; any other code returns null.
     */
    private static Object convertToNSValueProcess1(byte[] snmpValue, byte syntax) {
        Object resultData = null;
        if (syntax == 3) {
            resultData = byte2BitSetStr(snmpValue);
        } else if (syntax == -2) {
            resultData = int2MacStr(snmpValue);
        } else if (syntax == -3) {
            resultData = byte2TimeStr(snmpValue);
        } else if (syntax == 64) {
            resultData = byte2IP(snmpValue);
        } else if (syntax == -4) {
            resultData = byte2IPV6(snmpValue);
        } else if (syntax == 6) {
            resultData = byte2Oid(snmpValue);
        } else if (syntax == 4) {
            resultData = decode2GBK(snmpValue);
        }
        return resultData;
    }

    /**
     * Syntax 2 yields a boxed Integer of at most 4 bytes, and 66, 67 and 70 yield an unsigned Long
     * built from all the bytes. Syntax 8 is UTF-8 with NULs turned into spaces. Any other code is
     * plain UTF-8 with NULs kept.
     */
    private static Object convertToNSValueProcess2(byte[] snmpValue, byte syntax) {
        Object resultData;
        if (syntax == 2) {
            resultData = byte2Int(snmpValue);
        } else if (syntax == 66) {
            resultData = byte2Long(snmpValue);
        } else if (syntax == 67) {
            resultData = byte2Long(snmpValue);
        } else if (syntax == 70) {
            resultData = byte2Long(snmpValue);
        } else if (syntax == 8) {
            resultData = decode2UTF8(snmpValue);
        } else {
            resultData = new String(snmpValue, StandardCharsets.UTF_8);
        }
        return resultData;
    }

    /**
     * 转换索引字段
     */
    public static String makeIndexOid(String[] indexValue, byte[] syntax) {
        // Null arrays or arrays of unequal length give an empty string rather than a partial
        // suffix.
        if (indexValue == null || syntax == null || indexValue.length != syntax.length) {
            return "";
        }

        StringBuilder result = new StringBuilder("");

        int indexValueLength = indexValue.length;
        boolean first = true;
        for (int i = 0; i < indexValueLength; i++) {
            String oid = convertToIndexOid(indexValue[i], syntax[i]);
            if (!oid.isEmpty()) {
                if (first) {
                    first = false;
                } else {
                    result.append('.');
                }
                result.append(oid);
            }

        }

        return result.toString();
    }

    /**
     * 转换索引字段 辅助
     */
    private static void cheakTypeHelp(StringBuilder result, Object indexValue, byte syntax) {
        // Appends the plain text of the numeric syntaxes 2, 65, 66, 67 and 70. Any other syntax
        // leaves the builder empty for the branches in convertToIndexOid.
        boolean isRightTypeHelp = (syntax == 2 || syntax == 65 || syntax == 66);
        if (isRightTypeHelp || syntax == 67 || syntax == 70) {
            result.append(indexValue.toString());
        }
    }

    /**
     * 转换索引字段
     */
    public static String convertToIndexOid(Object indexValue, byte syntax) {
        StringBuilder result = new StringBuilder("");

        cheakTypeHelp(result, indexValue, syntax);

        // The helper does not cover syntax 64, so this branch appends the dotted address text as
        // is.
        if (syntax == 64) {
            result.append(indexValue.toString());
        } else if (syntax == 6) {
            String value = indexValue.toString();
            result.append(value.split("\\.").length).append('.').append(value);
        } else if (syntax == 4 || syntax == 68) {
            // A string index is its UTF-8 byte count followed by each byte as an unsigned value.
            // "ab" becomes "2.97.98", and a non-ASCII character adds several bytes.
            String value = indexValue.toString();
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            result.append(bytes.length);
            for (byte b : bytes) {
                result.append('.');
                result.append(b & BIT_MASK_0XFF);
            }
        } else if (syntax == -2) {
            // The cast requires a String. MAC parts are emitted without a length prefix, so
            // "00-1A" becomes "0.26".
            String value = (String) indexValue;
            int[] macBytes = macStr2Ints(value);
            boolean first = true;
            for (int macByte : macBytes) {
                if (first) {
                    first = false;
                } else {
                    result.append('.');
                }
                result.append(macByte);
            }
        } else if (result.length() == 0) {
            // 数值类型已由 cheakTypeHelp 追加
            result.append(indexValue.toString());
        }

        // For numeric syntaxes the helper's text is the whole result, because the last branch runs
        // only while the builder is still empty. An unknown syntax falls back to the value's text.
        return result.toString();
    }

    /**
     * byte转为BitSet bytes
     */
    public static String byte2BitSetStr(byte[] bytes) {
        // A null input and an empty array both give "".
        if (null == bytes) {
            return "";
        }
        StringBuilder sb = new StringBuilder("");
        boolean first = true;
        for (byte aByte : bytes) {
            if (first) {
                // %02X prints a byte as unsigned, so {0x0A,(byte)0xFF} becomes "0A.FF", the form
                // that bitSet2Bytes parses back.
                sb.append(String.format(Locale.ENGLISH, "%02X", aByte));
                first = false;
            } else {
                sb.append(String.format(Locale.ENGLISH, ".%02X", aByte));
            }
        }
        return sb.toString();
    }

    /**
     * byte转为OID
     */
    public static String byte2Oid(byte[] bytes) {
        // A byte with the high bit set continues a subidentifier, and a byte with the high bit
        // clear ends it. {0x81,0x00} gives (1<<7)|0 = 128. Bytes after the last terminating byte
        // are not emitted.
        long subid = 0;
        Deque<Long> deqOid = new LinkedList<>();
        for (byte byValue : bytes) {
            if (0 != (byValue & BIT_MASK_0X80)) {
                subid = (subid | ((byValue & BIT_MASK_0X7F))) << BIT_7;
            } else {
                subid |= byValue;
                deqOid.addLast(subid);
                subid = 0;
            }
        }
        if (deqOid.isEmpty()) {
            return "";
        }
        int oidUnit = 40;
        subid = deqOid.getFirst() / oidUnit;
        Long firstSubid = deqOid.pollFirst();
        if (firstSubid == null) {
            return "";
        }
        StringBuilder strOid = new StringBuilder();
        // 首个编码值包含前两个子标识：X / 40 与 X % 40
        deqOid.addFirst(firstSubid % oidUnit);
        strOid.append(subid);
        for (long lValue : deqOid) {
            strOid.append('.').append(lValue);
        }
        return strOid.toString();
    }

    /**
     * 字符串转换为字节
     */
    public static byte[] getBytes(String setValue) {
        // UTF-8 is the default encoding. When the flag is "1" and some byte has its high bit set
        // (a non-ASCII character), the string is re-encoded as GBK. Pure ASCII is left alone
        // because it is identical in both encodings. If GBK is unavailable, the UTF-8 bytes are
        // kept.
        byte[] result = setValue.getBytes(StandardCharsets.UTF_8);
        if ("1".equals(SnmpConfigInfo.getInstance().getSnmpEncodeUsegbk())) {
            boolean defaultEncode = true;
            for (byte element : result) {
                if ((element & BIT_MASK_0X80) != 0) {
                    defaultEncode = false;
                    break;
                }
            }
            if (!defaultEncode) {
                try {
                    result = setValue.getBytes("GBK"); // 转换为GBK编码的字符
                } catch (UnsupportedEncodingException e) {
                    LOGGER.error("getBytes covert error: ", e);
                }
            }
        }
        return result;
    }

    /**
     * byte字节转为GBK字符串
     */
    public static String decode2GBK(byte[] snmpValue) {
        String resultData = null;
        // Only non-ASCII payloads are decoded as GBK with NULs turned into spaces. ASCII payloads,
        // a cleared flag and a decoding failure all fall back to UTF-8 with NULs kept, so the
        // result is never null.
        if ("1".equals(SnmpConfigInfo.getInstance().getSnmpEncodeUsegbk())) {
            boolean defaultEncode = true;
            for (byte element : snmpValue) {
                if ((element & BIT_MASK_0X80) != 0) {
                    defaultEncode = false;
                    break;
                }
            }

            if (!defaultEncode) {
                try {
                    String result = new String(snmpValue, "GBK");
                    resultData = result.replace(CHAR_SZBUFEND, CHAR_SPACE);
                } catch (UnsupportedEncodingException e) {
                    LOGGER.error("decode2GBK covert error: ", e);
                }
            }
        }

        if (null == resultData) {
            resultData = new String(snmpValue, StandardCharsets.UTF_8);
        }
        return resultData;
    }

    /**
     * byte字节转为UTF-8字符串
     */
    public static String decode2UTF8(byte[] snmpValue) {
        String resultData = null;
        try {
            // NULs are turned into spaces. The later fallback keeps them and runs only if UTF-8 is
            // reported unsupported.
            String result = new String(snmpValue, "UTF-8");
            resultData = result.replace(CHAR_SZBUFEND, CHAR_SPACE);

        } catch (UnsupportedEncodingException e) {
            LOGGER.error("decode2UTF8 covert error: ", e);

        }
        if (null == resultData) {
            resultData = new String(snmpValue, StandardCharsets.UTF_8);
        }
        return resultData;
    }

    /**
     * Ints转换为MAC字符串
     */
    public static String int2MacStr(byte[] nums) {
        // Gives uppercase hex joined by hyphens, so {0x00,0x1A,(byte)0xFF} becomes "00-1A-FF", the
        // form that macStr2Ints parses.
        if (null == nums) {
            return "";
        }
        StringBuilder sb = new StringBuilder("");
        boolean fisrt = true;
        for (byte num : nums) {
            if (fisrt) {
                sb.append(String.format(Locale.ENGLISH, "%02X", num));
                fisrt = false;
            } else {
                sb.append(String.format(Locale.ENGLISH, "-%02X", num));
            }
        }
        return sb.toString();
    }

    /**
     * byte转为时间字符串
     */
    public static String byte2TimeStr(byte[] bytes) {
        int noUTCBytesLength = 8;
        int uTCBytesLength = 11;
        // The 8-byte form has no UTC offset and the 11-byte form has one. Any other length gives
        // "".
        if (bytes.length != noUTCBytesLength && bytes.length != uTCBytesLength) {
            return "";
        }
        boolean isUTC = bytes.length == uTCBytesLength;
        // The year is big-endian in the first two bytes, so 0x07,0xDB gives 2011.
        int year = fromBytes(bytes[ARRAY_INDEX_0], bytes[ARRAY_INDEX_1]);
        String timeStr;
        if (isUTC) {
            String formatStr = (bytes[ARRAY_INDEX_8] == ASCALL_PLUS) ? "%d-%d-%d %02d:%02d:%02d.%d,+%d:%d"
                    : "%d-%d-%d %02d:%02d:%02d.%d,-%d:%d";

            // The other fields print as signed bytes without padding on the date or the offset.
            // {7,219,1,7,7,0,0,0,'+',8,0} gives "2011-1-7 07:00:00.0,+8:0", which datetimeToBytes
            // can parse back.
            timeStr = String.format(formatStr, year, bytes[ARRAY_INDEX_2], bytes[ARRAY_INDEX_3], bytes[ARRAY_INDEX_4],
                    bytes[ARRAY_INDEX_5], bytes[ARRAY_INDEX_6], bytes[ARRAY_INDEX_7], bytes[ARRAY_INDEX_9],
                    bytes[ARRAY_INDEX_10]);
        } else {
            timeStr = String.format("%d-%d-%d %02d:%02d:%02d.%d", year, bytes[ARRAY_INDEX_2], bytes[ARRAY_INDEX_3],
                    bytes[ARRAY_INDEX_4], bytes[ARRAY_INDEX_5], bytes[ARRAY_INDEX_6], bytes[ARRAY_INDEX_7]);
        }
        return timeStr;
    }

    /**
     * byte转为IPV6地址
     */
    public static String byte2IPV6(byte[] bytes) {
        int ipv6BytesLength = 16;
        // Requires exactly 16 bytes and prints eight groups of four uppercase hex digits with no
        // zero compression; otherwise gives "".
        if (bytes != null && bytes.length == ipv6BytesLength) {
            return String.format(
                    "%02X%02X:%02X%02X:%02X%02X:%02X%02X:%02X%02X:%02X%02X:%02X%02X:%02X%02X",
                    bytes[ARRAY_INDEX_0],
                    bytes[ARRAY_INDEX_1],
                    bytes[ARRAY_INDEX_2],
                    bytes[ARRAY_INDEX_3],
                    bytes[ARRAY_INDEX_4],
                    bytes[ARRAY_INDEX_5],
                    bytes[ARRAY_INDEX_6],
                    bytes[ARRAY_INDEX_7],
                    bytes[ARRAY_INDEX_8],
                    bytes[ARRAY_INDEX_9],
                    bytes[ARRAY_INDEX_10],
                    bytes[ARRAY_INDEX_11],
                    bytes[ARRAY_INDEX_12],
                    bytes[ARRAY_INDEX_13],
                    bytes[ARRAY_INDEX_14],
                    bytes[ARRAY_INDEX_15]);
        }
        return "";
    }

    /**
     * byte转为ip地址
     */
    public static String byte2IP(byte[] bytes) {
        int ipv4BytesLength = 4;
        if (bytes != null && bytes.length == ipv4BytesLength) {
            StringBuilder ipsb = new StringBuilder();
            boolean first = true;
            for (int i = ARRAY_INDEX_0; i < 4; i++) {
                if (first) {
                    ipsb.append(bytes[i] & BIT_MASK_0XFF);
                    first = false;
                } else {
                    ipsb.append('.').append(bytes[i] & BIT_MASK_0XFF);
                }
            }
            return ipsb.toString();
        }
        return "";
    }

    /**
     * byte转为默认字符串
     */
    public static String byte2DefaultStr(byte[] bytes) {
        String result;
        // Unlike decode2GBK this decodes every payload as GBK when the flag is set, keeps NULs,
        // and returns null if GBK is unavailable.
        if ("1".equals(SnmpConfigInfo.getInstance().getSnmpEncodeUsegbk())) {
            try {
                result = new String(bytes, "GBK");
            } catch (UnsupportedEncodingException e) {
                LOGGER.error("byte to str has error", e);
                result = null;
            }
        } else {
            result = new String(bytes, StandardCharsets.UTF_8);
        }
        return result;
    }

    /**
     * BitSet bytes转换为byte
     */
    public static String bitSet2Bytes(String bitSetStr) {
        // Each dot-separated hex token is cast to one byte, so "0A.FF" becomes {10,-1}. A non-hex
        // token throws NumberFormatException.
        String[] byteStr = bitSetStr.split("\\.");
        byte[] bitSets = new byte[byteStr.length];
        for (int i = 0; i < bitSets.length; i++) {
            bitSets[i] = (byte) Integer.parseInt(byteStr[i], 16);

        }
        try {
            // ISO-8859-1 maps each byte to one char from 0 to 255, so the string carries the raw
            // bytes unchanged.
            return new String(bitSets, "ISO8859_1");
        } catch (UnsupportedEncodingException e) {
            LOGGER.error(e.getMessage(), e);
            return new String(bitSets, StandardCharsets.UTF_8);
        }
    }

    /**
     * MAC转为int数组
     */
    public static int[] macStr2Ints(String macStr) {
        // "00-1A-FF" becomes {0,26,255}. Each part is parsed as hex and not range-checked.
        String[] byteStr = macStr.split("-");
        int[] bitSets = new int[byteStr.length];
        for (int i = 0; i < bitSets.length; i++) {
            bitSets[i] = Integer.parseInt(byteStr[i], 16);
        }
        return bitSets;
    }

    /**
     * IPv6 转换为字符串
     */
    public static String ipV6ToBytes(String bitSetStr) {
        // Only the first four characters of each group are read, so "FE80:0001" gives bytes FE,
        // 80, 00, 01. A group shorter than four characters, as in the "::" form, makes substring
        // throw.
        String[] byteStr = bitSetStr.split(":");
        int int2 = 2;
        int int4 = 4;
        byte[] bitSets = new byte[byteStr.length * int2];

        for (int i = 0; i < byteStr.length; i++) {
            bitSets[i * (int2)] = (byte) Integer.parseInt(byteStr[i].substring(0, int2), 16);
            bitSets[i * (int2) + 1] = (byte) Integer.parseInt(byteStr[i].substring(int2, int4), 16);
        }

        // ISO-8859-1 keeps one char per byte, matching bitSet2Bytes.
        return new String(bitSets, StandardCharsets.ISO_8859_1);
    }

    /**
     * byte转为 Str
     */
    public static String byte2StrInt(byte[] bytes) {
        // Concatenates uppercase hex with no separators, so {1,(byte)0xAB} becomes "01AB".
        if (null == bytes) {
            return "";
        }
        StringBuilder sb;
        sb = new StringBuilder("");
        for (byte b : bytes) {
            sb.append(String.format(Locale.ENGLISH, "%02X", b));
        }
        return sb.toString();
    }

    /**
     * byte转为Int
     */
    public static int byte2Int(byte[] bytes) {
        // Big-endian unsigned bytes of at most 4. {0x01,0x00} gives 256, four 0xFF bytes give -1,
        // and more than 4 bytes give 0.
        int maxByte2IntBytesLength = 4;
        if (null == bytes || bytes.length > maxByte2IntBytesLength) {
            return 0;
        }

        int length = bytes.length;
        int result = 0;
        for (int index = 0; index < length; index++) {
            result = (result << 8) | (bytes[index] & BIT_MASK_0XFF);
        }
        return result;
    }

    /**
     * Takes all the bytes big-endian. {0x00,0xFF,0xFF,0xFF,0xFF} gives 4294967295. Past 8 bytes
     * the leading bytes are shifted out, and a null input gives 0.
     */
    public static long byte2Long(byte[] bytes) {
        if (null == bytes) {
            return 0;
        }

        int length = bytes.length;
        long result = 0;
        for (int index = 0; index < length; index++) {
            result = (result << 8) | (BIT_MASK_0XFF & bytes[index]);
        }
        return result;
    }

    /**
     * byte转为 Timetick (00 -》0)
     */
    public static int byte2Timetick(byte[] bytes) {
        // Only a single byte is read, unsigned, so {(byte)0xC8} gives 200. Any other length or a
        // null input gives 0.
        if (null != bytes && bytes.length == 1) {
            return (bytes[0] & BIT_MASK_0XFF);
        }
        return 0;
    }

    /**
     * 时间转bytes
     *
     * @param dateTime 日期，如 2011-01-07 07:00:00.0 或 2011-01-07 07:00:00.0,+08:00
     * @return byte[]
     */
    public static byte[] datetimeToBytes(String dateTime) {
        int signpos = dateTime.indexOf(',');
        char sign = '+';
        if (signpos > 0) {
            // The sign must be read before the '+' and '-' characters are turned into separators
            // below. It defaults to '+'.
            sign = dateTime.charAt(signpos + 1);
        }

        int bytesSize = 11;
        byte[] bytes = new byte[bytesSize];
        // 格式如 2011-01-07 07:00:00.0,+08:00, 24小时制
        // 预处理，去掉逗号，将加号、空格、冒号和点转为中划线
        String[] timeArray = dateTime.trim().replace(",", "").replace('+', '-').replace(' ', '-').replace(':', '-')
                .replace('.', '-').split("-");
        // After that preprocessing, "2011-01-07 07:00:00.0,+08:00" splits into 9 tokens: year,
        // month, day, hour, minute, second, tenths, offset hours and offset minutes. A '-' offset
        // also splits cleanly.
        int hexSize = 8;
        try {
            int year = Integer.parseInt(timeArray[ARRAY_INDEX_0]);
            // The high byte comes first, so 2011 gives 0x07 then 0xDB, matching fromBytes.
            bytes[ARRAY_INDEX_0] = (byte) ((year >> hexSize) & BIT_MASK_0XFF);
            bytes[ARRAY_INDEX_1] = (byte) (year & BIT_MASK_0XFF);
            bytes[ARRAY_INDEX_2] = (byte) (Integer.parseInt(timeArray[ARRAY_INDEX_1]) & BIT_MASK_0XFF);
            bytes[ARRAY_INDEX_3] = (byte) (Integer.parseInt(timeArray[ARRAY_INDEX_2]) & BIT_MASK_0XFF);
            bytes[ARRAY_INDEX_4] = (byte) (Integer.parseInt(timeArray[ARRAY_INDEX_3]) & BIT_MASK_0XFF);
            bytes[ARRAY_INDEX_5] = (byte) (Integer.parseInt(timeArray[ARRAY_INDEX_4]) & BIT_MASK_0XFF);
            bytes[ARRAY_INDEX_6] = (byte) (Integer.parseInt(timeArray[ARRAY_INDEX_5]) & BIT_MASK_0XFF);
            bytes[ARRAY_INDEX_7] = (byte) (Integer.parseInt(timeArray[ARRAY_INDEX_6]) & BIT_MASK_0XFF);
            // More than 7 tokens means an offset is present. Otherwise a "+0:0" offset is written,
            // so the result is always the 11-byte form.
            if (timeArray.length > TIME_ARRAY_LENGTH_7) {
                bytes[ARRAY_INDEX_8] = (byte) sign;
                bytes[ARRAY_INDEX_9] = (byte) (Integer.parseInt(timeArray[ARRAY_INDEX_7]) & BIT_MASK_0XFF);
                bytes[ARRAY_INDEX_10] = (byte) (Integer.parseInt(timeArray[ARRAY_INDEX_8]) & BIT_MASK_0XFF);
            } else {
                bytes[ARRAY_INDEX_8] = (byte) ASCALL_PLUS;
                bytes[ARRAY_INDEX_9] = (byte) 0;
                bytes[ARRAY_INDEX_10] = (byte) 0;
            }
        } catch (Exception e) {
            // A parse error or a missing token is logged, and the array is returned with its
            // unfilled bytes left at zero.
            LOGGER.error("", e);
        }
        return bytes;
    }

    /**
     * 将2个byte转为一个整形 value 0xFF, 0xFF -> 65535
     */
    public static int fromBytes(byte b1, byte b2) {
        // The masks stop sign extension, so (byte)0x07 and (byte)0xDB give 2011.
        return (b1 & BIT_MASK_0XFF) << 8 | (b2 & BIT_MASK_0XFF);
    }

    /**
     * long转换成Long
     */
    public static Long long2Long(Object longs) {
        // Expects a long array of at least two elements, with the low 32 bits at index 0 and the
        // high 32 bits at index 1. {5,1} gives 4294967301, and null gives 0.
        long[] values = (long[]) longs;

        long resutlt = 0L;
        if (null != values) {
            resutlt = (values[1] << 32) | (values[0]);
        }
        return resutlt;
    }
}
