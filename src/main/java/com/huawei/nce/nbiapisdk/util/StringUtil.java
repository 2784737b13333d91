package com.huawei.nce.nbiapisdk.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 基本功能描述：工具类<br>
 *
 */
public final class StringUtil {

    // 32比特的最大值（用于表示无符号整数）
    public static final long MAX_VALUE = 4294967295L;

    /**
     * Shared by all callers. Its zero length means nothing can be written into it.
     */
    public static final byte[] emptyAry = new byte[] {};

    public static final char[] emptyCharAry = new char[] {};

    public static final String EMPTY = "";

    public static final String COMMA = ",";

    public static final String SPACE = " ";

    private static final OssLog LOGGER = OssLogFactory.getLogger(StringUtil.class);

    /**
     * 1 to 10 digits with no sign. Ten-digit values such as 9999999999 match but do not fit in an
     * int.
     */
    private static final Pattern NUMBER_REGEX = Pattern.compile("\\d{1,10}");

    private StringUtil() {

    }

    /**
     * 基本功能描述：byte转字符串
     * 
     * @param data the data value
     * @return String 字符串
     */
    public static String byteToString(byte[] data) {
        if (data == null) {
            return null;
        }
        if (data.length == 0) {
            return EMPTY;
        }
        return new String(data, Charset.forName("UTF-8"));
    }

    /**
     * 基本功能描述：字符串转byte
     * 
     * @param data the data value
     * @return byte[] byte字节流
     */
    public static byte[] stringToByte(String data) {
        if (data == null) {
            return null;
        }
        if (data.isEmpty()) {
            return emptyAry;
        }
        return data.getBytes(Charset.forName("UTF-8"));
    }

    /**
     * 基本功能描述：字符串转byte, data为null或空时返回nullValue的字节
     * 
     * @param data the data value
     * @param nullValue the nullValue value
     * @return byte[] byte字节流
     */
    public static byte[] stringToByte(String data, String nullValue) {
        if (data == null || data.isEmpty()) {
            // If nullValue is itself null, the result is null.
            return stringToByte(nullValue);
        }
        return data.getBytes(Charset.forName("UTF-8"));
    }

    /**
     * 基本功能描述：字符串转byte, 如果data为空， 直接返回emptyAry
     * 
     * @param data the data value
     * @return byte[] byte字节流
     */
    public static byte[] stringToByteEx(String data) {
        if (data == null || data.isEmpty()) {
            return emptyAry;
        }
        return data.getBytes(Charset.forName("UTF-8"));
    }

    /**
     * 基本功能描述：字符串转long，为空或非法时返回-1
     * 
     * @param str the str value
     * @return long the return value
     */
    public static long stringTolong(String str) {
        // A parsed "-1" cannot be told apart from empty or invalid input.
        long longRet = -1;
        if (null == str || str.isEmpty()) {
            return longRet;
        }

        try {
            longRet = Long.parseLong(str);
        } catch (NumberFormatException e) {
            LOGGER.error("NumberFormatException: For invalid input str {}", str);
        }
        return longRet;
    }

    /**
     * 基本功能描述：字符串转int，为空或非法时返回-1
     * 
     * @param intstr the intstr value
     * @return int 结果值
     */
    public static int stringToInt(String intstr) {
        // -1 is both a valid result and the failure value.
        int num = -1;
        if (null == intstr || intstr.isEmpty()) {
            return num;
        }

        try {
            num = Integer.parseInt(intstr);
        } catch (NumberFormatException e) {
            LOGGER.error("NumberFormatException: For invalid input intstr {}", intstr);
            num = -1;
        }
        return num;
    }

    /**
     * 基本功能描述：int转字符串
     * 
     * @param value the value value
     * @return String 字符串
     */
    public static String intToString(int value) {
        return String.valueOf(value);
    }

    /**
     * 基本功能描述：int转I4。大部分参数ACFM中定义的int兼容BigInt,这里做兼容处理
     * 兼容了负数溢出问题
     * 
     * @param param the param value
     * @return String 字符串
     */
    public static String intToStr(int param) {
        long tmpvalue = MAX_VALUE;
        // Only values below -1 are mapped to their unsigned 32-bit value, so -1 stays "-1" and may
        // still act as a marker. For example, -2 gives 4294967295 + (-2) + 1 = 4294967294.
        if (-1 > param) {
            tmpvalue = tmpvalue + param + 1;
            return String.valueOf(tmpvalue);
        }
        return String.valueOf(param);
    }

    
    /**
     * 基本功能描述：Rbp的非负I4转string
     * @param param the param value
     * @return String 字符串
     */
    public static String intToStringTwo(int param) {
        long tmpvalue = MAX_VALUE;
        // Unlike intToStr, -1 is converted too, so every negative int reads as unsigned. For
        // example, -1 gives 4294967295.
        if (-1 >= param) {
            tmpvalue = tmpvalue + param + 1;
            return String.valueOf(tmpvalue);
        }
        return String.valueOf(param);
    }

    /**
     * int转字符串，小于-1的值按无符号数偏移2转换
     * 
     * @param param the param value
     * @return String 返回首部描述
     */
    public static String intToStrExt(int param) {
        long tmpvalue = MAX_VALUE;
        if (-1 > param) {
            // The offset is 2, not 1, so the result is one above the plain unsigned value. For
            // example, -2 gives 4294967295 + (-2) + 2 = 4294967295. -1 is left as "-1".
            tmpvalue = tmpvalue + param + 2;
            return String.valueOf(tmpvalue);
        }
        return String.valueOf(param);
    }
    
    /**
     * 基本功能描述：long转字符串
     * 
     * @param value the value value
     * @return String 字符串
     */
    public static String longToString(long value) {
        return String.valueOf(value);
    }

    /**
     * 基本功能描述：int转bool
     * 
     * @param value the value value
     * @return boolean 布尔值
     */
    public static boolean intToBool(int value) {
        // Negative values map to false along with zero.
        return value > 0;
    }

    /**
     * 基本功能描述：bool转int
     * 
     * @param value the value value
     * @return int 结果值
     */
    public static int boolToInt(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * bool2int
     * 
     * @param bValue the bValue value
     * @return int the return value
     */
    public static int bool2int(Boolean bValue) {
        if (bValue == null) {
            // -1 marks an absent value, apart from 0 for false.
            return -1;
        }
        return bValue ? 1 : 0;
    }

    /**
     * 基本功能描述：Boolean转boolean，如果为null,返回false
     * 
     * @param bValue the bValue value
     * @return boolean 布尔值
     */
    public static boolean bool2boolean(Boolean bValue) {
        if (bValue == null) {
            return false;
        }
        return bValue;
    }

    /**
     * 基本功能描述：String转boolean，如果为null or "", 返回false, else "true" return true
     * 
     * @param bValue the bValue value
     * @return boolean 布尔值
     */
    public static boolean string2boolean(String bValue) {
        if (isEmptyStr(bValue)) {
            return false;
        }
        // The match is exact and case-sensitive, so "TRUE" gives false.
        return "true".equals(bValue);
    }

    /**
     * 基本功能描述：字符串转浮点float
     * 
     * @param floatstr the floatstr value
     * @return float 结果值
     */
    public static float stringToFloat(String floatstr) {
        if (null == floatstr || floatstr.isEmpty()) {
            return 0f;
        }
        // Unlike stringToDouble, a malformed string throws NumberFormatException to the caller.
        return Float.valueOf(floatstr);
    }

    /**
     * 基本功能描述：字符串转浮点double
     * 
     * @param doublestr the doublestr value
     * @return double 返回值
     */
    public static double stringToDouble(String doublestr) {
        if (null == doublestr || doublestr.isEmpty()) {
            return 0.0;
        }

        Double doublee = null;
        try {
            doublee = Double.valueOf(doublestr);
        } catch (NumberFormatException e) {
            LOGGER.warn("Double.valueOf(doublestr) failed for {}", doublestr);
            return 0.0;
        }

        return doublee;
    }

    /**
     * 基本功能描述：float转字符串
     * 
     * @param value the value value
     * @return String 字符串
     */
    public static String floatToString(float value) {
        return String.valueOf(value);
    }

    /**
     * 基本功能描述：判断字符串是否为空
     * 
     * @param str the str value
     * @return true, if is empty str
     */
    public static boolean isEmptyStr(String str) {
        // Whitespace-only strings count as empty here and in every method that calls this.
        return str == null || str.trim().equals(EMPTY);
    }

    /**
     * 比较两个byte数组的值是否相等,相等返回true,否则返回false
     * 
     * @param one the one value
     * @param other the other value
     * @return true, if is equal
     */
    public static boolean isEqual(byte[] one, byte[] other) {
        if (one == null) {
            return (other == null);
        } else {
            if (other == null) {
                return false;
            }
            if (one.length != other.length) {
                return false;
            }
            for (int i = 0; i < one.length; i++) {
                if (one[i] != other[i]) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 比较两个string是否相等
     * 
     * @param one the one value
     * @param other the other value
     * @return true, if is equal
     */
    public static boolean isEqual(String one, String other) {
        if (one == null) {
            return (other == null);
        } else {
            return one.equals(other);
        }
    }

    /**
     * int转字符串。大部分参数ACFM中定义的int兼容BigInt,这里做兼容处理
     * 
     * @param param the param value
     * @return the string
     */
    public static String bigIntToStr(int param) {
        long tmpvalue = MAX_VALUE;
        // Every negative int is mapped to its unsigned value. For example, -1 gives "4294967295"
        // and Integer.MIN_VALUE gives "2147483648".
        if (0 > param) {
            tmpvalue = tmpvalue + param + 1;
            return String.valueOf(tmpvalue);
        }
        return String.valueOf(param);
    }

    /**
     * 字符串转int，兼容BigInt
     * 
     * @param strValue the str value
     * @return int 整型
     */
    public static int strToBigInt(String strValue) {
        if (strValue == null || strValue.trim().length() == 0) {
            return -1;
        }
        long tmpSrc;
        try {
            tmpSrc = Long.parseLong(strValue);
            // Negative inputs also take this branch. Below Integer.MIN_VALUE, parseInt throws and
            // the method returns -1. Text with surrounding blanks passes the trim check but fails
            // to parse, which also gives -1.
            if (tmpSrc <= Integer.MAX_VALUE) {
                return Integer.parseInt(strValue);
            }
        } catch (NumberFormatException e) {
            return -1;
        }
        // Reached only for values above Integer.MAX_VALUE. They wrap to the signed int with the
        // same low 32 bits. For example, 4294967295 gives -1 and 2147483648 gives
        // Integer.MIN_VALUE.
        return (int) (tmpSrc - MAX_VALUE - 1);
    }

    /**
     * strValue => Interger,扩展了BigInt=> Integer功能,使得使用该函数的地方不必区分是否存在BigInt.
     * 前提有一个:strValue表示的BigInt小于等于32位.
     * 特殊地,当strValue表示的BigInt正好是MAX_VALUE,那么溢出以后resultValue的值会变成-1,如需.根据实际情况,调用函数的地方特殊处理就行.
     * 
     * @param strValue the str value
     * @return the int
     */
    public static int stringToIntExt(String strValue) {
        if (strValue == null || strValue.trim().length() == 0) {
            return -1;
        }
        long tmpSrc;
        try {
            tmpSrc = Long.parseLong(strValue);
            if (tmpSrc <= Integer.MAX_VALUE) {
                return Integer.parseInt(strValue);
            }
        } catch (NumberFormatException e) {
            return -1;
        }
        // Same wrap as strToBigInt. An input of exactly 4294967295 comes back as -1, so it cannot
        // be told apart from the failure result.
        return (int) (tmpSrc - MAX_VALUE - 1);
    }

    /**
     * 基本功能描述：byte数字流转int
     * 
     * @param data the data value
     * @return int 结果值
     */
    public static int byteStrToInt(byte[] data) {
        if (data == null || data.length == 0) {
            return -1;
        }
        int ret = 0;
        int flag = 1;
        for (int i = 0; i < data.length; i++) {
            // 45 is the ASCII '-'. A sign is accepted only at index 0, and a lone "-" yields 0. A
            // '+' or any non-digit returns -1.
            if (i == 0 && data[i] == 45) {
                flag = -1;
            } else {
                // 48 is the ASCII '0'. A byte outside '0'..'9' makes the whole result -1.
                int value = data[i] - 48;
                if (value < 0 || value > 9) {
                    return -1;
                }
                // The exponent counts from the full array length. The sign byte adds nothing, so
                // the digits still get the right place values. For example, "-12" gives 1*10 + 2 =
                // 12, then -12.
                ret += value * Math.pow(10, data.length - i - 1);
            }
        }
        return flag * ret;
    }

    /**
     * 基本功能描述：int转byte数字流
     * 
     * @param i the i value
     * @return byte[] byte字节流
     */
    public static byte[] int2byteStr(int i) {
        return stringToByte(intToString(i));
    }

    /**
     * 转为大写
     * 
     * @param str the str value
     * @return String 结果值
     */
    public static String toUpperCase(String str) {
        return (str == null ? null : str.toUpperCase(Locale.US));
    }

    /**
     * 判断是否为数字
     * 
     * @param str the str value
     * @return boolean 布尔值
     */
    public static boolean isInteger(String str) {
        return (str == null ? false : NUMBER_REGEX.matcher(str).matches());
    }

    /**
     * 检查字符串是否是不带小数点的正数
     * 
     * @param str the str value
     * @return true num
     */
    public static boolean isNumeric(String str) {
        // "*" also matches the empty string, so "" counts as numeric. There is no sign or decimal
        // point.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();

    }

    /**
     * 删除字符串后面最后一个字符
     * 
     * @param value the value value
     * @return String 结果值
     */
    public static String removeLastChar(String value) {
        // Null and blank input are returned unchanged, so the length check below is always true.
        if (isEmptyStr(value)) {
            return value;
        }
        if (value.length() > 0) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    /**
     * <p>
     * 方法描述: 去除特殊字符
     * <p>
     * 
     * @param str the str value
     * @return String the return value
     */
    public static String getFilteredStr(String str) {
        if (isEmptyStr(str)) {
            return EMPTY;
        }
        String regEx = "[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\"]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        // Spaces between words are kept. Only the ends are trimmed after removal.
        return matcher.replaceAll(EMPTY).trim();
    }

    /**
     * 清除byte数组数据
     * 
     * @param data the data value
     */
    public static void clearBytes(byte[] data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.length; i++) {
            data[i] = 0;
        }
    }

    /**
     * 清除char数组数据
     * 
     * @param data the data value
     */
    public static void clearChars(char[] data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.length; i++) {
            data[i] = 0;
        }
    }

    /**
     * 字符串转换字节码<br>
     * 
     * @param str the str value
     * @return byte[] 字节码
     */
    public static byte[] str2Byte(String str) {
        if (null == str) {
            return null;
        }

        if (str.isEmpty()) {
            return emptyAry;
        }

        return str.getBytes(Charset.forName("UTF-8"));
    }
    
    /**
     * 字节码转换字符串<br>
     * 
     * @param bytes the bytes value
     * @return String 字符串
     */
    public static String byte2Str(byte[] bytes) {
        if (null == bytes) {
            return null;
        }

        if (0 == bytes.length) {
            return EMPTY;
        }

        return new String(bytes, Charset.forName("UTF-8"));
    }
    
    /**
     * 字符串转换日期类型<br>
     * 
     * @param str the str value
     * @return Date 日期
     */
    public static Date string2Date(String str) {
        Date date = null;
        if (null != str) {
            // A new formatter is made per call because SimpleDateFormat is not thread-safe.
            // Parsing uses the default time zone. Unparsable text gives null.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                date = df.parse(str);
            } catch (ParseException e) {
                LOGGER.error("Fail to parse " + str, e);
            }
        }
        return date;
    }
    
    /**
     * 基本功能描述：字符串转long
     * 
     * @param strLong the strLong value
     * @return long the return value
     */
    public static long stringToLong(String strLong) {
        // Same rule as stringTolong: -1 means both "-1" and failure.
        long longRet = -1;
        if (null == strLong || strLong.isEmpty()) {
            return longRet;
        }
        
        try {
            longRet = Long.parseLong(strLong);
        } catch (NumberFormatException e) {
            LOGGER.error("NumberFormatException: For invalid input strLong {}", strLong);
        }
        return longRet;
    }
    
    /**
     * <p>
     *  字符串翻转(内存中新生成一个字符串，这种方式常用于获取一次性使用的字符串)
     * <p>
     * 
     * @param str the str value
     * @return String 返回翻转后的新的字符串
     */
    public static String reverse(String str) {
        if (null == str || str.isEmpty()) {
            return str;
        }
        StringBuilder strReverse = new StringBuilder(str);
        return strReverse.reverse().toString();
    }
    
    /**
     * <p>
     *  验证ip合法性
     * <p>
     * 
     * @param addr the port value
     * @return boolean 布尔值
     */
    public static boolean validateIp(String addr) {
        if (isEmptyStr(addr)) {
            // Empty or blank input counts as valid, meaning no address was given.
            return true;
        } else {
            // NFKC turns full-width digits and dots into ASCII before matching.
            addr = Normalizer.normalize(addr.trim(), Normalizer.Form.NFKC);
        }
        
        // The first octet must be 1-255, so 0.x.x.x is rejected. No octet may have a leading zero.
        String rexp = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
        Pattern pat = Pattern.compile(rexp);
        Matcher mat = pat.matcher(addr);
        
        return mat.matches();
    }
    
    /**
     * <p>
     *  验证uuid合法性
     * <p>
     * 
     * @param uuid the uuid value
     * @return boolean 布尔值
     */
    public static boolean validateUuid(String uuid) {
        if (isEmptyStr(uuid)) {
            // Unlike the IP and port checks, empty input is invalid here.
            return false;
        } else {
            uuid = Normalizer.normalize(uuid.trim(), Normalizer.Form.NFKC);
        }
        
        String rexp = "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}";
        Pattern pat = Pattern.compile(rexp);
        Matcher mat = pat.matcher(uuid);
        
        return mat.matches();
    }
    
    /**
     * <p>
     *  验证port合法性
     * <p>
     * 
     * @param port the port value
     * @return boolean 布尔值
     */
    public static boolean validatePort(String port) {
        if (isEmptyStr(port)) {
            // Empty or blank input counts as valid, as in validateIp.
            return true;
        } else {
            port = Normalizer.normalize(port.trim(), Normalizer.Form.NFKC);
        }
        
        // matches() requires the whole string to match. The anchors therefore change nothing, and
        // the accepted range is 1-65535 with no leading zeros.
        String rexp = "^[1-9][0-9]{0,3}|[1-5][0-9]{4}|6[0-4][0-9]{3}|65[0-4][0-9]{2}|655[0-2][0-9]{1}|6553[0-5]$";
        Pattern pat = Pattern.compile(rexp);
        Matcher mat = pat.matcher(port);
        
        return mat.matches();
    }
    
    /**
     * <p>
     *  获取文件名
     * <p>
     * 
     * @param path 文件路径
     * @return String 文件名
     */
    public static String getFileNameFromPath(String path) {
        String ret = path;
        if (isEmptyStr(path)) {
            return ret;
        }
        
        String validPath = path.replace('\\', '/');
        int searchIndex = validPath.length() - 1;
        // A single trailing separator is skipped, so "a/b/" gives "b".
        if (validPath.charAt(searchIndex) == '/') {
            searchIndex--;
        }
        validPath = Normalizer.normalize(validPath, Normalizer.Form.NFKC);
        
        int sepIndex = validPath.lastIndexOf('/', searchIndex);
        // With no separator, the whole input is returned, and so is the input "/" itself.
        if (sepIndex < 0) {
            return path;
        }
        // The substring indexes the original path. Backslashes and slashes are both one char, so
        // the positions line up.
        return path.substring(sepIndex + 1, searchIndex + 1);
    }
    
    /**
     * <p>
     *  去掉路径中的文件后缀名
     * <p>
     * 
     * @param fileName filename
     * @return String 名称
     */
    public static String trimFileSuffixalName(String fileName) {
        if (fileName == null) {
            return null;
        }
        // Only the last dot counts, so "a.tar.gz" gives "a.tar". A name with no dot is returned
        // whole.
        int lastIndexOf = fileName.lastIndexOf('.');
        if (lastIndexOf > -1) {
            fileName = fileName.substring(0, lastIndexOf);
        }
        return fileName;
    }

    /**
     * <p>
     * char to byte
     * <p>
     *
     * @param data the data value
     * @return byte array of byte values
     */
    public static byte[] char2Byte(char[] data) {
        if (data == null) {
            return emptyAry;
        }
        byte tmp[] = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // The cast keeps only the low 8 bits. Chars above 0xFF lose their high byte. Null
            // input gives an empty array, not null.
            tmp[i] = (byte) data[i];
        }
        return tmp;
    }
    /**
     * <p>
     * clear string on Constant pool
     * <p>
     *
     * @param toBeClean the string clean
     */
    public static void clearString(String toBeClean) {
        if (StringUtil.isEmptyStr(toBeClean)) {
            return;
        }

        try {
            // This writes zeros over the string's backing array in place, which affects every
            // holder of the same instance. When the runtime stores it as byte[], the instanceof
            // test fails and nothing is cleared.
            final Field value = String.class.getDeclaredField("value");
            AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                value.setAccessible(true);
                return null;
            });
            Object objValue = value.get(toBeClean);
            char[] charValue = null;
            if (objValue instanceof char[]) {
                charValue = (char[]) objValue;
            }
            if (charValue != null) {
                Arrays.fill(charValue, (char) 0);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LOGGER.error("clear string on Constant pool failed, msg:{}", e.getMessage(), e);
        }
    }
}
