/*
 * Cache entry holding a string-to-string map, with a fixed reported size of 1024 * 1024 = 1048576
 * however many entries it holds.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.cache;

import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class CmdResultCacheItem implements ICollectCacheItem
{
    private Map<String, String> cacheData = new HashMap<>();

    @Override
    public long size()
    {
        return 1024 * 1024;
    }

    @Override
    public void clear()
    {
        // The map is created once and never replaced, so clear empties the same instance that
        // callers got from getCacheData.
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
