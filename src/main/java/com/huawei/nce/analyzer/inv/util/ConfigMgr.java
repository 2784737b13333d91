/*
 * Keeps inventory settings in two layers. At startup it reads a properties file, puts the parent
 * of the app temp directory into the two path keys, stores the result in a static map and writes
 * each entry to the database through the DAO, retrying the whole sequence every 10 seconds until
 * it completes. getConfig then prefers the database value and falls back to that map. A second
 * properties file is read lazily, apart from the first, and serves the static isBoolean,
 * getConfigList and getConfigInt getters.
 */
package com.huawei.nce.analyzer.inv.util;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.inv.db.InvConfigDao;
import com.misara.cbb.common.util.JsonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 配置管理类
 *
 */
@Component
public class ConfigMgr {
    private static final Logger LOGGER = OssLogFactory.getLogger(ConfigMgr.class);

    /**
     * Relative path, so java.io.File resolves it against the process working directory.
     */
    private static final String DEFAULT_CONFIG_PATH =
            "module/inventory.adaptor" + File.separator + "com.misara.srv"
            + ".inventory.adaptor" + File.separator + "config" + File.separator
            + "config.properties";

    private static final String EXPORT_PATH_PREFIX = "EXPORT_PATH_PREFIX";

    private static final String IMPORT_PATH_PREFIX = "IMPORT_PATH_PREFIX";

    /**
     * Seconds between whole init attempts.
     */
    private static final int SLEEP_TIME = 10;

    /**
     * Static and never cleared: a retried init overwrites the same keys, and getConfig uses it as
     * the fallback when the database has no value.
     */
    private static final Map<String, String> DEFAULT_PROPERTIES_MAP = new HashMap<>();

    @Autowired
    private InvConfigDao dao;

    /**
     * 加载默认配置并写入数据库，失败时重试
     */
    @PostConstruct
    public void init() {
        // Each pass reloads the file, rebuilds the defaults and rewrites them; the loop ends only
        // when all three steps return without throwing, and Throwable is caught so even errors
        // lead to another attempt. A missing or unreadable file does not throw, since
        // loadPropertiesFile then returns empty Properties, so init completes with no defaults.
        while (true) {
            try {
                Properties properties = loadPropertiesFile(DEFAULT_CONFIG_PATH);
                initDefaultProperties(properties);
                setPropertiesToDB();
                LOGGER.warn("init ConfigMgr finished.");
                break;
            } catch (Throwable e) {
                LOGGER.error("init ConfigMgr failed, exception: {}", e);
                try {
                    TimeUnit.SECONDS.sleep(SLEEP_TIME);
                } catch (InterruptedException ie) {
                    LOGGER.error("InterruptedException", ie);
                }
            }
        }
    }

    private static void initDefaultProperties(Properties properties) {
        // 格式化处理相关的路径配置项
        String dir = DefaultEnvUtil.getAppTmpDir();
        // Keeps the parent of the app tmp dir, e.g. "/x/y/tmp" gives "/x/y"; a value with no
        // separator makes lastIndexOf return -1 and substring throw, which init catches and
        // retries.
        dir = dir.substring(0, dir.lastIndexOf(File.separator));
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            String nameString = String.valueOf(entry.getKey());
            String valueString = String.valueOf(entry.getValue());
            if (EXPORT_PATH_PREFIX.equals(nameString) || IMPORT_PATH_PREFIX.equals(nameString)) {
                // Only these two keys have every "TMPPATH" occurrence replaced, e.g.
                // "TMPPATH/export" becomes "/x/y/export".
                valueString = valueString.replace("TMPPATH", dir);
            }

            // Empty keys are skipped.
            if (!StringUtils.isEmpty(nameString)) {
                DEFAULT_PROPERTIES_MAP.put(nameString, valueString);
            }
        }
        LOGGER.warn("defaultPropertiesMap:{}", JsonUtil.toJson(DEFAULT_PROPERTIES_MAP));
    }

    private void setPropertiesToDB() {
        for (Map.Entry<String, String> entry : DEFAULT_PROPERTIES_MAP.entrySet()) {
            // Per-key try: a ServiceException for one key is logged, the remaining keys are still
            // written, and init does not retry for it.
            try {
                dao.setProperty(entry.getKey(), entry.getValue());
            } catch (ServiceException e) {
                LOGGER.error("set property error,key:{},value:{}", entry.getKey(),
                        entry.getValue(), e);
            }
        }
        LOGGER.warn("finish insert defaultPropertiesMap to DB.");
    }

    private static Properties loadPropertiesFile(String path) {
        Properties properties = new Properties();

        File configFile = new File(path);
        // A missing file gives empty Properties rather than an exception.
        if (configFile.exists()) {
            FileInputStream is = null;
            InputStreamReader isr = null;
            try {
                is = new FileInputStream(configFile);
                isr =
                        new InputStreamReader(is, "UTF-8");
                properties.load(isr);
            } catch (IOException e) {
                LOGGER.error("load properties failed : {}", path, e);
            } finally {
                // The reader is closed before the stream it wraps; each close has its own catch,
                // so one failure does not skip the other.
                if (isr != null) {
                    try {
                        isr.close();
                    } catch (IOException e) {
                        LOGGER.error("close error.", e);
                    }
                }

                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        LOGGER.error("close error.", e);
                    }
                }
            }
        }

        return properties;
    }

    /**
     * 获取配置项
     *
     * @param key 配置项名称
     * @return 配置值，未找到时返回空字符串
     */
    public String getConfig(String key) {
        // An empty key returns "" without querying the database.
        if (StringUtils.isEmpty(key)) {
            return "";
        }
        String reValue = null;
        try {
            reValue = dao.getProperty(key);
        } catch (ServiceException e) {
            LOGGER.error("get config from databse error, key:{}", key, e);
        }
        // The database value wins; a failed lookup or an empty stored value falls back to the file
        // default, and "" is returned if neither has one, never null.
        if (StringUtils.isEmpty(reValue)) {
            reValue = DEFAULT_PROPERTIES_MAP.get(key);
        }
        LOGGER.info("get config, key : {}, value : {}", key, reValue);
        return StringUtils.isEmpty(reValue) ? "" : reValue;
    }


    /**
     * The inventory query service's settings file, read once on first use. Its keys are read by
     * the static getters below; a missing file gives the defaults.
     */
    private static final String QUERY_CONFIG_PATH = "conf" + File.separator + "config.properties";

    private static volatile Properties queryProperties;

    private static Properties queryProperties() {
        // Loaded on the first getter call and kept for the process lifetime; a missing file caches
        // an empty Properties, so later edits to the file are not seen.
        if (queryProperties == null) {
            queryProperties = loadPropertiesFile(QUERY_CONFIG_PATH);
        }
        return queryProperties;
    }

    public static boolean isBoolean(String key, boolean defaultValue) {
        String value = queryProperties().getProperty(key);
        // An absent or empty value gives the default; otherwise only "true" in any case gives
        // true, so "yes" or "1" give false.
        return StringUtils.isEmpty(value) ? defaultValue : Boolean.parseBoolean(value);
    }

    /**
     * The value split by the separator, without empty or repeated items.
     */
    public static List<String> getConfigList(String key, String separator) {
        List<String> resultList = new ArrayList<>();
        String valueStr = queryProperties().getProperty(key);
        if (StringUtils.isEmpty(valueStr)) {
            return resultList;
        }
        // String.split takes a regular expression, so a separator such as "." or "|" must be
        // escaped, and items are not trimmed. Example: "a,,b,a" split on "," gives [a, b] in
        // first-seen order.
        for (String value : valueStr.split(separator)) {
            if (!value.isEmpty() && !resultList.contains(value)) {
                resultList.add(value);
            }
        }
        return resultList;
    }

    public static int getConfigInt(String key, int defaultValue) {
        String valueStr = queryProperties().getProperty(key);
        // Only an absent key returns the default here; an empty or non-numeric value such as "4.2"
        // fails parsing, is logged and also gives the default, while " 42 " parses to 42 after
        // trim.
        if (valueStr == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(valueStr.trim());
        } catch (NumberFormatException e) {
            LOGGER.error("parseInt error, key: {}, value: {}", key, valueStr);
            return defaultValue;
        }
    }
}
