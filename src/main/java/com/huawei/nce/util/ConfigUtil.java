/*
 * Loads config/runtime_config.properties from the classpath once, during class initialization, and
 * looks values up by key. A missing entry or an empty value yields the key itself instead of null.
 */
package com.huawei.nce.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;

/**
 * Reads values from the runtime configuration properties file.
 */

public final class ConfigUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ConfigUtil.class);
    private static Properties properties;

    static {
        loadConfig();
    }

    private ConfigUtil() {

    }

    private static void loadConfig() {
        ConfigUtil.properties = new Properties();
        // A missing resource is not an error: the Properties stay empty and every lookup returns
        // its key. A read failure is only logged.
        try (InputStream inputStream = ConfigUtil.class.getClassLoader()
                .getResourceAsStream("config/runtime_config.properties")) {
            if (null != inputStream) {
                ConfigUtil.properties.load(inputStream);
            }
        } catch (IOException e) {
            LOGGER.error("{} read config file failed {}", "plugin-hfs:", e.getMessage());
        }
    }

    /**
     * get value by key
     *
     * @param str key
     * @return value
     */
    public static String getConfigValue(String str)
    {
        // loadConfig assigns properties before reading anything, so after class initialization
        // this guard does not trigger.
        if (null == ConfigUtil.properties) {
            LOGGER.warn("{} The zhMsgProperties is null. {}", "plugin-hfs:", str);
            return str;
        }

        String value = ConfigUtil.properties.getProperty(str);
        // Example: for an entry "title=" or no title entry at all, getConfigValue("title") returns
        // "title".
        if (StringUtils.isEmpty(value)) {
            LOGGER.warn("{} Failed to get Chinese progerty {}", "plugin-hfs:", str);
            value = str;
        }

        return value;
    }
}
