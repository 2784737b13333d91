/*
 * Static string helpers: null-aware equality and emptiness checks, thin commons-lang3 delegates,
 * NFKC normalization applied only to strings whose characters all lie in U+0000–U+00FF, removal of
 * raw and percent-encoded CR/LF, and a compact current-time string.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.string;

import com.huawei.baize.base.time.TimeConvertUtils;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public final class StringUtil {
    public static final String EMPTY = "";

    private static final int RADIX_16 = 16;

    private static final char HAN_MIN = '\u4e00';

    private static final char HAN_MAN = '\u9fbb';

    private static final String DATE_TIME_FORMAT = "yyyyMMdd HHmmss";

    private StringUtil() {
    }

    /**
     * A null first argument yields false even when the second is also null, so two nulls are not
     * equal.
     */
    public static boolean equals(String str1, String str2) {
        if (str1 == null) {
            return false;
        }
        return str1.equals(str2);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static String join(Object... elements) {
        return StringUtils.join(elements);
    }

    public static boolean isBlank(String str) {
        return StringUtils.isBlank(str);
    }

    /*
     * 字符串规范化
     */
    public static String stringNormalize(String str) {
        // Strings holding any character above U+00FF, such as Han text, come back unchanged; e.g.
        // a no-break space U+00A0 in an otherwise single-byte string becomes an ordinary space.
        return str != null && haveAllHalfChar(str) ? Normalizer.normalize(str, Normalizer.Form.NFKC) : str;
    }

    /*
     * 检查字符串是否全部为半角
     */
    private static boolean haveAllHalfChar(String input) {
        boolean result = true;
        // Matches one character outside U+0000–U+00FF; it is compiled on every call, the loop
        // stops at the first hit, and a null input counts as all half-width.
        Pattern pattern = Pattern.compile("[^\\x00-\\xff]");
        if (input == null) {
            return result;
        }
        for (char ch : input.toCharArray()) {
            String temp = String.valueOf(ch);
            if (pattern.matcher(temp).matches()) {
                result = false;
                break;
            }
        }
        return result;
    }

    /*
     * 去除换行符等非法字符串
     */
    public static String formatStr2Line(String log) {
        List<String> list = new ArrayList<>();
        list.add("%0d");
        list.add("\r");
        list.add("%0a");
        list.add("\n");
        // A null log throws here; the replacements that follow are literal and case-sensitive, so
        // "a%0db\r\n" becomes "ab".
        String encode = Normalizer.normalize(log, Normalizer.Form.NFKC);
        for (String illegalString : list) {
            encode = encode.replace(illegalString, "");
        }

        return encode;
    }

    public static String getDateTimeFormat() {
        final String colonStr=":";
        // Strips every hyphen and colon from the timestamp text; both are literal characters in
        // the regex.
        return TimeConvertUtils.getLocalDateTimeNowNoWeek().replaceAll("-", "").replaceAll(colonStr,"");
    }

}
