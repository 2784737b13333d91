package com.huawei.nce.tools.tncommoncbb.collect.model.cache;

import com.huawei.nce.tools.tncommoncbb.collect.model.NeBaseInfoMode;
import com.huawei.nce.tools.tncommoncbb.collect.model.SysCurTimeMode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;

/**
 * Cache entry holding a NeBaseInfoMode and a SysCurTimeMode side by side, with a fixed reported
 * size of 20 * 1024 = 20480. clear sets both references to null, so both getters return null
 * afterwards until the setters are called again. The two fields are independent, and setting one
 * leaves the other unchanged.
 */
public class NeBaseInfoItem implements ICollectCacheItem
{
    private static final long NEBASE_INFO_CACHE_ITEM_SIZE = 20 * 1024L;

    private NeBaseInfoMode neBaseInfoMode;

    private SysCurTimeMode sysCurTimeMode;

    @Override
    public long size()
    {
        return NEBASE_INFO_CACHE_ITEM_SIZE;
    }

    @Override
    public void clear()
    {
        // Only the references are dropped and the objects themselves are not modified, so other
        // holders of them still see their data.
        if (neBaseInfoMode != null)
        {
            neBaseInfoMode = null;
        }

        if (sysCurTimeMode != null)
        {
            sysCurTimeMode = null;
        }
    }

    public NeBaseInfoMode getNeBaseInfoMode()
    {
        return neBaseInfoMode;
    }

    public SysCurTimeMode getSysCurTimeMode()
    {
        return sysCurTimeMode;
    }

    public void setNeBaseInfoMode(NeBaseInfoMode neBaseInfoMode)
    {
        this.neBaseInfoMode = neBaseInfoMode;
    }

    public void setSysCurTimeMode(SysCurTimeMode sysCurTimeMode)
    {
        this.sysCurTimeMode = sysCurTimeMode;
    }
}
