/*
 * Shared helpers for the key-update tools. They validate the database tool's JSON input and the
 * configuration file path, convert JSON arrays to string lists, and log errors and end the
 * process. They also re-encrypt one value with the current cipher and overwrite a string's backing
 * storage after use. No state is kept between calls besides the logger.
 */
package com.huawei.nce.nbiapisdk.updatekey;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.nce.nbiapisdk.ftp.CipherUtil;
import com.huawei.nce.nbiapisdk.util.StringUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 更新密码工具类
 *
 */
public final class UpdateKeyUtil {

    /**
     * 日志打印类
     */
    private static final Logger LOGGER = Logger.getLogger("UpdateKeyUtil.class");

    /**
     * 私有的构造函数
     */
    private UpdateKeyUtil() {
    }

    /**
     * 错误日志打印
     *
     * @param content 日志内容
     */
    public static void loggerError(String content) {
        if (LOGGER.isLoggable(Level.SEVERE)) {
            LOGGER.severe(content);
        }
    }

    /**
     * 检查输入的JSON
     *
     * @param inputJson json字符串
     * @return 结果
     */
    public static boolean checkInputJson(String inputJson) {
        // Every listed key must be present. Each scalar value and each element of the two lists
        // must match ^\w+$, and both lists must be non-empty. Example: tableName 'cfg_tbl' passes,
        // while 'cfg.tbl' or 'a b' fails.
        List<String> param = Arrays.asList("dataBaseName", "tableName", "configNameColumn",
                "configValueColumn", "query_condition", "update_condition");
        Pattern patter = Pattern.compile("^\\w+$");
        try {
            JSONObject json = JSONObject.parseObject(inputJson);
            for (String item : param) {
                if (json.containsKey(item)) {
                    if ("query_condition".equals(item) || "update_condition".equals(item)) {
                        List<String> valueList = UpdateKeyUtil.castList(json.get(item));
                        if (valueList.isEmpty()) {
                            return false;
                        }
                        for (String value : valueList) {
                            if (!patter.matcher(value).matches()) {
                                return false;
                            }
                        }
                    } else {
                        String value = json.getString(item);
                        if (!patter.matcher(value).matches()) {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is reported as false rather than thrown.
            return false;
        }
        return true;
    }

    /**
     * 转换info.get("query_condition")为List<String>
     *
     * @param obj 要转换的对象
     * @return 结果
     */
    public static List<String> castList(Object obj) {
        List<String> result = new ArrayList<>();
        // Input that is not a List gives an empty list. A non-string element makes
        // String.class.cast throw ClassCastException.
        if (obj instanceof List<?>) {
            for (Object o : (List<?>) obj) {
                result.add(String.class.cast(o));
            }
        }
        return result;
    }

    /**
     * 检查路径是否合法
     *
     * @param filePath 要传入的文件路径
     * @return 结果
     */
    public static boolean checkPath(String filePath) {
        if (filePath == null) {
            LOGGER.severe("filepath is null");
            return false;
        }
        // Accepts absolute paths made of word-character or '..' segments and ending in
        // name.extension. Example: '/opt/app/conf/nbi.properties' passes, while the relative
        // 'conf/nbi.properties' and '/opt/app-1/x.conf', which has a hyphen, fail.
        String regex = "^\\/(\\w|\\.\\.)+(\\/(\\w|\\.\\.)+)*\\/?\\/(\\w+)\\.(\\w+)$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(filePath);
        if (!matcher.matches()) {
            loggerError("Invalid file path " + filePath);
            return false;
        }
        File configFile = new File(filePath);
        // The file must exist, be a regular file, and be both readable and writable, since the
        // tools rewrite it in place.
        if (!configFile.exists() || !configFile.isFile()) {
            loggerError(filePath + " is not exits.");
            return false;
        }
        if (!configFile.canRead() || !configFile.canWrite()) {
            loggerError("please Check the file read and write permission. " + (filePath));
            return false;
        }
        return true;
    }

    /**
     * 刷新密文方法
     *
     * @param key 密码项
     * @return 加密密码项
     * @throws CipherException 解密异常
     */
    public static char[] updateKey(char[] key) throws CipherException {
        // Null or empty input returns a new empty array without calling the cipher, so empty
        // values pass through unchanged.
        if (null == key || key.length == 0) {
            return new char[0];
        }
        // Decrypts with the current key material and encrypts the plaintext again, returning the
        // new ciphertext.
        char[] decrypt = CipherUtil.decrypt(key);
        return CipherUtil.encrypt(decrypt);
    }

    /**
     * 以异常终止方法
     */
    public static void exitError() {
        // Status 1 ends the JVM at once, so code after a call to exitError does not run.
        System.exit(1);
    }

    /**
     * 反射去敏
     *
     * @param sensitiveData 敏感参数
     **/
    public static void deSensitive(String sensitiveData) {
        // Null and empty strings are skipped.
        if (sensitiveData == null || sensitiveData.equals("")) {
            return;
        }
        AccessController.doPrivileged(new PrivilegedAction<Object>() {
            public Object run() {
                try {
                    // Reads String's private value field and zeroes it in place. The field is a
                    // byte[] on runtimes with compact strings and a char[] on older ones. Where
                    // the field cannot be reached or made accessible, the exception is caught and
                    // only logged.
                    Field valueFieldOfString = String.class.getDeclaredField("value");
                    valueFieldOfString.setAccessible(true);
                    Object value = valueFieldOfString.get(sensitiveData);
                    if (value instanceof byte[]) {
                        StringUtil.clearBytes((byte[]) value);
                    } else {
                        StringUtil.clearChars((char[]) value);
                    }
                } catch (NoSuchFieldException | IllegalAccessException | RuntimeException e) {
                    LOGGER.severe("failed to deSensitive. {}");
                }
                return null;
            }
        });
    }
}
