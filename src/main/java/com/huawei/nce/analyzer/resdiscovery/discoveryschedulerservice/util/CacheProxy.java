package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.util;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CacheProxy {
    private static final Logger LOGGER = LoggerFactory.getLogger(CacheProxy.class);
    private static final int TIMEOUT = 3600;
    /**
     * The map is static, so every instance shares the same entries.
     */
    private static Map<String, Long> cacheMap = new HashMap<>(2);


    /**
     * Set long.
     *
     * @param key   the key
     * @param value the value
     */
    public void setLong(String key, long value) {
        cacheMap.put(key, value);
    }

    /**
     * Get long long.
     *
     * @param key the key
     * @return the long, or -1 if the key is absent
     */
    public long getLong(String key) {
        // An absent key yields -1, so a stored -1 looks the same as a missing key.
        if (cacheMap.containsKey(key)) {
            return cacheMap.get(key);
        }
        return -1;
    }

    /**
     * Incr by long.
     *
     * @param key   the key
     * @param value the value
     * @return the long
     */
    public long incrBy(String key, long value) {
        // The key must already be set, because the stored Long is unboxed here.
        long newValue = cacheMap.get(key);
        newValue = newValue + value;
        cacheMap.put(key, newValue);
        return newValue;
    }

    /**
     * Remove.
     *
     * @param key the key
     */
    public void remove(String key) {
        cacheMap.remove(key);
    }

}
