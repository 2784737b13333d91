/*
 * Loads key=value settings from a properties file, by default env.properties in the envs folder
 * under the application root that DefaultEnvUtil reports. Read and close errors are logged and not
 * rethrown, so callers always get a Properties object, which is empty when the file cannot be
 * opened.
 */
package com.huawei.nce.analyzer.odae.optimizer.util;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

public final class CommUtil {
    private static final Logger LOGGER = OssLogFactory.getLog(CommUtil.class);
    private static final String ENV_FILENAME = "env.properties";

    private CommUtil() {
        // empty
    }

    public static Properties loadEnvProperties() {
        String path = DefaultEnvUtil.getAppRoot() + File.separator + "envs" + File.separator + ENV_FILENAME;
        return loadEnvProperties(path);
    }

    public static Properties loadEnvProperties(String path) {
        InputStream fis = null;
        Properties properties = new Properties();
        try {
            // fis stays null if opening fails, and the null check in the finally block relies on
            // that. That block is also what closes the stream.
            fis = Files.newInputStream(Paths.get(path));
            properties.load(fis);
        } catch (IOException e) {
            LOGGER.error("read env file error : {}", e.getMessage());
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                    LOGGER.error("read env file error : {}", e.getMessage());
                }
            }
        }

        return properties;
    }
}
