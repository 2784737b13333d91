/*
 * Cache entry wrapping one CollectItemCfgData, with a fixed reported size of 1024 * 1024 =
 * 1048576. clear empties both inner collections and then drops the reference, so the getter
 * returns null after clear until a new value is set.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.cache;

import com.huawei.nce.tools.tncommoncbb.collect.model.CollectItemCfgData;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;

public class CollectItemCacheItem implements ICollectCacheItem
{
    private CollectItemCfgData collectItemCfgCache;

    @Override
    public long size()
    {
        return 1024 * 1024;
    }

    @Override
    public void clear()
    {
        if (collectItemCfgCache != null)
        {
            // The inner collections are emptied, not just dereferenced, so any other holder of the
            // same CollectItemCfgData object also sees them empty.
            if (collectItemCfgCache.getCollectItemCfgs() != null)
            {
                collectItemCfgCache.getCollectItemCfgs().clear();
            }
            if (collectItemCfgCache.getCollectAtomCfgs() != null)
            {
                collectItemCfgCache.getCollectAtomCfgs().clear();
            }
            collectItemCfgCache = null;
        }
    }

    public void setCollectItemCfgCache(CollectItemCfgData collectItemCfgCache)
    {
        this.collectItemCfgCache = collectItemCfgCache;
    }

    public CollectItemCfgData getCollectItemCfgCache()
    {
        return this.collectItemCfgCache;
    }
}
