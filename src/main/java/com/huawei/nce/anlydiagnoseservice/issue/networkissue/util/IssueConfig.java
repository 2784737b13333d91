/*
 * Loads issue settings once, when the class is initialized, from the classpath resource
 * issue/issue_config.properties, and serves lookups by key as an Optional. If loading throws, the
 * error is logged and the empty Properties created at declaration stays in place, so every lookup
 * returns empty.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.util;

import com.huawei.baize.resource.properties.PropertiesUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Optional;
import java.util.Properties;

/**
 * 网络问题配置类
 */
public final class IssueConfig {
    private static final Logger LOGGER = LoggerFactory
            .getLogger(IssueConfig.class);

    /**
     * The assignment in the static block runs only if loading succeeds, so this empty instance is
     * what remains after a failure.
     */
    private static Properties prop = new Properties();

    static {
        try {
            prop = PropertiesUtils.loadFromClasspath("issue/issue_config.properties");
        } catch (IOException | URISyntaxException e) {
            LOGGER.error("error while loading the config file in the classpath dir [issue]");
        }
    }

    private IssueConfig() {

    }

    /**
     * Returns Optional.empty when the key is absent or loading failed; otherwise it returns the
     * raw string value, untrimmed and unconverted.
     */
    public static Optional<String> getProperty(String keyName) {
        String val = prop.getProperty(keyName);
        if (val == null) {
            return Optional.empty();
        }
        return Optional.of(val);
    }
}
