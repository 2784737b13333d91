/*
 * Loads id-to-name mappings from two properties files and serves lookups by integer id. The
 * singleton's constructor fills the subtype and item maps once, at class initialisation, through
 * iniPropertiesMap. That loader looks for each file first in the task persistence directory and
 * then in the task's conf directory. The loader is public, so other code can reload a file into
 * its own Properties and map, while the getters and setters expose and replace the live maps and
 * Properties directly.
 */
package com.huawei.nce.collect.input.kpicollectorserver.utils;

import com.huawei.nce.collector.PluginCommonUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ItemMappingHelper for properties
 */
public final class ItemMappingHelper {
    private static final Logger LOGGER = LoggerFactory.getLogger(ItemMappingHelper.class);
    private static final ItemMappingHelper INSTANCE = new ItemMappingHelper();

    private Map<Integer, String> serviceSubTypeNameMap = new HashMap<>();
    private Map<Integer, String> itemNameMap = new HashMap<>();
    private Properties wlanSubtypeProperties = new Properties();
    private Properties wlanItemProperties = new Properties();

    private ItemMappingHelper() {
        // Runs during static initialisation of INSTANCE; a missing or unreadable file leaves the
        // matching map empty rather than failing class loading.
        iniPropertiesMap("wlanSubtype.properties", wlanSubtypeProperties, serviceSubTypeNameMap);
        iniPropertiesMap("wlanItem.properties", wlanItemProperties, itemNameMap);
    }

    /**
     * getInstance
     *
     * @return ItemMappingHelper
     */
    public static ItemMappingHelper getInstance() {
        return INSTANCE;
    }

    /**
     * getServicesubType by Paramid
     *
     * @param serviceSubTypeId ParamId
     * @return String
     */
    public String getServiceSubTypeNameById(int serviceSubTypeId) {
        // Returns null for an id that is absent from the loaded file.
        return serviceSubTypeNameMap.get(serviceSubTypeId);
    }

    /**
     * get ItemName By ItemId
     *
     * @param itemId ItemId
     * @return String
     */
    public String getItemNameByItemId(int itemId) {
        return itemNameMap.get(itemId);
    }

    /**
     * initProperty properties File
     *
     * @param fileName        fileName
     * @param wlanProperties  wlanProperties
     * @param itemMap         itemMap
     */
    public void iniPropertiesMap(String fileName, Properties wlanProperties, Map<Integer, String> itemMap) {

        InputStream inputStream = null;

        try {
            final File file = FileUtils.getFile(PluginCommonUtils.getTaskPersistenceDir() + File.separator + fileName);
            File file2 = file;
            // The copy in the persistence directory wins whenever it exists; the conf copy is only
            // a fallback.
            if (!file.exists()) {
                file2 = FileUtils.getFile(PluginCommonUtils.getTaskRoot() + File.separator + "conf"
                        + File.separator + fileName);
            }
            if (!file2.exists()) {
                LOGGER.error("wlan properties file not exist.");
                // Neither location has the file, so the method returns with both arguments
                // untouched.
                return;
            }
            inputStream = Files.newInputStream(Paths.get(file2.getCanonicalPath()));
            // This method does not clear wlanProperties or itemMap first; load adds to, or
            // overwrites, keys already present in wlanProperties.
            wlanProperties.load(inputStream);
            ItemMappingHelperUtile.nextVal(wlanProperties, itemMap);
        } catch (IOException e) {
            LOGGER.error("an IOException error occurs:", e);
        } finally {
            // Closing happens whether or not loading succeeded, and a close failure is logged
            // rather than rethrown.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                LOGGER.error("inputStream close error.");
            }
        }
    }

    public Map<Integer, String> getServiceSubTypeNameMap() {
        return serviceSubTypeNameMap;
    }

    public Map<Integer, String> getItemNameMap() {
        return itemNameMap;
    }

    public Properties getWlanSubtypeProperties() {
        return wlanSubtypeProperties;
    }

    public Properties getWlanItemProperties() {
        return wlanItemProperties;
    }

    public void setServiceSubTypeNameMap(Map<Integer, String> serviceSubTypeNameMap) {
        this.serviceSubTypeNameMap = serviceSubTypeNameMap;
    }

    public void setItemNameMap(Map<Integer, String> itemNameMap) {
        this.itemNameMap = itemNameMap;
    }

    public void setWlanSubtypeProperties(Properties wlanSubtypeProperties) {
        this.wlanSubtypeProperties = wlanSubtypeProperties;
    }

    public void setWlanItemProperties(Properties wlanItemProperties) {
        this.wlanItemProperties = wlanItemProperties;
    }
}
