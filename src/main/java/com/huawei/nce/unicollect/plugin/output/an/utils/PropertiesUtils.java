/*
 * Caches classpath properties files under config/ by group name and answers key lookups with a
 * default. loadProperties must run for a group before getValue can return anything other than the
 * default. A missing or unreadable file is logged and stored as an empty Properties, so its
 * lookups also fall back to the default.
 */
package com.huawei.nce.unicollect.plugin.output.an.utils;

import com.google.common.collect.Maps;
import com.huawei.nce.collector.common.util.FileUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.unicollect.plugin.output.an.saver.SaverMapperTools;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * 属性文件工具
 */
public final class PropertiesUtils {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PropertiesUtils.class);

    /**
     * The map is keyed by group name, for example "BoardType" for config/BoardType.properties.
     */
    private static final Map<String, Properties> PROPERTIES_MAP = Maps.newHashMap();

    private static final String PROPERTIES_PATH = "config/";

    private PropertiesUtils() {}

    /**
     * 根据group获取properties
     *
     * @param group 组
     * @param key 属性key
     * @return String
     */
    public static String getValue(String group, String key) {
        return getValue(group, key, null);
    }

    /**
     * 根据group获取properties
     *
     * @param group 组
     * @param key 属性key
     * @param defaultValue 默认值
     * @return String
     */
    public static String getValue(String group, String key, String defaultValue) {
        // A null key or a group that was never loaded returns defaultValue without any lookup.
        if (key != null && PROPERTIES_MAP.containsKey(group)) {
            return PROPERTIES_MAP.get(group).getProperty(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 加载properties文件
     *
     * @param groups groups
     */
    public static void loadProperties(String[] groups) {
        for (String group : groups) {
            // A reload replaces the group's earlier Properties. The inner call has already stored
            // the same object under the same name.
            PROPERTIES_MAP.put(group, loadProperties(group + ".properties"));
        }
    }

    private static Properties loadProperties(String fileName) {
        String filePath = PROPERTIES_PATH + fileName;
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = SaverMapperTools.class.getClassLoader().getResourceAsStream(filePath);
            // A missing resource is not an error to callers. The empty Properties is still cached
            // and returned.
            if (in == null) {
                LOGGER.error("{} The file {} is not found.", "output-annwdata-hfs:", fileName);
            } else {
                properties.load(in);
            }
        } catch (IOException e) {
            LOGGER.error("{} The file {} read error.", "output-annwdata-hfs:", fileName);
        } finally {
            FileUtil.closeStream(in);
        }

        // For "config/BoardType.properties" this gives "BoardType", which matches the group key
        // that the caller uses.
        String name = FilePathUtils.getFileName(filePath);
        PROPERTIES_MAP.put(name, properties);

        return properties;
    }
}
