/*
 * Loads the consumer settings file into one shared Properties object and serves Kafka consumer
 * settings from it. The first getInstance call creates the instance, and its constructor reads the
 * file; every later call returns that same object. getConfigs builds a new map of fixed consumer
 * keys that TunnelConsumerFactory passes to TunnelConsumer, while getProperty serves any other
 * key, such as the extend.config entries.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.conf;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils.CommonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 消费者配置文件的配置
 */

public final class ConsumerProperties {
    private static final Logger LOGGER = OssLogFactory.getLogger(ConsumerProperties.class);

    private static final String CONSUMER_GROUP_ID = "group.id";

    private static final String MAX_POLL_RECORDS = "max.poll.records";

    private static final String ENABLE_AUTO_COMMIT = "enable.auto.commit";

    private static final String KEY_DESERIALIZER = "key.deserializer";

    private static final String VALUE_DESERIALIZER = "value.deserializer";

    private static final String FETCH_MAX_BYTES = "fetch.max.bytes";

    private static final String AUTO_COMMIT_INTERVALS_MS = "auto.commit.interval.ms";

    private static final String MAX_POLL_INTERVAL_MS = "max.poll.interval.ms";

    private static final String SECURITY_STORAGE_CIPHER = "security.storage.cipher";

    private static final String ETC = "etc";

    /**
     * Computed once when the class loads, by appending the etc/conf/pathinfer/consumer.properties
     * segments, joined by CommonUtil.buildPath, to the application root.
     */
    private static final String CONFIG_FILE =
            DefaultEnvUtil.getAppRoot() + CommonUtil.buildPath(true, false, ETC, "conf", "pathinfer", "consumer.properties");

    private static volatile ConsumerProperties instance;

    /**
     * Stays empty when the file cannot be read. Every getProperty call then returns null or the
     * supplied default, and every getConfigs value except enable.auto.commit is null.
     */
    private final Properties allConfig = new Properties();

    private ConsumerProperties() {
        loadConsumerPropsFromFile();
    }

    public static synchronized ConsumerProperties getInstance() {
        if (instance == null) {
            instance = new ConsumerProperties();
        }
        return instance;
    }

    /**
     * Copies six keys as strings, null when absent, into a new map on each call; the auto-commit
     * keys depend on the parsed flag below.
     */
    public Map<String, Object> getConfigs() {
        Map<String, Object> configs = new HashMap<>();
        configs.put(KEY_DESERIALIZER, allConfig.getProperty(KEY_DESERIALIZER));
        configs.put(VALUE_DESERIALIZER, allConfig.getProperty(VALUE_DESERIALIZER));
        configs.put(MAX_POLL_RECORDS, allConfig.getProperty(MAX_POLL_RECORDS));
        configs.put(CONSUMER_GROUP_ID, allConfig.getProperty(CONSUMER_GROUP_ID));
        configs.put(FETCH_MAX_BYTES, allConfig.getProperty(FETCH_MAX_BYTES));
        configs.put(SECURITY_STORAGE_CIPHER, allConfig.getProperty(SECURITY_STORAGE_CIPHER));
        // Boolean.parseBoolean treats a missing key, or any text other than "true" ignoring case,
        // as false. For example, "TRUE" enables auto commit and "yes" does not.
        boolean isAutoCommit = Boolean.parseBoolean(allConfig.getProperty(ENABLE_AUTO_COMMIT));
        if (isAutoCommit) {
            // Stored as a Boolean rather than the file's string, and only in this branch are the
            // commit interval and poll interval copied.
            configs.put(ENABLE_AUTO_COMMIT, true);
            configs.put(AUTO_COMMIT_INTERVALS_MS, allConfig.getProperty(AUTO_COMMIT_INTERVALS_MS));
            configs.put(MAX_POLL_INTERVAL_MS, allConfig.getProperty(MAX_POLL_INTERVAL_MS));
        } else {
            // With auto commit off, auto.commit.interval.ms and max.poll.interval.ms are left out
            // of the map altogether.
            configs.put(ENABLE_AUTO_COMMIT, false);
        }
        return configs;
    }

    public String getProperty(String key) {
        return allConfig.getProperty(key);
    }

    public String getProperty(String key, String defaultVal) {
        return allConfig.getProperty(key, defaultVal);
    }

    private void loadConsumerPropsFromFile() {
        try (InputStream input = Files.newInputStream(Paths.get(CONFIG_FILE));
             InputStreamReader isReader = new InputStreamReader(input, Charset.forName("UTF-8"))) {
            // 获取配置文件内容
            allConfig.load(isReader);
            LOGGER.warn("Load consumer properties from file success!");
        } catch (IOException e) {
            // The failure is only logged, so the instance is still cached with empty settings and
            // the file is never read again.
            LOGGER.error("load consumer properties failed");
        }
    }
}
