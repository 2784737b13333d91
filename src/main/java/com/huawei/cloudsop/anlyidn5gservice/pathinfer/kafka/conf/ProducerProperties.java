/*
 * Loads the broker settings file once into a shared Properties object and returns single values
 * from it by key. getInstance builds the instance on its first call, the constructor reads the
 * file, and later calls reuse that object.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.conf;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils.CommonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * 生产者配置文件的配置
 *
 */
public class ProducerProperties {
    private static final Logger LOGGER = OssLogFactory.getLogger(ProducerProperties.class);

    /**
     * Resolved when the class loads, from the application root plus the
     * module/app_anly/config/broker.properties segments.
     */
    private static final String CONFIG_FILE =
            DefaultEnvUtil.getAppRoot()
                    + CommonUtil.buildPath(
                    true, false, "module", "app_anly", "config", "broker.properties");

    private static volatile ProducerProperties instance;

    private final Properties allConfig = new Properties();

    ProducerProperties() {
        loadProducerPropsFromFile();
    }

    public static synchronized ProducerProperties getInstance() {
        if (instance == null) {
            instance = new ProducerProperties();
        }
        return instance;
    }

    /**
     * Although typed as Object, the value is the String stored under the key, or null when the key
     * is absent or loading failed.
     */
    public Object getProperty(String key) {
        return allConfig.getProperty(key);
    }

    private void loadProducerPropsFromFile() {
        try (InputStream input = Files.newInputStream(Paths.get(CONFIG_FILE));
             InputStreamReader isReader = new InputStreamReader(input, "UTF-8")) {
            // 获取配置文件内容
            allConfig.load(isReader);
            LOGGER.warn("Load properties from file success!");
        } catch (IOException e) {
            // An unreadable file leaves the settings empty; the instance is still cached and the
            // file is not read again.
            LOGGER.error("load properties failed :");
        }
    }
}
