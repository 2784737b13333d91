/*
 * String helpers for byte and number conversion, splitting and joining, mostly thin wrappers over
 * commons-lang StringUtils; findLinesWhichContains builds on makeResponse2Lines to filter
 * command-response lines.
 */
package com.huawei.nce.anscript.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * 字符串处理工具类
 */
public final class StringHelper {
    private static final int NUM_HEXADECIMAL = 0xFF;
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(StringHelper.class);

    private StringHelper() {

    }

    /**
     * byteToString
     *
     * @param bytes     bytes
     * @param separator separator
     * @param radix     radix
     * @return String
     */
    public static String toHexString(byte[] bytes, String separator, int radix) {
        // Digits per byte are round(log 256 / log radix): 2 for radix 16 and 8 for radix 2. Radix
        // 10 also gives 2, so values of 100 and up are appended with three digits.
        int digits = (int) Math.round((float) Math.log(256.0) / Math.log(radix));
        StringBuffer buf = new StringBuffer(bytes.length * (digits + 1));
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                buf.append(separator);
            }
            // Masking maps negative bytes to 0–255, so {0x0a, (byte) 0xff} with ":" and radix 16
            // gives "0a:ff".
            int v = bytes[i] & 0xFF;
            String val = Integer.toString(v, radix);
            for (int j = 0; j < digits - val.length(); j++) {
                buf.append('0');
            }
            buf.append(val);
        }
        return buf.toString();
    }

    /**
     * stringToHex
     *
     * @param strings strings
     * @param radix   radix
     * @return stringToHex
     */
    public static String stringToHex(String[] strings, int radix) {
        StringBuffer buf = new StringBuffer();

        try {
            for (String s : strings) {
                // Appends unpadded lowercase hex with no separator, so {"10", "255"} in radix 10
                // gives "aff". On the first entry that fails to parse, the error is logged and the
                // text built so far is returned.
                buf.append(String.format(Locale.ENGLISH, "%x", Integer.parseInt(s, radix)));
            }
        } catch (IllegalArgumentException e) {
            LOGGER.error(e.getMessage());
        }

        return buf.toString();
    }

    /**
     * hexToString
     *
     * @param strings strings
     * @param radix   radix
     * @return hex
     */
    public static String hexToString(String[] strings, int radix) {
        StringBuffer svrProfName = new StringBuffer();
        for (String string : strings) {
            // MathUtils.toInt returns 0 for input it cannot parse, so such entries are dropped
            // along with real zero codes; {"41", "00", "42"} in radix 16 gives "AB".
            int ascii = MathUtils.toInt(string, radix);
            if (ascii != 0) {
                svrProfName.append((char) ascii);
            }
        }
        return svrProfName.toString();
    }

    /**
     * 给字符串加上特殊字符
     *
     * @param content 原字符串
     * @param symbol  添加在字符串两端的字符
     * @return 加上特殊字符后的字符串
     */
    public static String formatString(String content, String symbol) {
        if (content == null) {
            return "";
        }
        return symbol + content + symbol;
    }

    /**
     * @param text      待拆分的字符串
     * @param splitChar 分隔字符
     * @return 拆分结果
     */
    public static String[] split(String text, String splitChar) {
        // StringUtils.split treats splitChar as a set of characters and drops empty tokens.
        return StringUtils.split(text, splitChar);
    }

    /**
     * @param text 待判断的字符串
     * @return 是否非空白
     */
    public static boolean isNotBlank(String text) {
        return StringUtils.isNotBlank(text);
    }

    /**
     * @param text 待判断的字符串
     * @return 是否空白
     */
    public static boolean isBlank(String text) {
        return StringUtils.isBlank(text);
    }

    /**
     * 响应行->查找包含关键字的响应行
     *
     * @param cmdResponse 响应内容
     * @param key         关键字
     * @return 对应关键字的响应行
     */
    public static List<String> findLinesWhichContains(String cmdResponse, String key) {
        List<String> lines = new ArrayList<>();
        String[] responsedLines = makeResponse2Lines(cmdResponse);

        for (String line : responsedLines) {
            // The match is case-sensitive and is made on whole lines as produced by
            // makeResponse2Lines.
            if (line.contains(key)) {
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * 将响应分为多个行(换行符可能是'\r' | '\n')
     *
     * @param cmdResponse 响应内容
     * @return 响应行
     */
    public static String[] makeResponse2Lines(String cmdResponse) {
        String[] cmdResponseLines = null;
        // 含换行符时，去掉回车后按换行拆分
        if (cmdResponse.contains("\n")) {
            // The whole text is trimmed after the carriage returns are removed, so leading and
            // trailing blank lines vanish; a null response throws NullPointerException.
            String trimStr = cmdResponse.replace("\r", "").trim();
            cmdResponseLines = trimStr.split("\n");
        } else {
            // Without any newline the text is split on carriage returns only and is not trimmed.
            cmdResponseLines = cmdResponse.split("\r");
        }

        return cmdResponseLines;

    }

    public static String join(Object[] objs, final String joinStr) {
        return StringUtils.join(objs, joinStr);
    }

}
