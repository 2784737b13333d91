/*
 * Cache entry holding a list of BoardInfo records for the collection cache interface. size reports
 * a fixed 20 * 1024 = 20480 whatever the list length, and clear empties the list in place.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.cache;

import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;

import java.util.ArrayList;
import java.util.List;

public class BoardListCacheItem implements ICollectCacheItem
{
    private static final long BOARD_INFO_CACHE_ITEM_SIZE = 20 * 1024L;

    private List<BoardInfo> cacheBoardList = new ArrayList<>();

    @Override
    public long size()
    {
        return BOARD_INFO_CACHE_ITEM_SIZE;
    }

    @Override
    public void clear()
    {
        if (cacheBoardList != null && !cacheBoardList.isEmpty())
        {
            cacheBoardList.clear();
        }
    }

    /**
     * Keeps the caller's list itself, so a later clear empties that same list; passing null makes
     * clear do nothing and the getter return null.
     */
    public void setCacheBoardList(List<BoardInfo> cacheBoardList)
    {
        this.cacheBoardList = cacheBoardList;
    }

    public List<BoardInfo> getCacheBoardList()
    {
        return this.cacheBoardList;
    }
}
