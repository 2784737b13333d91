/*
 * Reads the UDP receiver's key/value settings from a properties file and answers lookups from that
 * map. The instance is built lazily: the first getInstance call initializes the holder class,
 * whose initializer runs the private constructor a single time, so the file is read once.
 */
package com.huawei.nce.collector.input.udpreceiver.util;

import com.huawei.baize.resource.properties.PropertiesUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 配置类（单例）
 */
public final class UDPConfig {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UDPConfig.class);

    /**
     * Starts empty so that, if loading fails, lookups return null instead of failing on a null
     * map.
     */
    private Map<String, String> configParams = new HashMap<>();

    private UDPConfig() {
        loadProperties(UDPConstants.CONFIG_FILE_NAME);
    }

    private static class UDPConfigHolder {
        private static UDPConfig instance = new UDPConfig();
    }

    /**
     * 获取单例对象
     *
     * @return UDP配置单例
     */
    public static UDPConfig getInstance() {
        return UDPConfigHolder.instance;
    }

    /**
     * 获取指定的启动参数
     *
     * @param paramKey 参数key
     * @return 参数value
     */
    public String getConfigValue(String paramKey) {
        return configParams.get(paramKey);
    }

    /**
     * 读取配置文件
     *
     * @param filename 配置文件名
     */
    private void loadProperties(String filename) {
        try {
            configParams = PropertiesUtils.propertiesToMap(PropertiesUtils.load(filename));
        } catch (IOException e) {
            // The failure is only logged, not rethrown, so the instance still exists with an empty
            // map.
            LOGGER.error("Read properties file error, error message : {}", e);
        }
    }
}
