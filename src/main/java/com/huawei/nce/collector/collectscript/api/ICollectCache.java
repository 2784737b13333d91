/*
 * String-keyed store of ICollectCacheItem values; put alone declares the checked
 * OutOfCacheException, so every caller of put must handle it.
 */
package com.huawei.nce.collector.collectscript.api;

import com.huawei.nce.collector.collectscript.exception.OutOfCacheException;
import com.huawei.nce.collector.collectscript.spi.ICollectCacheItem;

public interface ICollectCache {
    void put(String key, ICollectCacheItem value) throws OutOfCacheException;

    ICollectCacheItem remove(String key);

    ICollectCacheItem get(String key);

    boolean containsKey(String key);
}
