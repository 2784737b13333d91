/*
 * Cache entry holding a list of ShelfInfo records, with a fixed size of 20 * 1024 = 20480 however
 * many shelves it holds. clear empties the list in place.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.cache;

import com.huawei.nce.tools.tncommoncbb.collect.model.ShelfInfo;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;

import java.util.ArrayList;
import java.util.List;

public class ShelfListCacheItem implements ICollectCacheItem
{
    private static final long SHELF_INFO_CACHE_ITEM_SIZE = 20 * 1024L;

    private List<ShelfInfo> cacheShelfList = new ArrayList<>();

    @Override
    public long size()
    {
        return SHELF_INFO_CACHE_ITEM_SIZE;
    }

    @Override
    public void clear()
    {
        if (cacheShelfList != null && !cacheShelfList.isEmpty())
        {
            cacheShelfList.clear();
        }
    }

    /**
     * Keeps the caller's list itself, so a later clear empties that list; passing null leaves
     * clear with nothing to do and the getter returning null.
     */
    public void setCacheShelfList(List<ShelfInfo> cacheShelfList)
    {
        this.cacheShelfList = cacheShelfList;
    }

    public List<ShelfInfo> getCacheShelfList()
    {
        return this.cacheShelfList;
    }
}
