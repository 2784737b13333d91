/*
 * Reads configuration properties files into string maps and resolves class names to Class objects.
 * readProperties looks for the file first in the task persistence directory and falls back to the
 * conf directory under the task root, so a copy in the persistence directory takes precedence.
 * getClassByName turns lookup failures into a null result with an error log instead of an
 * exception.
 */
package com.huawei.nce.collect.input.kpicollectorserver.protoparse;

import com.huawei.nce.collector.PluginCommonUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Optional parse helper
 */
public final class OptionalParseHelper {
    private static final Logger LOGGER = LoggerFactory.getLogger(OptionalParseHelper.class);

    private OptionalParseHelper() {
    }

    /**
     * read properties file
     *
     * @param fileName input
     * @return map
     */
    public static Map<String, String> readProperties(String fileName) {
        Map<String, String> params = new HashMap<>();
        Properties properties = new Properties();
        InputStream inputStream = null;
        try {
            File file = FileUtils.getFile(PluginCommonUtils.getTaskPersistenceDir()
                    + File.separator + fileName);
            if (!file.exists()) {
                file = FileUtils.getFile(PluginCommonUtils.getTaskRoot() + File.separator
                        + "conf" + File.separator + fileName);
            }
            // When neither location has the file, the error is logged and an empty map is
            // returned, so a caller that iterates it finds no entries.
            if (!file.exists()) {
                LOGGER.error("File {} not exist.", fileName);
                return params;
            }
            inputStream = Files.newInputStream(Paths.get(file.getCanonicalPath()));
            properties.load(inputStream);
            for (Iterator<Map.Entry<Object, Object>> it = properties.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Object, Object> entry = it.next();
                Object itemKey = entry.getKey();
                Object itemValue = entry.getValue();
                params.put(itemKey.toString(), itemValue.toString());
            }
        } catch (IOException e) {
            // The map is still returned empty here, since every IOException source in the try
            // block occurs before any entry is copied.
            LOGGER.error("Read properties file error", e);
        } finally {
            try {
                // Closing in finally releases the stream both after a successful read and after a
                // read error.
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                LOGGER.error("Close properties io stream error", e);
            }
        }
        return params;
    }

    /**
     * get class by name
     *
     * @param className input
     * @return class
     */
    public static Class<?> getClassByName(String className) {
        if (StringUtils.isEmpty(className)) {
            LOGGER.error("the class name is invalid");
            return null;
        }
        Class<?> clazz = null;
        try {
            // Class.forName also initializes the class; a missing class is logged and null is
            // returned.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            LOGGER.error("fail to find the class, {}", e.getMessage());
        }
        return clazz;
    }
}
