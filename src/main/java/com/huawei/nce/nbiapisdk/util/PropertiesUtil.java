/*
 * Loads one localized detail-info properties file into a single eagerly created instance, choosing
 * the language from the OSS_LANG environment variable and finding the file under the APP_ROOT
 * directory. The language and file contents are fixed when the class is initialized, so later
 * environment changes are not seen. Each load failure is logged and leaves the properties empty or
 * partly filled rather than throwing.
 */
package com.huawei.nce.nbiapisdk.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.commons.io.FileUtils;

public final class PropertiesUtil {
    private static final OssLog LOGGER = OssLogFactory.getLogger(PropertiesUtil.class);

    private static final String SERVICE_ROOT_PATH = "APP_ROOT";

    private static final String PROPERTIES_FILEPATH_ZH = "etc/operationlog/zh_CN/detailinfo.properties";

    private static final String PROPERTIES_FILEPATH_EN = "etc/operationlog/en_US/detailinfo.properties";

    private static final String UTF_EIGHT = "UTF-8";

    private static PropertiesUtil instance = new PropertiesUtil();

    private boolean isLanguageEn;

    private final Properties properties = new Properties();

    private PropertiesUtil() {
        // Only the exact value en_US selects English; an unset or any other value selects the
        // zh_CN file.
        if ("en_US".equals(System.getenv("OSS_LANG"))) {
            isLanguageEn = true;
        } else {
            isLanguageEn = false;
        }
        loadPropertiesFile();
    }

    public static PropertiesUtil getInstance() {
        return instance;
    }

    private void loadPropertiesFile() {
        String serviceRootPath = System.getenv(SERVICE_ROOT_PATH);
        // A null result, from an unset APP_ROOT or a failed canonicalization, skips loading
        // entirely.
        String path = getCanonicalPath(serviceRootPath);
        if (path == null) {
            LOGGER.error("APP_ROOT path Invalid.");
            return;
        }

        BufferedReader bufferedReader = null;
        try {
            // With APP_ROOT /opt/app and English selected, the file read is
            // /opt/app/etc/operationlog/en_US/detailinfo.properties where the separator is a
            // slash. The reader decodes it as UTF-8 rather than the ISO-8859-1 that Properties
            // uses for byte streams.
            if (isLanguageEn) {
                bufferedReader = new BufferedReader(
                        new InputStreamReader(FileUtils.openInputStream(new File(path + File.separator + PROPERTIES_FILEPATH_EN)),
                                UTF_EIGHT));
            } else {
                bufferedReader = new BufferedReader(
                        new InputStreamReader(FileUtils.openInputStream(new File(path + File.separator + PROPERTIES_FILEPATH_ZH)),
                                UTF_EIGHT));
            }

            properties.load(bufferedReader);
        } catch (FileNotFoundException e) {
            LOGGER.error("not found the properties file.");
        } catch (IOException e) {
            LOGGER.error("parse properties file error.");
        } finally {
            if (null != bufferedReader) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    LOGGER.error("close properties file error.");
                }
            }
        }
    }

    private String getCanonicalPath(String inPath) {
        String path = null;
        try {
            if (inPath != null) {
                File file = new File(inPath);
                path = file.getCanonicalPath();
            }
        } catch (IOException e) {
            LOGGER.error("file.getCanonicalPath() IOException!");
        }
        return path;
    }

    public boolean isLanguageEn() {
        return isLanguageEn;
    }

    /**
     * Returns the live shared object, so a change made by one caller is seen by every other
     * caller.
     */
    public Properties getProperties() {
        return properties;
    }
}
