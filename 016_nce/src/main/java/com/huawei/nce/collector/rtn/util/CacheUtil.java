/*
 * Reads and writes string maps in the per-NE cache returned by IContext.getNeLevelCache(), with
 * one CollectCacheItem per command key. Writes go through writeCache, which merges into an
 * existing item or creates a new one, while setCollectStatus always replaces its item outright.
 * Reads go through getCommonCmdCacheData, which returns an empty map when the context, cache or
 * key is absent. Every public method first calls isEmptyOfNeLevelCache, so a null context or a
 * null cache turns writes into no-ops and reads into empty results.
 */
package com.huawei.nce.collector.rtn.util;

import com.huawei.nce.collector.rtn.cache.CollectCacheItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.exception.OutOfCacheException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 此类读写缓存工具类
 */
public final class CacheUtil {
    private CacheUtil() {

    }

    /**
     * Stores the flag as "1" or "0" under the key collectStatus, used both as the cache key and as
     * the map key. It replaces any earlier item and returns false without writing when no cache is
     * available.
     */
    public static boolean setCollectStatus(IContext iContextContext, boolean status) throws OutOfCacheException {
        if (isEmptyOfNeLevelCache(iContextContext)) {
            return false;
        }
        String cacheStatusValue = status ? "1" : "0";
        Map<String, String> cacheStatusMap = new HashMap<>();
        cacheStatusMap.put("collectStatus", cacheStatusValue);
        saveNewCacheData(iContextContext, "collectStatus", cacheStatusMap);
        return true;
    }

    /**
     * True only when the stored value is exactly "1". A missing item, an empty map, "0", or a
     * merged value such as "1,0" written through writeCache all give false.
     */
    public static boolean isCollectStatus(IContext iContextContext) {
        Map<String, String> cacheStatusMap = getCommonCmdCacheData(iContextContext, "collectStatus");
        if (MapUtils.isEmpty(cacheStatusMap)) {
            return false;
        }
        String collectStatus = cacheStatusMap.get("collectStatus");
        return StringUtils.equals(collectStatus, "1");
    }

    public static void writeCache(IContext iContext, String cmd, Map<String, String> data) throws
            OutOfCacheException {
        if (isEmptyOfNeLevelCache(iContext)) {
            return;
        }
        // An existing key is merged value by value through packageCacheData, while a new key gets
        // a fresh CollectCacheItem holding data as given.
        if (iContext.getNeLevelCache().containsKey(cmd)) {
            updateCacheData(iContext, cmd, data);
        } else {
            saveNewCacheData(iContext, cmd, data);
        }
    }

    private static void updateCacheData(IContext iContext, String cmd, Map<String, String> data)
            throws OutOfCacheException {
        // The cast requires the item under cmd to be a CollectCacheItem, and any other
        // ICollectCacheItem throws ClassCastException here.
        CollectCacheItem collectCacheItem = (CollectCacheItem) iContext.getNeLevelCache().get(cmd);
        Map<String, String> newData = packageCacheData(collectCacheItem.getCacheData(), data);
        saveCacheData(iContext, cmd, collectCacheItem, newData);
    }

    private static void saveNewCacheData(IContext iContext, String cmd, Map<String, String> data)
            throws OutOfCacheException {
        CollectCacheItem collectCacheItem = new CollectCacheItem();
        saveCacheData(iContext, cmd, collectCacheItem, data);
    }

    private static void saveCacheData(IContext iContext, String cmd, CollectCacheItem collectCacheItem,
                                      Map<String, String> data) throws OutOfCacheException {
        // The put is done even when the item already sits under cmd, so the cache afterwards holds
        // the item carrying the new map.
        collectCacheItem.setCacheData(data);
        iContext.getNeLevelCache().put(cmd, collectCacheItem);
    }

    private static Map<String, String> packageCacheData(Map<String, String> oldData, Map<String, String> newData) {
        // resultData is the same map object that getCacheData returned, so the merge writes into
        // it directly and makes no copy here. For example, old {a:"x"} with new {a:"y", b:"z"}
        // gives {a:"x,y", b:"z"}, and an old empty or null value is replaced rather than prefixed
        // with a comma.
        Map<String, String> resultData = oldData;
        for (Map.Entry<String, String> argsMap : newData.entrySet()) {
            String key = argsMap.getKey();
            String val = argsMap.getValue();
            if (StringUtils.isNotEmpty(resultData.get(key))) {
                val = resultData.get(key) + "," + val;
            }
            resultData.put(key, val);
        }
        return resultData;
    }

    /**
     * 获取依赖数据
     *
     * @param iContext 上下文
     * @param cmd      命令
     * @return 返回缓存数据
     */
    public static Map<String, String> getInvolvedDataByCmd(IContext iContext, String cmd) {
        // The test is whether cmd is a substring of the literal, so ":cfg-get-board" itself, or
        // any shorter piece of it, is read from the boardResult entry instead of from its own key.
        if (":cfg-get-board".contains(cmd)) {
            return getCommonCmdCacheData(iContext, "boardResult");
        } else if (":hsc-get-work".contains(cmd)) {
            return getCommonCmdCacheData(iContext, "mainControlBoardResult");
        } else {
            return getCommonCmdCacheData(iContext, cmd);
        }
    }

    /**
     * 获取缓存数据
     *
     * @param iContext 上下文
     * @param cmd      命令
     * @return 缓存数据
     */
    public static Map<String, String> getCommonCmdCacheData(IContext iContext, String cmd) {
        if (isEmptyOfNeLevelCache(iContext)) {
            return Collections.emptyMap();
        }
        if (iContext.getNeLevelCache().containsKey(cmd)) {
            // The entry under cmd must be a CollectCacheItem: for any other type getCache returns
            // an empty Optional and get() throws NoSuchElementException.
            return getCache(iContext, cmd).get().getCacheData();
        }
        return Collections.emptyMap();
    }

    public static void removeCacheData(IContext iContext, String key) {
        if (isEmptyOfNeLevelCache(iContext)) {
            return;
        }
        if (iContext.getNeLevelCache().containsKey(key)) {
            // The item is taken out of the cache first and clear() is then called on it; the null
            // check covers a key that is mapped to null.
            ICollectCacheItem iCollectCacheItem = iContext.getNeLevelCache().remove(key);
            if (iCollectCacheItem != null) {
                iCollectCacheItem.clear();
            }
        }
    }

    public static boolean isEmptyOfNeLevelCache(IContext iContext) {
        if (iContext == null) {
            return true;
        }
        return iContext.getNeLevelCache() == null;
    }

    private static Optional<CollectCacheItem> getCache(IContext iContext, String cmd) {
        if (iContext.getNeLevelCache().containsKey(cmd)) {
            if (iContext.getNeLevelCache().get(cmd) instanceof CollectCacheItem) {
                CollectCacheItem collectCacheItem = (CollectCacheItem) iContext.getNeLevelCache().get(cmd);
                return Optional.ofNullable(collectCacheItem);
            } else {
                return Optional.empty();
            }
        } else {
            return Optional.empty();
        }
    }
}
