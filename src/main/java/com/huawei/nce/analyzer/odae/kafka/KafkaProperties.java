/*
 * Lazily loads the Kafka client settings file under the application root into one shared
 * Properties object owned by a holder-class singleton. getProperties reads the file only while the
 * set is still empty, so a failed or empty load is tried again on the next call; getProps returns
 * the set without loading.
 */
package com.huawei.nce.analyzer.odae.kafka;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

/**
 *  properties file for kafka
 *
 */
public class KafkaProperties {
    private static final Logger LOGGER = LoggerFactory.getLogger(KafkaProperties.class);

    private static final String CONFIG_FILE =
            DefaultEnvUtil.getAppRoot() + "/module/kafka/kafka_service.properties";

    private Properties props;

    private KafkaProperties() {
        props = new Properties();
    }

    /**
     * instance
     * @return instance of KafkaProperties
     */
    public static KafkaProperties instance() {
        return InstanceHolder.instance;
    }

    /**
     * get properties
     * @return properties from the kafka's property file
     */
    public Properties getProperties() {
        if (props.isEmpty()) {
            init();
        }
        return props;
    }

    private void init() {
        File file = new File(CONFIG_FILE);

        try (InputStream is = Files.newInputStream(Paths.get(file.toURI()))) {
            // On IOException only an error is logged, and callers get whatever was read, often an
            // empty set, which makes KafkaClient keep its built-in defaults.
            props.load(is);
        } catch (IOException e) {
            LOGGER.error("load properties failed :{} ", file);
        }
    }

    public Properties getProps() {
        return props;
    }

    /**
     * The instance is created when this holder class is first initialised, which happens at the
     * first instance() call.
     */
    private static class InstanceHolder {
        private static KafkaProperties instance = new KafkaProperties();
    }
}
