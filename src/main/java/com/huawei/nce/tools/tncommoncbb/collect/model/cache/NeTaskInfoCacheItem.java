/*
 * Cache entry holding a string-to-string map that is created once at construction, with a fixed
 * reported size of 100 * 1024 = 102400 whatever the entry count. clear empties the map in place,
 * so references returned by getCacheData stay valid and see it empty.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.cache;

import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class NeTaskInfoCacheItem implements ICollectCacheItem
{
    private static final long NE_TASK_INFO_CACHE_SIZE = 100 * 1024L;

    private Map<String, String> cacheData = new HashMap<>();

    @Override
    public long size()
    {
        return NE_TASK_INFO_CACHE_SIZE;
    }

    @Override
    public void clear()
    {
        if (MapUtils.isNotEmpty(cacheData))
        {
            cacheData.clear();
        }
    }

    public Map<String, String> getCacheData()
    {
        return cacheData;
    }
}
