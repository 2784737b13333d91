/*
 * Loads the ifit settings once, in the static initializer, from etc/conf/ifit/ifit.properties
 * under the application root, and serves them as raw strings. When the file is absent, the error
 * is logged and the properties stay empty, so every lookup returns null and the toggle reads
 * false.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.config;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;

import java.io.File;
import java.util.Properties;

/**
 * ifit自定义配置类
 *
 */
public final class IfitBiz {
    /**
     * This field must stay above the static block. Static initializers run in textual order, so it
     * has to exist before loading fills it.
     */
    private static final Properties PROP = new Properties();

    private static final Logger LOGGER = OssLogFactory.getLogger(IfitBiz.class);

    private static final String CONFIG_FILE;

    static {
        CONFIG_FILE = CommonUtils.getFilePathRelativeToAppRoot(true, false, "etc", "conf", "ifit", "ifit.properties");
        File propFile = new File(CONFIG_FILE);
        if (!propFile.exists()) {
            LOGGER.error("failed to load conf file path...");
        } else {
            CommonUtils.loadProperties(CONFIG_FILE, PROP);
        }
    }

    private IfitBiz() {
    }

    /**
     * get property, need to convert to the type you want
     *
     * @param key - property key
     * @return property of type string
     */
    public static String getProperty(String key) {
        return PROP.getProperty(key);
    }

    /**
     * 是否开启ifit trace功能
     *
     * @return boolean
     */
    public static boolean ifToggleTrace() {
        // parseBoolean is true only for "true", ignoring case; a missing key or any other text
        // gives false.
        return Boolean.parseBoolean(getProperty("ifit.trace.toggle.enable"));
    }

    // 始终开启ifit trace
    public static boolean toggleIfitTrace() {
        // This method ignores the configuration and always returns true, unlike ifToggleTrace.
        return true;
    }
}
