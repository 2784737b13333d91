/*
 * Holds the device type mapping, read once from a properties file, and answers key lookups from it
 * through a lazily built singleton. The file path is relative, so it resolves against the process
 * working directory. If the file is absent or unreadable, the failure is logged as a warning and
 * the mapping stays empty. Every later getValue call then returns null.
 */
package com.misara.app.monitorinstance.pon.mgr.deployer;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.misara.cbb.common.util.JsonUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

/**
 *<p>
 *配置文件加载类
 */

public final class DevTypeMappingProperties {

    /**
     * 配置文件路径
     */
    private static final String DEV_TYPE_ID_PATH = "module/app_monitorinstance/com.misara.app.monitorinstance/PonMonitorInstance/DeviceTypeMapping.properties";
    /**
     * Filled only by the constructor and only read afterwards, by getValue.
     */
    private final Properties property = new Properties();
    private static final Logger LOGGER = OssLogFactory.getLog(DevTypeMappingProperties.class);


    /**
     * Runs once, when the holder class is first initialised; the stream is closed by
     * try-with-resources even if load fails part way.
     */
    private DevTypeMappingProperties() {
        try (InputStream inputStream = Files.newInputStream(Paths.get(DEV_TYPE_ID_PATH))) {
            property.load(inputStream);
            LOGGER.info("[MonitorInstance][Pon] DeviceType mapping : {}", JsonUtil.toJson(property));
        } catch (FileNotFoundException e) {
            LOGGER.warn("Failed to load the properties file.");
        } catch (IOException e) {
            LOGGER.warn("Failed to load the properties!!");
        }
    }

    /**
     * The first call triggers initialisation of InnerClass and thus the file read; the JVM's
     * class-initialisation rules make that happen once, even under concurrent calls.
     */
    public static DevTypeMappingProperties getInstance() {
        return InnerClass.INSTANCE;
    }

    /**
     * 根据key值获取value
     *
     * @param key 键值
     * @return value value
     */
    public String getValue(String key) {
        // Returns null for a key missing from the file or when loading failed.
        return property.getProperty(key);
    }

    /**
     * 单例核心类
     */
    private static class InnerClass {
        /**
         * Lazy holder: INSTANCE is built only when getInstance first touches this class.
         */
        private static final DevTypeMappingProperties INSTANCE = new DevTypeMappingProperties();
    }
}
