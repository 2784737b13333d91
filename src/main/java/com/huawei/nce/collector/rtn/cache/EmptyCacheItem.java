/*
 * Cache item that holds nothing: size always reports zero and clear does nothing.
 */
package com.huawei.nce.collector.rtn.cache;

import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;

/**
 * EmptyCacheItem.
 *
 */
public class EmptyCacheItem implements ICollectCacheItem {
    @Override
    public long size() {
        return 0;
    }

    @Override
    public void clear() {
    }
}
