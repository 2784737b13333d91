/*
 * Loads necollect/necollect_config.properties from the classpath into one shared Properties table
 * when the class is first initialized, and returns lookups by key as Optional values. If loading
 * fails, the error is only logged and the table stays empty, so every later lookup returns an
 * empty Optional.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.business.datamgrservice;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.IOException;
import java.util.Optional;
import java.util.Properties;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;

/** 功能说明 : 采集配置
 *
 *
 */
public final class CollectConfig {
    private static final Logger LOGGER = OssLogFactory.getLogger(CollectConfig.class);

    private static final Properties PROP = new Properties();

    static {
        try {
            PropertiesLoaderUtils.fillProperties(PROP,
                new ClassPathResource("necollect/necollect_config.properties"));
        } catch (IOException e) {
            LOGGER.error("error while loading the config file in the classpath dir [necollect]");
        }
    }

    private CollectConfig() {
    }

    public static Optional<String> getProperty(String keyName) {
        String val = PROP.getProperty(keyName);
        return Optional.ofNullable(val);
    }
}
