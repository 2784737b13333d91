/*
 * Loads one localized properties file when the class is first initialized and serves key lookups
 * from that shared Properties object. The Chinese file is used when the OSS language is zh_CN, and
 * the English file is used otherwise. A failed load is only logged, so lookups of keys that were
 * not loaded fall back to their defaults. The list lookup splits a value, skips empty pieces and
 * repeated pieces, and keeps the first-seen order.
 */
package com.huawei.nce.analyzer.inv.util;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public final class ResourceMgr {

    public static final Logger LOGGER = OssLogFactory.getLogger(ResourceMgr.class);

    /**
     * 国际化 配置文件路径
     */
    public static final String EN_RESOURCES =
        "module/inventory.adaptor" + File.separator + "com.misara.srv.inventory.adaptor" + File.separator + "config"
            + File.separator + "resources" + File.separator + "en_US_resources.properties";

    public static final String ZH_RESOURCES =
        "module/inventory.adaptor" + File.separator + "com.misara.srv.inventory.adaptor" + File.separator + "config"
            + File.separator + "resources" + File.separator + "zh_CN_resources.properties";

    static final Properties PROPERTIES = new Properties();

    static {
        String path = null;
        String language = DefaultEnvUtil.getOssLang();
        LOGGER.info("system language : {}", language);
        // A null or unrecognized language fails this case-insensitive check and selects the
        // English file.
        if ("zh_CN".equalsIgnoreCase(language)) {
            path = ZH_RESOURCES;
        } else {
            path = EN_RESOURCES;
        }
        // The path is relative, so it resolves against the process working directory.
        try (InputStream inputStream = Files.newInputStream(Paths.get(path));
             InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8")) {
            PROPERTIES.load(reader);
        } catch (IOException ioException) {
            // The exception is not rethrown, so class initialization still succeeds even when the
            // file is missing.
            LOGGER.error("load properties failed : {}", path);
        }
    }

    private ResourceMgr() {
    }

    public static String getConfig(String key) {
        // A missing key yields an empty string rather than null.
        return PROPERTIES.getProperty(key, "");
    }

    public static String getConfig(String key, String defaultValue) {
        return PROPERTIES.getProperty(key, defaultValue);
    }

    public static List<String> getConfigList(String key) {
        return getConfigList(key, ",");
    }

    public static List<String> getConfigList(String key, String separator) {
        List<String> resultList = new ArrayList<>();
        String valueStr = PROPERTIES.getProperty(key);

        if (valueStr == null || valueStr.isEmpty()) {
            return resultList;
        }
        // String.split treats the separator as a regex and drops trailing empty strings, so
        // "a,,b,a" with "," gives [a, b].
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
}
