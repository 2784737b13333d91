/*
 * Builds a PropertiesUtils over the class name mapping resource when constructed, logs every key
 * and value once after construction, and resolves a mapping key to its configured class name
 * string. It throws DiagnoseException when the key or the value is null or empty.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.mapping.impl;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.PropertiesUtils;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.mapping.ClassNameMappingConfig;

import java.util.Iterator;
import java.util.Objects;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

/**
 * Class name mapping config implement
 */
@Component
public final class ClassNameMappingConfigImpl implements ClassNameMappingConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(ClassNameMappingConfigImpl.class);

    /**
     * Relative path handed to PropertiesUtils. The values stored there are class names, or
     * comma-separated pairs, that ClassMappingServiceImpl matches against bean class names.
     */
    private static final String CLASS_NAME_MAPPING_FILE_NAME = "diagnose/mapping/classMapping.properties";

    private final PropertiesUtils config;

    private ClassNameMappingConfigImpl() {
        this.config = new PropertiesUtils(CLASS_NAME_MAPPING_FILE_NAME);
    }

    /**
     * After properties set, load mapping config
     */
    @PostConstruct
    public void loadMappingConfig() {
        // Only logs the loaded entries; lookups read config directly and do not depend on this
        // method.
        if (Objects.nonNull(config)) {
            Iterator<String> configKeys = config.getKeys();
            while (configKeys.hasNext()) {
                String configKey = configKeys.next();
                String configValue = config.getString(configKey);
                LOGGER.info("Load Mapping className key = {} value = {}", configKey, configValue);
            }
        } else {
            LOGGER.error("Load Mapping className Config failed");
        }
    }

    /**
     * get mapping class name, use mappingKey
     *
     * @param mappingKey config method mapping key
     * @return class name
     * @throws DiagnoseException exception
     */
    @Override
    public String getMappingClassName(String mappingKey) throws DiagnoseException {
        LOGGER.info("Begin to get Mapping className by mappingKey = {}", mappingKey);
        // Each failure throws rather than returning null, so callers always get either a non-empty
        // class name or a DiagnoseException.
        if (Objects.isNull(mappingKey) || mappingKey.isEmpty()) {
            LOGGER.error("Fail to get Mapping className by empty mappingKey");
            throw new DiagnoseException("Fail to get Mapping className by empty mappingKey");
        }

        if (Objects.isNull(config)) {
            LOGGER.error("Fail to get Mapping className config is null");
            throw new DiagnoseException("Fail to get Mapping className config is null");
        }
        // This method returns the value unchanged, including any comma-separated pair, and leaves
        // splitting it to the caller.
        String className = config.getString(mappingKey);
        if (Objects.isNull(className) || className.isEmpty()) {
            LOGGER.info("===>Fail to get Mapping className is empty");
            throw new DiagnoseException("Fail to get Mapping className is empty");
        }
        LOGGER.info("End to get Mapping className = {} by mappingKey = {}", className, mappingKey);
        return className;
    }
}
