/*
 * Reads the Kafka properties file under the application's etc/conf/kafka folder once, when the
 * class is first used, and exposes it both as Properties and as a map of string keys to string
 * values.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.consumer.v2.config;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.consumer.v2.OdaeKafkaConsumer;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * ODAE Kafka Properties
 */
public class OdaeKafkaProperties {

    /**
     * param config file
     */
    private static final String CONFIG_FILE = CommonUtils.getFilePathRelativeToAppRoot(true, false,
            "etc", "conf", "kafka", "odaekafka.properties");

    private static final Properties CONFIG_PROP = new Properties();

    /**
     * Holds the same entries as CONFIG_PROP with keys and values passed through String.valueOf;
     * OdaeIssueProducer hands this map to every stream connection.
     */
    private static final Map<String, Object> CONFIG_MAP = new HashMap<>();

    private static final Logger LOGGER = OssLogFactory.getLogger(OdaeKafkaConsumer.class);

    /**
     * read config from file
     */
    static {
        try (InputStream inputStream = new FileInputStream(CONFIG_FILE)) {
            CONFIG_PROP.load(inputStream);
            CONFIG_PROP.forEach((k, v) -> {
                CONFIG_MAP.put(String.valueOf(k), String.valueOf(v));
            });
        } catch (IOException e) {
            // A missing or unreadable file is only logged: the map stays empty, and lookups on it
            // or on the Properties return null for absent keys.
            LOGGER.error("Loading ODAE Kafka Setting Error,config path: {}", CONFIG_FILE);
        }
    }

    /**
     * The same static objects are returned on every call, not copies, so all callers share them.
     */
    public static Properties getConfigProperties() {
        return CONFIG_PROP;
    }

    public static Map<String, Object> getConfigMap() {
        return CONFIG_MAP;
    }
}
