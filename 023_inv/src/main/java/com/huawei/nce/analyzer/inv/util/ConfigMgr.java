/*
 * Loads a UTF-8 properties file once, when the class is first initialised, into one shared static
 * Properties table, and offers static typed getters over it. Every getter reads that same table,
 * and nothing reloads the file later. If loading fails, the error is logged and the table stays
 * empty. Every lookup then falls back to its default: an empty string, false, an empty list, 0, or
 * the caller's value.
 */
package com.huawei.nce.analyzer.inv.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;

/**
 * 管理config.properties 配置信息
 */
public final class ConfigMgr {
    // 写日志类
    public static final Logger LOGGER = OssLogFactory.getLogger(ConfigMgr.class);

    /**
     * The path is relative, so it is resolved against the process working directory. It is built
     * with the platform file separator.
     */
    public static final String CONFIG_PATH = "conf" + File.separator + "config.properties";

    // 读取配置文件对象
    static final Properties PROPERTIES = new Properties();

    static {
        // The reader is given UTF-8 explicitly, because Properties.load(InputStream) would decode
        // as ISO-8859-1. Try-with-resources closes both streams whether or not loading succeeds.
        try (InputStream is = Files.newInputStream(Paths.get(CONFIG_PATH));
             InputStreamReader isr = new InputStreamReader(is, StandardCharsets.UTF_8)) {
            PROPERTIES.load(isr);
        } catch (IOException e) {
            // The failure is only logged and class initialisation still completes, so callers
            // silently get default values.
            LOGGER.error("load properties failed : {} ", CONFIG_PATH);
        }
    }

    /**
     * Not instantiable; all access goes through the static methods.
     */
    private ConfigMgr() {

    }

    /**
     * 获取配置信息
     *
     * @param key
     *            配置key
     * @return 返回配置key值，不存在返回""
     */
    public static String getConfig(String key) {
        // A key that is absent and a key present with an empty value both yield "".
        return PROPERTIES.getProperty(key, "");
    }

    /**
     * 获取配置信息
     *
     * @param key
     *            配置key
     * @return 返回配置key值，不存在返回defaultvalue值
     */
    public static String getConfig(String key, String defaultValue) {
        return PROPERTIES.getProperty(key, defaultValue);
    }

    /**
     * 获取Boolean类型配置信息
     *
     * @param key
     *            配置key
     * @return true：配置为“true” ，忽略大小写
     */
    public static boolean isBoolean(String key) {
        String value = PROPERTIES.getProperty(key);
        // An absent key gives null, which parses to false. Only "true", in any letter case, gives
        // true; "yes" or "1" give false.
        return Boolean.parseBoolean(value);
    }

    /**
     * 获取Boolean类型配置信息
     *
     * @param key
     *            配置key
     * @param defaultValue
     *            默认值
     * @return true：配置为“true” ，忽略大小写
     */
    public static boolean isBoolean(String key, boolean defaultValue) {
        String value = PROPERTIES.getProperty(key);
        // Only an absent or empty value uses the default. Text such as "on" is present, so it
        // returns false rather than the default.
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        }
        return Boolean.parseBoolean(value);
    }

    /**
     * 根据key值返回逗号分隔的string list
     *
     * @param key
     *            配置key
     * @return 逗号分隔的string list
     */
    public static List<String> getConfigList(String key) {
        // Splits on commas, with the same rules for skipping empties and duplicates as the
        // two-argument version.
        return getConfigList(key, ",");
    }

    /**
     * 根据key值，自定义分隔符 返回string list
     *
     * @param key
     *            配置key
     * @param separator
     *            分隔符
     * @return string list
     */
    public static List<String> getConfigList(String key, String separator) {
        List<String> resultList = new ArrayList<String>();
        String valueStr = PROPERTIES.getProperty(key);
        if (valueStr == null || valueStr.isEmpty()) {
            return resultList;
        }
        // String.split treats the separator as a regular expression, so "|" or "." must be escaped
        // by callers. Example: "a,b,,a" splits to a, b, "", a. The empty part is skipped and the
        // second a is dropped as a duplicate, giving [a, b] in first-seen order.
        String[] values = valueStr.split(separator); 
        for (String value : values) {
            if (value == null || value.isEmpty()) {
                continue;
            }
            if (resultList.contains(value)) {
                continue;
            }
            resultList.add(value);
        }
        return resultList;
    }

    /**
     * 根据key值以及默认值返回对应的int类型的值
     *
     * @param key
     *            配置key
     * @param defaultValue
     *            默认返回值
     * @return int类型的值或者默认的int值
     */
    public static int getConfigInt(String key, int defaultValue) {
        String valueStr = PROPERTIES.getProperty(key);
        // Only an absent key returns the default directly. An empty or untrimmed value such as "
        // 5" reaches parseInt, fails, is logged and then falls back.
        if (valueStr == null) {
            return defaultValue;
        }
        try {
            // Values outside the int range, such as "2147483648", also throw here and return the
            // default.
            return Integer.parseInt(valueStr);
        } catch (NumberFormatException e) {
            LOGGER.error("parseInt error , key : {}, valueStr :{},e:{} ", key, valueStr, e);
            return defaultValue;
        }
    }

    /**
     * 根据key值返回对应的int类型的值
     *
     * @param key
     *            配置key
     * @return int类型的值
     */
    public static int getConfigInt(String key) {
        return getConfigInt(key, 0);
    }

    /**
     * 根据key值以及默认值返回对应的long类型的值
     *
     * @param key
     *            配置key
     * @param defaultValue
     *            默认返回值
     * @return long类型的值或者默认的long值
     */
    public static long getConfigLong(String key, long defaultValue) {
        String valueStr = PROPERTIES.getProperty(key);
        if (valueStr == null) {
            return defaultValue;
        }
        try {
            // Same handling as getConfigInt but over the long range; the log text still says
            // parseInt.
            return Long.parseLong(valueStr);
        } catch (NumberFormatException e) {
            LOGGER.error("parseInt error , key : {}, valueStr :{},e:{} ", key, valueStr, e);
            return defaultValue;
        }
    }

    /**
     * 根据key值以及默认值返回对应的long类型的值
     *
     * @param key
     *            配置key
     * @return long类型的值或者默认的long值
     */
    public static long getConfigLong(String key) {
        // An absent or unparsable value yields 0.
        return getConfigLong(key, 0);
    }
}
