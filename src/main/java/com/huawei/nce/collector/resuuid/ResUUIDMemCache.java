/*
 * Process-wide singleton cache that maps keys, documented as device IPs, to UUID strings. It is
 * backed by a ConcurrentHashMap, so callers on different threads can read and update it without
 * extra locking. The single and batch add and delete methods log the map size as it was before the
 * change, and the batch forms do nothing when given null.
 */
package com.huawei.nce.collector.resuuid;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * deviceuuid缓存类
 *
 */
public final class ResUUIDMemCache {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ResUUIDMemCache.class);
    private static final ResUUIDMemCache INSTANCE = new ResUUIDMemCache();

    /**
     * ConcurrentHashMap rejects null keys and values, so get, add or delete with a null key, or an
     * add with a null value, throws NullPointerException.
     */
    private final Map<String, String> resUuidCache = new ConcurrentHashMap<>();

    private ResUUIDMemCache() {
    }

    public static ResUUIDMemCache getInstance() {
        return INSTANCE;
    }

    /**
     * 根据ip获取uuid
     *
     * @param key ip
     * @return uuid
     */
    public String getFromMap(String key) {
        return resUuidCache.get(key);
    }

    /**
     * 以key/value的形式添加一条数据
     *
     * @param key ip
     * @param value uuid
     */
    public void addToMap(String key, String value) {
        LOGGER.info("add key:{},value:{},total:{}", key, value, resUuidCache.size());
        resUuidCache.put(key, value);
    }

    /**
     * 以map的形式批量添加数据
     *
     * @param resUuidMap 数据
     */
    public void addValuesToMap(Map<String, String> resUuidMap) {
        // The total is read before putAll, so adding 3 entries to a cache of 10 logs size 3 and
        // total 10.
        LOGGER.info("add record size:{},total:{}", resUuidMap == null ? 0 : resUuidMap.size(), resUuidCache.size());
        Optional.ofNullable(resUuidMap).ifPresent(valueMap -> resUuidCache.putAll(valueMap));
    }

    /**
     * 按照key删除数据
     *
     * @param key ip
     */
    public void deleteFromMap(String key) {
        LOGGER.info("delete key:{},total:{}", key, resUuidCache.size());
        resUuidCache.remove(key);
    }

    /**
     * 批量删除保存的数据
     *
     * @param keys ips
     */
    public void deleteKeysFromMap(List<String> keys) {
        LOGGER.info("delete record size:{},total:{}", keys == null ? 0 : keys.size(), resUuidCache.size());
        Optional.ofNullable(keys).ifPresent(keyList -> keyList.forEach(key -> resUuidCache.remove(key)));
    }

    /**
     * 获取所有的key
     *
     * @return keys
     */
    public Set<String> keys() {
        LOGGER.info("get keys, size:{}", resUuidCache.size());
        // Returns the map's live key-set view, not a copy: later adds and deletes show through it,
        // and removing a key from the view removes that mapping.
        return resUuidCache.keySet();
    }

}
