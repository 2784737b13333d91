/*
 * Stand-in for the common building block's PropertiesManager (outside code): loads properties files
 * (UTF-8) from a folder and serves them by file name; getProperty looks a key up in every loaded
 * file.
 */
package com.misara.cbb.common.util;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PropertiesManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(PropertiesManager.class);

    private static final Map<String, Properties> FILES = new ConcurrentHashMap<>();

    private PropertiesManager() {
    }

    /**
     * Loads folder/fileName; a file that cannot be read is logged and served empty.
     */
    public static void init(String folder, String fileName) {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(folder, fileName), StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            LOGGER.error("loading properties {} from {} failed: {}", fileName, folder, e.getMessage());
        }
        FILES.put(fileName, properties);
    }

    /**
     * The loaded file of that name; empty when it was never loaded.
     */
    public static Properties getProperties(String fileName) {
        Properties properties = fileName == null ? null : FILES.get(fileName);
        return properties == null ? new Properties() : properties;
    }

    public static String getProperty(String key) {
        if (key == null) {
            return null;
        }
        for (Properties properties : FILES.values()) {
            String value = properties.getProperty(key);
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
