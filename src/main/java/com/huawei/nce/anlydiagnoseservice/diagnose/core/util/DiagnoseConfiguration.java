/*
 * Holds the config.correct.interval property from diagnose/diagnose-configure.properties in a
 * static field, so code without this bean can read it through the static getter.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.core.util;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

/**
 * diagnose configuration class
 *
 */
@Configuration
@PropertySource("classpath:diagnose/diagnose-configure.properties")
public class DiagnoseConfiguration {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseConfiguration.class);

    /**
     * The default of 60 is used until the property is injected, and kept whenever parsing fails.
     */
    private static long configCorrectTaskIntervalValue = 60 * 1l;

    /**
     * set configCorrectTaskIntervalValue
     *
     * @param configCorrectTaskIntervalValue configCorrectTaskIntervalValue
     */
    @Value("${config.correct.interval:60}")
    public void setConfigCorrectTaskIntervalValue(String configCorrectTaskIntervalValue) {
        // Spring injects into this instance method, which hands off to the static setter so the
        // value lands in the shared static field.
        setConfigCorrectTaskInterval(configCorrectTaskIntervalValue);
    }

    private static void setConfigCorrectTaskInterval(String configCorrectTaskInterval) {
        try {
            configCorrectTaskIntervalValue = Long.parseLong(configCorrectTaskInterval);
        } catch (NumberFormatException e) {
            // Example: "90" stores 90, while "1m" only logs a warning and the earlier value stays.
            LOGGER.warn("parse config correct time error,config.correct.interval = {}", configCorrectTaskInterval);
        }
    }

    public static long getConfigCorrectTaskIntervalValue() {
        return configCorrectTaskIntervalValue;
    }
}
