/*
 * Loads config.properties from the classpath once, when the class initializes, and gives every
 * caller the same Properties object. A missing resource or a read error leaves that object empty,
 * and the parser treats an empty set as a failed load.
 */
package com.huawei.nce.collect.filter.util.kpidata;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigUtil {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ConfigUtil.class);

    private static final Properties CONFIG;

    static {
        InputStream inputStream = null;
        Properties configTmp = new Properties();
        try {
            ClassLoader classLoader = ConfigUtil.class.getClassLoader();
            // getClassLoader returns null for classes loaded by the bootstrap loader, and then
            // nothing is read.
            if (classLoader != null) {
                inputStream = classLoader.getResourceAsStream("config.properties");
            }
            if (inputStream != null) {
                configTmp.load(inputStream);
            }
        } catch (FileNotFoundException e) {
            LOGGER.error("kpidata config file not find.");
        } catch (IOException e) {
            LOGGER.error("loading kpidata config file failed...", e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e1) {
                LOGGER.error("close config.properties inputSteam error");
            }
        }
        // Assigned after the try, so the final field is set even when loading failed.
        CONFIG = configTmp;
    }

    private ConfigUtil() {
    }

    public static Properties getConfig() {
        return CONFIG;
    }
}
