/*
 * Stores cache entries as strings in an ICacheService, either as raw strings or as
 * ICollectCacheItem objects turned into fastjson JSON. The JSON carries no type, so put records
 * each key's concrete class in itemTypeMap, and get uses it to parse the string back into that
 * class; getByClass takes the class from the caller instead. Writes are upserts: a query decides
 * between updateCache and createCache. Reads return the empty string or a new EmptyCacheItem for
 * missing or unreadable values instead of null.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.model.service.ICacheService;
import com.huawei.nce.tools.tncommoncbb.collect.model.cache.EmptyCacheItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * 采集缓存服务 <br/>
 * <p>
 * 1. 缓存key-value支持的可以正向转（例如String） <br/>
 * 2. 为了支持存取对象，如果类型被CollectCacheItem的实现类，存储逻辑处理为：<br/>
 * 存入范型ICollectCacheItem的真实实现类，以Data为value的json字符串，以及获取key对应存取的真实类型。 <br/>
 * - json字符串：当是ICollectCacheItem的实现类时 自动解析 <br/>
 * - 真实类型：不是接口或者抽象类，虚类没有意义，且范型擦除无法获取<br/>
 * - getter/setter ：bean必须要有getter/setter方法，因为要通过反射查找。获取对象时，背后逻辑是查找被存入的type来做json转换的。<br/>
 * <p> 
 * 提供以下类型支持<br/>
 * String类型支持<br/>
 * String类型存取接口 <br/>
 * putStr(String key,String value) 存入<br/>
 * getStr(String key) 获取<br/>
 * ICollectCacheItem<br/>
 * put(String key,ICollectCacheItem value) 存入<br/>
 * get(String key) 获取<br/>
 *
 *
 */
public final class CollectCacheService implements ICollectCache {
    /**
     * 空缓存服务
     */
    public static final CollectCacheService EMPTY_CACHE_SERVICE = new CollectCacheService(null);
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectCacheService.class);
    /**
     * Filled only by put and emptied by remove and clear. It is held in memory per instance, so
     * get finds no type for keys written by putStr or by another instance and returns an
     * EmptyCacheItem.
     */
    private final Map<String, Class<? extends ICollectCacheItem>> itemTypeMap = new ConcurrentHashMap<>();
    private final ICacheService iCacheService;

    public CollectCacheService(ICacheService iCacheService) {
        this.iCacheService = iCacheService;
    }

    @Override
    public void put(String key, ICollectCacheItem collectCacheItem) {
        // The runtime class is recorded, not the declared interface, so parsing later restores the
        // same concrete type.
        Class<? extends ICollectCacheItem> itemType = collectCacheItem.getClass();
        LOGGER.info("start cache collectCacheItem, key: {}, itemType: {}", key, itemType);
        if (itemTypeMap.containsKey(key)) {
            itemTypeMap.remove(key);
            LOGGER.info("itemTypeMap remove old one, key: {}", key);
        }
        itemTypeMap.put(key, itemType);
        String itemJson = JSON.toJSONString(collectCacheItem);

        // A key whose stored value is empty is treated as new and goes through createCache.
        if (StringUtils.isNotEmpty(iCacheService.query(key))) {
            iCacheService.updateCache(key, itemJson);
            LOGGER.info("iCacheService updateCache, key: {}", key);
        } else {
            iCacheService.createCache(key, itemJson);
        }
        LOGGER.info("end cache collectCacheItem, key: {}, itemType: {}", key, itemType);
    }

    @Override
    public void putStr(String cacheKey, String cacheString) {
        if (StringUtils.isNotEmpty(iCacheService.query(cacheKey))) {
            iCacheService.updateCache(cacheKey, cacheString);
            LOGGER.info("iCacheService updateCache, key: {}", cacheKey);
        } else {
            iCacheService.createCache(cacheKey, cacheString);
        }
    }

    @Override
    public ICollectCacheItem remove(String key) {
        // Deletes from both the store and the type map. The removed value is not returned; callers
        // always get a new EmptyCacheItem.
        iCacheService.deleteCache(key);
        itemTypeMap.remove(key);
        LOGGER.info("remove collectCacheItem, key: {}", key);
        return new EmptyCacheItem();
    }

    @Override
    public ICollectCacheItem get(String key) {
        LOGGER.info("start get collectCacheItem, key: {}", key);
        Class<? extends ICollectCacheItem> itemType = itemTypeMap.get(key);
        if (itemType == null) {
            LOGGER.info("get cache data failed, json original class type missing, key: {}", key);
            return new EmptyCacheItem();
        }
        return getByClass(key, itemType);
    }

    /**
     * 获取String 类型的数据
     *
     * @param cacheKey 缓存key
     * @return 缓存的String数据
     */
    @Override
    public String getStr(String cacheKey) {
        String cacheValue = iCacheService.query(cacheKey);
        // Only null becomes the empty string. A stored empty value also comes back empty, so
        // callers see no difference between the two.
        if (cacheValue == null) {
            LOGGER.info("get cache data failed, not cache value for key: {}", cacheKey);
            cacheValue = "";
        }

        return cacheValue;
    }

    /**
     * 获取类型是json str 转成指定的类型
     *
     * @param key 缓存key
     * @param clazz 指定的类型
     * @return 返回结构数据
     */
    public ICollectCacheItem getByClass(String key, Class<? extends ICollectCacheItem> clazz) {
        String itemJson = iCacheService.query(key);
        if (StringUtils.isEmpty(itemJson)) {
            LOGGER.info("get cache data failed, itemJson is empty, key: {}", key);
            return new EmptyCacheItem();
        }
        // A null class gives an EmptyCacheItem, and so does a parse failure below.
        if (clazz == null) {
            LOGGER.info("get cache data failed, json original class type missing, key: {}", key);
            return new EmptyCacheItem();
        }
        try {
            // Builds a new object on each call, so changes to it stay local until they are written
            // back with put.
            return JSON.parseObject(itemJson, clazz);
        } catch (JSONException e) {
            // 转json失败时返回空缓存项
            LOGGER.error("cache info of key:{} parse cache str to json object failed since ex:{}", key, e.getMessage());
            return new EmptyCacheItem();
        }
    }

    @Override
    public boolean containsKey(String key) {
        String itemInfo = iCacheService.query(key);
        // Keys holding an empty string report false.
        return StringUtils.isNotEmpty(itemInfo);
    }

    public void clear() {
        // Deletes only keys recorded through put; entries written only by putStr stay in the
        // store.
        for (Map.Entry<String, Class<? extends ICollectCacheItem>> typeEntry : itemTypeMap.entrySet()) {
            iCacheService.deleteCache(typeEntry.getKey());
        }
        itemTypeMap.clear();
        LOGGER.info("clear CollectCacheService");
    }
}
