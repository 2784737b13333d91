/*
 * Keeps collect-item results in a cache bounded by a total size. put rejects any item larger than
 * maxSize, drops an existing entry under the same key, then evicts the oldest keys first until the
 * new item fits, and records it. The item map, the key queue (in insertion order) and totalSize
 * must agree, so put, remove and clear are synchronized and always update all three together. A
 * separate string map sits beside them with no size accounting and no eviction.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.collectioncache;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.exception.OutOfCacheException;

import java.text.MessageFormat;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 采集缓存，按内存空间大小进行数据缓存和清理
 *
 */
public class MemRestrictedCollectCache implements ICollectCache {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MemRestrictedCollectCache.class);
    /**
     * 用于存放采集项结果的map，key为按设备类型+版本+AdapatedPromotion+OPM+脚本名称生成的采集项缓存key，value为缓存数据项
     */
    private final Map<String, ICollectCacheItem> collectCacheItemMap = new ConcurrentHashMap<>();


    /**
     * Free-form string entries. They are not counted in totalSize, never evicted, and not emptied
     * by clear().
     */
    private final Map<String,String> collectCacheStrMap = new ConcurrentHashMap<>();
    /**
     * 用于记录采集项的key,清理缓存时，逐个清除队列中的采集项，直到有足够的空间存储新的采集项
     */
    private final Queue<String> cacheKeyQueue = new ConcurrentLinkedQueue<>();

    /**
     * Upper bound for totalSize, in the same unit that ICollectCacheItem.size() reports.
     */
    private final long maxSize;

    /**
     * Sum of size() over the items now in the map. It is only changed inside synchronized methods.
     */
    private long totalSize;


    /**
     * maxSize is taken as given. With 0, only items of size 0 can be stored.
     */
    public MemRestrictedCollectCache(long maxSize) {
        LOGGER.info("MemRestrictedCollectCache maxSize: {}", new Object[]{maxSize});
        this.maxSize = maxSize;
    }

    /**
     * 将采集项结果缓存起来，内部会按缓存的规则判断是否要释放旧结果，留下空间给新的结果
     *
     * @param key               采集项缓存key 值
     * @param collectCacheItem  采集项结果
     * @throws OutOfCacheException 缓存内存不足时抛出
     */
    @Override
    public synchronized void put(String key, ICollectCacheItem collectCacheItem) throws OutOfCacheException {
        LOGGER.info("start cache collectCacheItem, key: {}, size: {}, totalSize: {}", key, collectCacheItem.size(), totalSize);
        // The check is strictly greater, so an item whose size equals maxSize is accepted and will
        // evict everything else to fit.
        if (collectCacheItem.size() > maxSize) {
            // 采集结果超出整体缓存space时，抛异常给外部处理
            String errorMsg = MessageFormat.format("collectCacheItem exceeds the cache size, key: {0}, size: {1}, maxSize: {2}", key, collectCacheItem.size(), maxSize);
            LOGGER.error(errorMsg);
            throw new OutOfCacheException(errorMsg);
        }
        // The old size is subtracted before eviction, so a replaced entry's space counts as free.
        // Example: maxSize 100, totalSize 90 including this key at 40, new size 50: totalSize
        // drops to 50, 50+50 is not over 100, and nothing is evicted.
        if (collectCacheItemMap.containsKey(key)) {
            // 缓存中已经存在对应的采集项，释放掉原来的值
            cacheKeyQueue.remove(key);
            ICollectCacheItem oldCollectCacheItem = collectCacheItemMap.remove(key);
            totalSize -= oldCollectCacheItem.size();
            LOGGER.info("collectCacheItem already exists, release old one, key: {}, size: {}", new Object[]{key, oldCollectCacheItem.size()});
        }
        // 缓存空间 存不下 新的数据，则按收集顺序进行清理，谁先进来，谁先尝试被清理
        releaseCache(collectCacheItem);
        // The key goes to the queue tail, so it becomes the last candidate for eviction.
        cacheKeyQueue.add(key);
        collectCacheItemMap.put(key, collectCacheItem);
        totalSize += collectCacheItem.size();
        LOGGER.info("end cache collectCacheItem, key: {}, size: {}, totalSize: {}", key, collectCacheItem.size(), totalSize);
    }

    /**
     * Not synchronized and not size-checked. It touches only the string map.
     */
    @Override
    public void putStr(String cacheKey, String cacheString) {
        collectCacheStrMap.put(cacheKey,cacheString);
    }

    /**
     * 释放缓存空间，缓存内最前面的采集项开始逐个进行清理，直到空间满足存放新结果
     *
     * @param collectCacheItem 待缓存的采集项结果
     */
    private void releaseCache(ICollectCacheItem collectCacheItem) {
        // Stops once the item fits or no keys remain. Example: maxSize 100, queue [a:30, b:40],
        // totalSize 70, new 50: 120 > 100 evicts a, then 90 fits.
        while (collectCacheItem.size() + totalSize > maxSize && !cacheKeyQueue.isEmpty()) {
            // 缓存空间无法存下新结果，需要进行释放处理
            String key = cacheKeyQueue.poll();
            // Relies on every queued key also being in the map, which put and remove keep true.
            ICollectCacheItem polledCollectCacheItem = collectCacheItemMap.remove(key);
            totalSize -= polledCollectCacheItem.size();
        }
    }

    /**
     * 移除采集项缓存
     *
     * @param key 采集项缓存key
     * @return    被移除的采集项结果
     */
    @Override
    public synchronized ICollectCacheItem remove(String key) {
        // Clears the key from both structures. An absent key returns null and leaves totalSize
        // unchanged.
        cacheKeyQueue.remove(key);
        ICollectCacheItem collectCacheItem = collectCacheItemMap.remove(key);
        if (collectCacheItem != null) {
            totalSize -= collectCacheItem.size();
        }
        LOGGER.info("remove collectCacheItem, key: {}", new Object[]{key});
        return collectCacheItem;
    }

    /**
     * Reads only the item map. Strings stored with putStr are not returned here.
     */
    @Override
    public synchronized ICollectCacheItem get(String key) {
        return collectCacheItemMap.get(key);
    }
    /**
     * Returns an empty string instead of null when the key is absent.
     */
    @Override
    public String getStr(String cacheKey) {
        return collectCacheStrMap.getOrDefault(cacheKey,"");
    }

    /**
     * 判断key值对应的采集项结果是否存在
     *
     * @param key   采集项缓存key
     * @return      存在，true；否则，false
     */
    @Override
    public synchronized boolean containsKey(String key) {
        return collectCacheItemMap.containsKey(key);
    }

    /**
     * Calls clear() on each item before dropping the references, then resets totalSize to 0.
     */
    public synchronized void clear() {
        cacheKeyQueue.clear();
        for (Map.Entry<String, ICollectCacheItem> cacheItemEntry : collectCacheItemMap.entrySet()) {
            cacheItemEntry.getValue().clear();
        }
        collectCacheItemMap.clear();
        totalSize = 0;
    }
}
