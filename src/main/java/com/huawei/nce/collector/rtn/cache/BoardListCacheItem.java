/*
 * Cache entry that maps each board command to that command's board info as key/value pairs. It
 * reports a fixed nominal size to the cache instead of a measured one.
 */
package com.huawei.nce.collector.rtn.cache;

import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;

import java.util.HashMap;
import java.util.Map;

/**
 * brief 板卡列表缓存实体
 */
public class BoardListCacheItem implements ICollectCacheItem {
    /**
     * 设备里面的板卡列表缓存20K
     */
    private static final long BOARD_INFO_CACHE_ITEM_SIZE = 20 * 1024;

    /**
     * 获取到的板卡信息
     * 【key】命令
     * 【val】命令对应的板卡信息
     */
    private Map<String, Map<String, String>> cacheBoardList;

    public BoardListCacheItem() {
        this.cacheBoardList = new HashMap<>();
    }

    @Override
    public long size() {
        // The value is always 20480 bytes, so a large board list counts the same as an empty one.
        return BOARD_INFO_CACHE_ITEM_SIZE;
    }

    @Override
    public void clear() {
        // The null check is needed because setCacheBoardList can store null.
        if (this.cacheBoardList == null || this.cacheBoardList.isEmpty()) {
            return;
        }

        this.cacheBoardList.clear();
    }

    public void setCacheBoardList(Map<String, Map<String, String>> cacheBoardList) {
        // The caller's map is kept by reference, so later changes the caller makes to it show
        // through here.
        this.cacheBoardList = cacheBoardList;
    }

    public Map<String, Map<String, String>> getCacheBoardList() {
        return cacheBoardList;
    }
}
