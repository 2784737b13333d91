/*
 * Loads issue/issue_config.properties from the classpath once, when the class initializes, and
 * returns each value wrapped in an Optional. A failed load is logged, not rethrown, so the class
 * still initializes, and lookups of keys that were not loaded return Optional.empty().
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.config;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.IOException;
import java.util.Optional;
import java.util.Properties;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;

/**
 * 问题分析配置文件类，从classpath下的issue/issue_config.properties加载配置
 *
 */
public final class IssueConfig {
    /**
     * INSTANCE holds no state of its own, and getProperty is static, so lookups do not need it.
     */
    private static final IssueConfig INSTANCE = new IssueConfig();
    /**
     * This field must stay declared before the static block that fills it, since static
     * initializers run in textual order.
     */
    private static final Properties PROP = new Properties();

    private static final Logger LOGGER = OssLogFactory.getLogger(IssueConfig.class);

    static {
        try {
            PropertiesLoaderUtils.fillProperties(PROP, new ClassPathResource("issue/issue_config.properties"));
        } catch (IOException e) {
            LOGGER.error("error while loading the config file in the classpath dir [issue]");
        }
    }

    private IssueConfig() { }

    public static IssueConfig getInstance() {
        return INSTANCE;
    }

    /**
     * to get the properties from the default property file
     *
     * @param keyName - key name of the property
     * @return property with optional as the return value
     */
    public static Optional<String> getProperty(String keyName) {
        String val = PROP.getProperty(keyName);
        // Only a missing key gives an empty Optional; a key present with an empty value returns
        // Optional.of("").
        if (val == null) {
            return Optional.empty();
        }
        return Optional.of(val);
    }
}
