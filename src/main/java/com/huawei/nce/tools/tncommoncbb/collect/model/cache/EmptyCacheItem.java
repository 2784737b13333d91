/*
 * Implements the cache interface with no state at all, so every instance behaves the same and
 * clear has nothing to reset.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.cache;

import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;

/**
 * 空缓存项，不保存数据，大小为0
 *
 */
public class EmptyCacheItem implements ICollectCacheItem
{
    @Override
    public long size()
    {
        return 0;
    }

    @Override
    public void clear()
    {}
}
