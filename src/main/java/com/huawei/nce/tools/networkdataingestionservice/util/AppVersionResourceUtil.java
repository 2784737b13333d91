/*
 * Loads the application release version once, when the class is first initialised, from
 * release_version.properties in the pub folder of the application root. A static getter serves it
 * and returns an empty string whenever the file or the key is missing.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.io.FileUtils;

public final class AppVersionResourceUtil {
    private static final Logger LOGGER = NICLogFactory.getLogger(AppVersionResourceUtil.class);

    /**
     * Stays null when the properties file is absent or is a directory, and the getter checks for
     * that before reading.
     */
    private static Properties version;

    static {
        loadResources();
    }

    private AppVersionResourceUtil() {
    }

    /**
     * 读取软件版本配置文件
     */
    private static synchronized void loadResources() {
        String filePath =
            EnvsUtil.getInstance().getAppRoot() + File.separator + "pub" + File.separator + "release_version.properties";
        File file = new File(filePath);
        if (file.exists() && !file.isDirectory()) {
            version = new Properties();
            try (InputStream in = FileUtils.openInputStream(file)) {
                version.load(in);
                LOGGER.debug("loading properties  {}  is complete", file.getName());
            } catch (IOException e) {
                // Read errors are only logged so that class initialisation does not fail here, and
                // the getter falls back to an empty string if the key was not read.
                LOGGER.error("IOException occur when loadResources");
            }
        }
    }

    /**
     * 获取软件版本号
     *
     * @return releaseVersion
     */
    public static String getRelaseVersion() {
        if (version == null || !version.containsKey("release_version")) {
            return "";
        }
        return version.getProperty("release_version");
    }

}
