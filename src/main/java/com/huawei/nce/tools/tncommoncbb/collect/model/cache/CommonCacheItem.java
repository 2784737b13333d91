/*
 * Cache entry holding a set of strings, with a size the caller chooses that defaults to 1024.
 * clear empties the set, or installs a new empty set if the set was replaced with null. After
 * clear, getCacheSet therefore never returns null.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.cache;

import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;

import java.util.HashSet;
import java.util.Set;

public class CommonCacheItem implements ICollectCacheItem
{
    private static final long COMMON_ITEM_CACHE_SIZE = 1024L;

    private Set<String> cacheSet = new HashSet<>();

    private long cacheSize;

    public CommonCacheItem()
    {
        // Delegates to the other constructor so both paths store the size in one place.
        this(COMMON_ITEM_CACHE_SIZE);
    }

    /**
     * The size is stored as given and returned by size; nothing checks that it is positive.
     */
    public CommonCacheItem(long cacheSize)
    {
        this.cacheSize = cacheSize;
    }

    @Override
    public long size()
    {
        return this.cacheSize;
    }

    @Override
    public void clear()
    {
        if (cacheSet != null)
        {
            cacheSet.clear();
        }
        else
        {
           cacheSet = new HashSet<>();
        }
    }

    public Set<String> getCacheSet()
    {
        return cacheSet;
    }

    public long getCacheSize()
    {
        return cacheSize;
    }

    public void setCacheSet(Set<String> cacheSet)
    {
        this.cacheSet = cacheSet;
    }

    public void setCacheSize(long cacheSize)
    {
        this.cacheSize = cacheSize;
    }
}
