/*
 * Cache entry that maps each command text to its raw result. It reports a fixed nominal size to
 * the cache and is stored as JSON by CollectCacheService.
 */
package com.huawei.nce.collector.rtn.cache;

import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * 指令结果缓存实体
 */
public class CmdResultCacheItem implements ICollectCacheItem {
    /**
     * 设备里面的配置信息1M
     */
    private static final long CMD_CACHE_ITEM_SIZE = 1024 * 1024;

    /**
     * 获取到的设备配置信息
     * 【key】命令
     * 【val】命令执行结果
     */
    private Map<String, String> cacheData;

    public CmdResultCacheItem() {
        this.cacheData = new HashMap<>();
    }

    @Override
    public long size() {
        // The value is always 1048576 bytes, whatever the map holds.
        return CMD_CACHE_ITEM_SIZE;
    }

    @Override
    public void clear() {
        if (MapUtils.isNotEmpty(this.cacheData)) {
            this.cacheData.clear();
        }
    }

    /**
     * Returns the live map, not a copy; CmdResultCache changes it directly and then puts the item
     * back.
     */
    public Map<String, String> getCacheData() {
        return cacheData;
    }
}
