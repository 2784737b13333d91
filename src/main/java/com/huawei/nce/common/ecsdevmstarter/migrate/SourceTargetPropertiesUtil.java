/*
 * Loads three settings once from devmDynamicMigrate.properties in the pub folder under the working
 * directory and serves them through one shared instance. The nested holder class creates the
 * instance on the first getInstance call. When the file is missing or cannot be read, the fields
 * stay null, so the getters return null and isIp returns false.
 */
package com.huawei.nce.common.ecsdevmstarter.migrate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 读取配置文件类
 */
public final class SourceTargetPropertiesUtil {
    private static final Logger log = LoggerFactory.getLogger(SourceTargetPropertiesUtil.class);
    /**
     * The path is fixed when the class is loaded, from the user.dir value at that moment.
     */
    private static final String PROPERTIES_PATH = System.getProperty("user.dir") + File.separator + "pub" +
        File.separator + "devmDynamicMigrate.properties";

    private String sourceDatabase;

    private String targetDatabase;

    private String ipEnvironment;

    /**
     * The JVM initializes this holder class only once, on first access, so the constructor runs a
     * single time even with concurrent callers.
     */
    private static final class ReadPropertiesUtilHolder {
        private static final SourceTargetPropertiesUtil INSTANCE = new SourceTargetPropertiesUtil();
    }

    private SourceTargetPropertiesUtil() {
        File propFile = new File(PROPERTIES_PATH);
        // A missing file only logs a warning; the instance is still created with every field null.
        if (!propFile.exists()) {
            log.warn("Properties file not found.");
            return;
        }
        try (InputStream in = Files.newInputStream(Paths.get(PROPERTIES_PATH))) {
            Properties prop = new Properties();
            prop.load(in);
            sourceDatabase = prop.getProperty("sourceDatabase");
            // This field is read from the key targetDatabaseForEcs, which does not match its name.
            targetDatabase = prop.getProperty("targetDatabaseForEcs");
            ipEnvironment = prop.getProperty("isIp");
        } catch (FileNotFoundException fileNotFoundException) {
            log.warn("read properties catch fileNotFoundException");
        } catch (IOException ioException) {
            log.warn("failed to read properties!", ioException);
        }
    }

    public static synchronized SourceTargetPropertiesUtil getInstance() {
        return ReadPropertiesUtilHolder.INSTANCE;
    }

    public String getTargetDatabase() {
        return targetDatabase;
    }

    public String getSourceDatabase() {
        return sourceDatabase;
    }

    /**
     * Returns true only for "true" in any letter case, so "TRUE" gives true, while null, "yes" or
     * "1" give false.
     */
    public boolean isIp() {
        return "true".equalsIgnoreCase(ipEnvironment);
    }
}
