package com.huawei.nce.collector.common.monitor.consume;

import com.huawei.talc.bean.TalcData;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * talc data cache
 */
public final class TalcDataCache {
    /**
     * max cache depth
     */
    public static final int MAX_CACHE_DEPTH = 1024;

    private static final int TALC_DATA_MAX_DEPTH = 2048;

    private static final long MAX_CACHE_TIME = 5000;

    private static final TalcDataCache INSTANCE = new TalcDataCache();

    /**
     * The queue is bounded at 2048 entries. When it is full, offer returns false
     * instead of blocking, so produce drops the entry.
     */
    private final LinkedBlockingDeque<TalcData> talcCache = new LinkedBlockingDeque<>(TALC_DATA_MAX_DEPTH);

    /**
     * The clock starts when the class loads, so the first time-based flush comes about 5000 ms
     * later.
     */
    private long lastConsumerTime = curTime();

    private TalcDataCache() {

    }

    public static TalcDataCache getInstance() {
        return INSTANCE;
    }

    public void produce(TalcData talcData) {
        talcCache.offer(talcData);
    }

    public TalcData consume() {
        return talcCache.poll();
    }

    public boolean hasNext() {
        return talcCache.peek() != null;
    }

    public boolean passMaxCacheTime() {
        // True once more than 5000 ms have passed since the last poll.
        return curTime() - lastConsumerTime > MAX_CACHE_TIME;
    }

    public boolean passMaxCacheDepth() {
        // True only above 1024 entries. Exactly 1024 does not trigger a flush.
        return getCacheDepth() > MAX_CACHE_DEPTH;
    }

    public int getCacheDepth() {
        return talcCache.size();
    }

    /**
     * update last consume time
     */
    public void updateLastConsumerTime() {
        lastConsumerTime = curTime();
    }

    private long curTime() {
        return System.currentTimeMillis();
    }
}
