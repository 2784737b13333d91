package com.huawei.nce.collect.input.kpicollectorserver.utils;

import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Turns the id=name lines of the wlan mapping properties into the id -> name map
 */
public final class ItemMappingHelperUtile {
    private static final Logger LOGGER = LoggerFactory.getLogger(ItemMappingHelperUtile.class);

    private ItemMappingHelperUtile() {
    }

    /**
     * Puts every numeric key of the properties with its value into the map; other keys are logged
     * and skipped
     *
     * @param wlanProperties loaded properties
     * @param itemMap id -> name map to fill
     */
    public static void nextVal(Properties wlanProperties, Map<Integer, String> itemMap) {
        for (String key : wlanProperties.stringPropertyNames()) {
            String trimmedKey = StringUtils.trim(key);
            if (!StringUtils.isNumeric(trimmedKey)) {
                LOGGER.warn("wlan mapping key is not a number: {}", ValidUtil.replaceBlank(key));
                continue;
            }
            itemMap.put(Integer.parseInt(trimmedKey), StringUtils.trim(wlanProperties.getProperty(key)));
        }
    }
}
