/*
 * Supplies class names from a classpath properties file to the class mapping service, keyed by
 * mapping key. The file is opened when the field is initialized. After construction, the
 * @PostConstruct method logs every key and value, and getMappingClassName then returns the value
 * for a given key. Null or empty keys and null or empty values all throw DiagnoseException, which
 * the caller turns into an empty result.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.mapping.impl;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.exception.DiagnoseException;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.mapping.ClassNameMappingConfig;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.PropertiesUtils;

import java.util.Iterator;
import java.util.Objects;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

/**
 * 读取配置文件的实现类
 *
 */
@Component
public final class ClassNameMappingConfigImpl implements ClassNameMappingConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger(ClassNameMappingConfigImpl.class);

    private static final String CLASS_NAME_MAPPING_FILE_NAME = "diagnose/mapping/classMapping.properties";

    /**
     * Created once per instance at field initialization, so it exists before loadMappingConfig
     * runs, and every lookup reads from it.
     */
    private final PropertiesUtils config = new PropertiesUtils(CLASS_NAME_MAPPING_FILE_NAME);

    private ClassNameMappingConfigImpl() {

    }

    /**
     * 加载商务映射配置文件
     */
    @PostConstruct
    public void loadMappingConfig() {
        // Only logs the entries so the loaded mappings show up at startup; nothing is cached or
        // checked here.
        if (Objects.nonNull(config)) {
            Iterator<String> configKeys = config.getKeys();
            while (configKeys.hasNext()) {
                String configKey = configKeys.next();
                String configValue = config.getString(configKey);
                LOGGER.info("Load Mapping className key = {} value = {}",
                        configKey, configValue);
            }
        } else {
            LOGGER.error("Load Mapping className Config failed");
        }
    }

    @Override
    public String getMappingClassName(String mappingKey) throws DiagnoseException {
        LOGGER.debug("Begin to get Mapping className by mappingKey = {}", mappingKey);
        if (Objects.isNull(mappingKey) || mappingKey.isEmpty()) {
            LOGGER.error("Fail to get Mapping className by empty mappingKey");
            throw new DiagnoseException("Fail to get Mapping className by empty mappingKey");
        }

        if (Objects.isNull(config)) {
            LOGGER.error("Fail to get Mapping className config is null");
            throw new DiagnoseException("Fail to get Mapping className config is null");
        }

        // A null result and an empty string, as from a line like "key=", are both treated as
        // unmapped and throw below.
        String className = config.getString(mappingKey);
        if (Objects.isNull(className) || className.isEmpty()) {
            LOGGER.error("===>Fail to get Mapping className is empty");
            throw new DiagnoseException("Fail to get Mapping className is empty");
        }
        LOGGER.debug("End to get Mapping className = {} by mappingKey = {}",
                className, mappingKey);

        return className;
    }
}
