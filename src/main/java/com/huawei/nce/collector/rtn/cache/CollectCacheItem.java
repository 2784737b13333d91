/*
 * Cache entry wrapping a string map for the SDK cache. It reports a fixed size and empties the map
 * on clear.
 */
package com.huawei.nce.collector.rtn.cache;

import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * 采集时缓存的数据
 *
 */
public class CollectCacheItem implements ICollectCacheItem {

    /**
     * 缓存数据
     */

    Map<String, String> cacheData;


    /**
     * 返回数据大小
     *
     * @return 返回缓存数据大小
     */
    @Override
    public long size() {
        // Returns 1024 whatever the map holds, whether empty or large.
        return 1024;
    }

    /**
     * 清除数据
     */
    @Override
    public void clear() {
        // A null or empty map is skipped, so clear works before setCacheData. Clearing empties the
        // map in place, and any holder of the same reference sees it.
        if (MapUtils.isNotEmpty(cacheData)) {
            cacheData.clear();
        }
    }

    public Map<String, String> getCacheData() {
        return cacheData;
    }

    /**
     * Stores the reference as given, not a copy.
     */
    public void setCacheData(Map<String, String> cacheData) {
        this.cacheData = cacheData;
    }
}
