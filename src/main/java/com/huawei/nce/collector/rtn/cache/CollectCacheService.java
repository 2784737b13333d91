/*
 * Implements ICollectCache by storing each item as fastjson JSON in an ICacheService. itemTypeMap
 * remembers the concrete class put under each key, so get can parse the item back. put serializes
 * the item, then updates the entry if the key already holds a value and creates it otherwise. get
 * and getByClass parse a new object on every call, so changes to a returned item last only if it
 * is put again. Every method synchronizes on the instance, so calls on one instance never overlap.
 */
package com.huawei.nce.collector.rtn.cache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.model.service.ICacheService;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * brief 数采框架对外提供的cache服务的实现
 */
public final class CollectCacheService implements ICollectCache {
    /**
     * 防空大对象
     */
    public static final CollectCacheService EMPTY_CACHE_SERVICE = new CollectCacheService(null);

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectCacheService.class);

    /**
     * 缓存实体类实际类型Map
     * 【key】cache key
     * 【value】当前key缓存的实体类的具体类型
     */
    private final Map<String, Class<? extends ICollectCacheItem>> itemTypeMap;

    /**
     * 具体实现
     */
    private final ICacheService iCacheService;

    public CollectCacheService(ICacheService iCacheService) {
        this.itemTypeMap = new HashMap<>();
        this.iCacheService = iCacheService;
    }

    @Override
    public synchronized void put(String key, ICollectCacheItem collectCacheItem) {
        // The type is recorded before the null check, so even the sentinel tracks the types put
        // into it.
        Class<? extends ICollectCacheItem> itemType = collectCacheItem.getClass();
        if (itemTypeMap.containsKey(key)) {
            itemTypeMap.remove(key);
        }
        itemTypeMap.put(key, itemType);

        if (iCacheService == null) {
            LOGGER.error("iCacheService is null!");
            return;
        }

        String itemJson = JSON.toJSONString(collectCacheItem);
        // An empty stored string counts as absent, so createCache is called in that case.
        if (StringUtils.isNotEmpty(iCacheService.query(key))) {
            iCacheService.updateCache(key, itemJson);
        } else {
            iCacheService.createCache(key, itemJson);
        }
    }

    @Override
    public synchronized ICollectCacheItem remove(String key) {
        // The removed item is not returned; callers always get a new EmptyCacheItem.
        iCacheService.deleteCache(key);
        itemTypeMap.remove(key);
        LOGGER.info("remove collectCacheItem, key: {}", key);
        return new EmptyCacheItem();
    }

    @Override
    public synchronized String getStr(String key) {
        // String storage is not supported: getStr always returns an empty string and putStr stores
        // nothing.
        return "";
    }

    @Override
    public synchronized void putStr(String key, String value) {
        // 暂不支持具体方式实现
    }

    /**
     * 根据key获取数据
     */
    @Override
    public synchronized ICollectCacheItem get(String key) {
        // A key this instance never put has no recorded type, so get returns an EmptyCacheItem
        // even if the backing service holds data for it. getByClass lets the caller supply the
        // type instead.
        Class<? extends ICollectCacheItem> itemType = itemTypeMap.get(key);
        if (itemType == null) {
            LOGGER.info("get cache data failed, json original class type missing, key: {}", key);
            return new EmptyCacheItem();
        }
        return getByClass(key, itemType);
    }

    /**
     * 支持增加了缓存类型
     *
     * @param key 缓存的key
     * @param clazz 准备转化的类型
     * @return 缓存实体
     */
    public synchronized ICollectCacheItem getByClass(String key, Class<? extends ICollectCacheItem> clazz) {
        String itemJson = iCacheService.query(key);
        if (StringUtils.isEmpty(itemJson)) {
            LOGGER.info("get cache data failed, itemJson is empty, key: {}", key);
            return new EmptyCacheItem();
        }

        if (clazz == null) {
            LOGGER.info("get cache data failed, json original class type missing, key: {}", key);
            return new EmptyCacheItem();
        }

        try {
            // Each call parses a new object, so two reads of one key give two independent copies.
            return JSON.parseObject(itemJson, clazz);
        } catch (JSONException e) {
            LOGGER.error("cache info of key:{} parse cache str to json object failed since ex:{}", key, e.getMessage());
            return new EmptyCacheItem();
        }
    }

    @Override
    public synchronized boolean containsKey(String key) {
        String itemInfo = iCacheService.query(key);
        // A key counts as present only when it holds non-empty JSON.
        return StringUtils.isNotEmpty(itemInfo);
    }

    /**
     * 调用ICacheService清除缓存
     */
    public synchronized void clear() {
        // Deletes only the keys this instance put; keys written to the backing service in other
        // ways remain.
        for (Map.Entry<String, Class<? extends ICollectCacheItem>> typeEntry : itemTypeMap.entrySet()) {
            iCacheService.deleteCache(typeEntry.getKey());
        }
        itemTypeMap.clear();
        LOGGER.info("clear CollectCacheService");
    }
}
