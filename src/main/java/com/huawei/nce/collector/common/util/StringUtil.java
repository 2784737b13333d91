package com.huawei.nce.collector.common.util;

import com.huawei.baize.base.array.ArraySubsetUtils;
import com.huawei.baize.base.string.StringCheckUtils;

import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 字符串常用方法
 *
 */
public final class StringUtil {

    private static final int BASE_ID_BITS = 16;

    private static final int FORMATSTR_LEN = 2;

    private StringUtil() {
    }

    /**
     * 返回无换行的字符串
     * @param log 含有%0d %0a字符的链接
     * @return 输出字符串
     */
    public static String formatStr2Line(String log) {
        List<String> list = new ArrayList<>();
        list.add("%0d");
        list.add("\r");
        list.add("%0a");
        list.add("\n");
        String encode = Normalizer.normalize(log, Normalizer.Form.NFKC);

        for (String illegalString : list) {
            encode = encode.replace(illegalString, "");
        }
        return encode;
    }

    /**
     * Convert the empty string back to an empty string, and do nothing if the string is a non-empty string
     *
     * @param str String content
     * @return Empty string that needs to be replaced
     */
    public static String convertEmptyString(String str) {
        return str == null ? "" : str;
    }

    /**
     * 判断字符串是否为空
     *
     * @param str 待判断字符串
     * @return true:为空 false:非空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * 将字符数组的内容清0
     *
     * @param chararr 字符数组
     */
    public static void clearCharArray(char[] chararr) {
        if (null == chararr) {
            return;
        }

        if (0 == chararr.length) {
            return;
        }

        // 将字符串内容清空。字符串使用存在常会出现问题，尽量使用字符数组，而不要使用字符串
        // CHECKSTYLE:OFF
        Arrays.fill(chararr, (char) 0);
        // CHECKSTYLE:ON
    }

    /**
     * 将字节数组的内容清0
     *
     * @param bytearr 字节数组
     */
    public static void clearByteArray(byte[] bytearr) {
        if (null == bytearr) {
            return;
        }

        if (0 == bytearr.length) {
            return;
        }

        // 将字符串内容清空。字符串使用存在常会出现问题，尽量使用字符数组，而不要使用字符串
        // CHECKSTYLE:OFF
        Arrays.fill(bytearr, (byte) 0);
        // CHECKSTYLE:ON
    }

    /**
     * 转换生成字符数组，请在转换完成后调用clear方法,将源数据清空
     *
     * @param src 以%s作为被替换的标识，仅支持一个替换
     * @param addstr 替换内容
     * @return 转换后字符数组
     */
    public static char[] format(char[] src, char[] addstr) {
        int index = indexOf(src, new char[] {'%', 's'}, 0);
        char[] result = null;
        if (index >= 0) {
            int srclen = src.length;
            int addstrlen = addstr.length;
            result = new char[srclen - FORMATSTR_LEN + addstrlen];
            System.arraycopy(src, 0, result, 0, index);
            System.arraycopy(addstr, 0, result, index, addstrlen);
            System.arraycopy(src, index + FORMATSTR_LEN, result, index + addstrlen, srclen - FORMATSTR_LEN - index);
        }
        // 无替换标识时原样返回源数组，不能清空
        if (result != null) {
            clearCharArray(src);
        }
        clearCharArray(addstr);

        return result == null ? src : result;
    }

    /**
     * 检索字串在字符数组中的位置
     *
     * @param src 被检索字符数组
     * @param des 检索字串
     * @param fromIndex 检索字符数组中的起始位置
     * @return 字串在字符数组中的位置
     */
    public static int indexOf(char[] src, char[] des, int fromIndex) {
        return ArraySubsetUtils.indexOf(src, des, fromIndex);
    }

    /**
     * NFKC字符规范化，将需要转义的字符，如:*相应字符转为正常字符
     *
     * @param str 待规范化字符串
     * @return 规范化后字符
     */
    public static String stringNormalize(String str) {
        if (null == str) {
            return str;
        }

        if (!haveAllHalfChar(str)) {
            return str;
        }

        return Normalizer.normalize(str, Normalizer.Form.NFKC);
    }

    /**
     * 判断字符串中是否所有字符都是半角字符
     *
     * @param input 待转换字符串
     * @return true:所有字符都是半角字符，false:存在非半角字符
     */
    public static boolean haveAllHalfChar(String input) {
        return StringCheckUtils.withAllHalfChar(input);
    }

    /**
     * 将字符数组编码为UTF-8格式的字节数组，编码结果尾部如存在补位的0，会将其去掉
     *
     * @param text 字符格式数据
     * @return 字节格式数据
     */
    public static byte[] decodePlainTextNoPadding(char[] text) {
        if (text == null) {
            return new byte[0];
        }

        if (text.length == 0) {
            return new byte[0];
        }

        Charset charset = Charset.forName("UTF-8");
        CharBuffer charBuffer = CharBuffer.wrap(text);
        byte[] encoded = charset.encode(charBuffer).array();
        int length = encoded.length;

        for (int i = encoded.length - 1; i >= 0; i--) {
            if (encoded[i] != 0) {
                break;
            }
            length--;
        }

        byte[] result = new byte[length];
        System.arraycopy(encoded, 0, result, 0, length);
        Arrays.fill(encoded, (byte) 0);
        return result;
    }

    /**
     * 将string 转换成char array
     *
     * @param str 待转换字符串
     * @return char array
     */
    public static char[] toCharArray(String str) {
        return str == null ? new char[0] : str.toCharArray();
    }

    /**
     * 将设备ID格式转换为北向格式并返回
     *
     * @param phyNeIdStr 设备ID
     * @return 转换为北向格式后ID
     */
    public static int strIdToInt(String phyNeIdStr) {
        String[] ids = phyNeIdStr.split("-");
        int extId = Integer.parseInt(ids[0]);
        int baseId = Integer.parseInt(ids[1]);
        return (extId << BASE_ID_BITS) + baseId;
    }
}
