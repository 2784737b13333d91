/*
 * Loads task/task_scheduler.properties from the classpath once, when the class is first
 * initialized, and serves its entries through the static getProperty lookup.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.config;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.IOException;
import java.util.Properties;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;

public final class TaskSchedulerConfig {

    private static final Logger LOGGER = OssLogFactory.getLogger(TaskSchedulerConfig.class);
    private static final Properties PROP;

    static {
        PROP = new Properties();
        LOGGER.info("===>start load task sheduler config...");
        try {
            // If loading fails, the error is only logged and the properties stay empty, so every
            // later lookup returns the default.
            PropertiesLoaderUtils.fillProperties(PROP, new ClassPathResource("task/task_scheduler.properties"));
        } catch (IOException ignore) {
            LOGGER.error("===>error while loading the task scheduler config...please check..");
        }
    }

    /**
     * @param propKey task_scheduler.properties 文件对应key
     * @return getProperty
     */
    public static String getProperty(String propKey) {
        // A missing key yields an empty string rather than null, so callers can parse or test for
        // emptiness without a null check.
        return PROP.getProperty(propKey, "");

    }
}
