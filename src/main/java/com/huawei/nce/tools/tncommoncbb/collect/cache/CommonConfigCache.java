/*
 * Loads classpath JSON configuration named by CommonConfigFileEnum into a static map and returns
 * it as RuleParamMappingMap. Only the RULE_PARAM_MAPPING constant is read; loadConfigByType
 * ignores the others. getConfigData loads the map lazily the first time it finds it empty.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cache;

import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CommonConfigFileEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.RuleParamMappingMap;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.io.IOUtils;

/**
 * CommonConfigCache
 * 通用cbb通用配置文件缓存类
 */
public final class CommonConfigCache {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommonConfigCache.class);
    private static final CommonConfigCache INSTANCE = new CommonConfigCache();
    /**
     * The map is static and filled by initCache; its keys are enum constants mapped to parsed
     * objects.
     */
    private static final Map<CommonConfigFileEnum, Object> COMMON_CONFIG_DATA_MAP = new HashMap<>();

    public static CommonConfigCache getInstance() {
        return INSTANCE;
    }

    public void initCache() {
        for (CommonConfigFileEnum commonConfigFileEnum : CommonConfigFileEnum.values()) {
            loadConfigByType(commonConfigFileEnum);
        }
    }

    private void loadConfigByType(CommonConfigFileEnum commonConfigFileEnum) {
        if (CommonConfigFileEnum.RULE_PARAM_MAPPING == commonConfigFileEnum) {
            Object configData = loadJasonConfig(commonConfigFileEnum.getConfigPath());
            // An entry is stored only when the parsed object is non-null and its toString is
            // non-empty. Otherwise the type stays unloaded.
            if (configData == null || "".equals(configData.toString())) {
                return;
            }
            COMMON_CONFIG_DATA_MAP.put(commonConfigFileEnum, configData);
        }
    }

    private RuleParamMappingMap loadJasonConfig(String configFilePath) {
        InputStream inputStream = null;
        try {
            // Class.getResourceAsStream resolves a path without a leading slash relative to this
            // class's package.
            inputStream = CommonConfigCache.class.getResourceAsStream(configFilePath);
            String configFileStr = IOUtils.toString(inputStream, "utf-8");
            return JsonUtil.unMarshal(configFileStr, RuleParamMappingMap.class);
        } catch (IOException e) {
            LOGGER.error("from json error.", e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LOGGER.error("close stream fail.", e);
                }
            }
        }
        // After an IOException, an empty RuleParamMappingMap is returned instead of null. The
        // caller may still store it if its toString is non-empty.
        return new RuleParamMappingMap();
    }

    /**
     * 获取指定配置文件map
     *
     * @param commonConfigFileEnum 配置文件Enum
     * @return RuleParamMappingMap
     */
    public RuleParamMappingMap getConfigData(CommonConfigFileEnum commonConfigFileEnum) {
        // If no entry was ever stored, every call retries the full load.
        if (MapUtils.isEmpty(COMMON_CONFIG_DATA_MAP)) {
            initCache();
        }
        Object config = COMMON_CONFIG_DATA_MAP.get(commonConfigFileEnum);
        if (config instanceof RuleParamMappingMap) {
            return (RuleParamMappingMap) config;
        }
        // Unloaded or non-matching types get a fresh empty instance, so callers never receive
        // null.
        return new RuleParamMappingMap();
    }
}
