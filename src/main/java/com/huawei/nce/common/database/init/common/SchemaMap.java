/*
 * Loads schema_map.properties into one static map that getSchemaMap hands directly to all callers.
 * load clears the map and then copies each entry whose key is wrapped in @ signs. A missing file
 * or any key of another form returns false and counts a public error.
 */
package com.huawei.nce.common.database.init.common;

import com.huawei.bsp.deploy.util.FileUtil;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SchemaMap {
    private static final Logger LOGGER = LoggerFactory.getLogger(SchemaMap.class);
    private static Map<String, String> curSchemaMap = new HashMap<String, String>();

    private SchemaMap() {
    }

    public static Map<String, String> getSchemaMap() {
        return curSchemaMap;
    }

    public static boolean load(File schemaMapFile) {
        InputStream inputStream = null;
        try {
            if (schemaMapFile == null || !schemaMapFile.exists()) {
                LOGGER.error("Cannot found schema_map file $APP_ROOT/database/schema_map.properties");
                ErrorCountHandler.addPubErrorNum();
                return false;
            }
            Properties properties = new Properties();

            inputStream = FileUtil.getFileInputStream(schemaMapFile);
            properties.load(inputStream);

            // Clearing before filling makes a reload replace earlier entries. An early false
            // return leaves only the keys copied so far, and which keys those are depends on the
            // unspecified iteration order of stringPropertyNames.
            curSchemaMap.clear();
            for (final String key : properties.stringPropertyNames()) {

                // A key must start and end with @, so @db_main@ passes and db_main fails.
                String schemaRegex = "^\\@[\\s\\S]*\\@$";
                // Determine schema format
                if (Pattern.matches(schemaRegex, key)) {
                    String value = properties.getProperty(key);
                    curSchemaMap.put(key, value);
                } else {
                    LOGGER.error("Schema variable {}, does not match the schema variable pattern", key);
                    ErrorCountHandler.addPubErrorNum();
                    return false;
                }
            }
            if (!curSchemaMap.isEmpty()) {
                LOGGER.info("Loading schema_map.properties file finished, it is not empty");
            } else
                LOGGER.warn("File schema_map.properties is empty");
        } catch (IOException e) {
            LOGGER.error("Parse service schema_map.properties occurs exception");
            ErrorCountHandler.addPubErrorNum();
        } finally {
            EasyUtil.close(inputStream);
        }
        LOGGER.info("Loading schema_map.properties file succeed");
        return true;
    }
}
