package com.huawei.nce.collector.common.monitor;

import com.huawei.nce.collector.common.monitor.bean.ChainTalcData;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * thread chain cache, keyed by name or held in thread local
 */
public final class ThreadChainCache {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ThreadChainCache.class);

    /**
     * Shared by all threads and keyed by node name. An entry stays until removeThreadTalcData is
     * called or the key is overwritten.
     */
    private static final Map<String, ChainTalcData> THREAD_CHAIN_TALCDATA_CACHE = new ConcurrentHashMap<>();

    /**
     * Holds the last span passed to setThreadTalcData on each thread.
     */
    private static final ThreadLocal<ChainTalcData> THREAD_LOCAL = new ThreadLocal<>();

    private static final ThreadChainCache INSTANCE = new ThreadChainCache();

    private ThreadChainCache() {

    }

    public static ThreadChainCache getInstance() {
        return INSTANCE;
    }

    /**
     * push talc data into thread chain cache
     */
    public void pushThreadTalcData(String threadChainKey, ChainTalcData talcDataValue) {
        THREAD_CHAIN_TALCDATA_CACHE.put(threadChainKey, talcDataValue);
    }

    /**
     * get chain talc data by cache key
     */
    public ChainTalcData getTalcDataByMap(String threadChainKey) {
        ChainTalcData chainTalcData = THREAD_CHAIN_TALCDATA_CACHE.get(threadChainKey);
        if (Objects.isNull(chainTalcData)) {
            // A missing key is logged as an error and null is returned. Callers then skip
            // tracking.
            LOGGER.error("threadChainCache is null, cache chianNodeCacheName: {}", threadChainKey);
        }
        return this.cloneChainTalcData(chainTalcData);
    }

    /**
     * remove thread talc data from cache
     */
    public void removeThreadTalcData(String threadChainKey) {
        THREAD_CHAIN_TALCDATA_CACHE.remove(threadChainKey);
    }

    /**
     * get chain talc data by thread local
     */
    public ChainTalcData getTalcDataByThread() {
        ChainTalcData chainTalcData = THREAD_LOCAL.get();
        if (Objects.isNull(chainTalcData)) {
            // A missing thread context is only a warning. The method returns null and callers skip
            // tracking.
            LOGGER.warn("threadChainCache is null");
        }
        return this.cloneChainTalcData(chainTalcData);
    }

    /**
     * Hands out a copy so that callers can change ids and times without altering the cached entry.
     * If cloning fails, the original is returned and changes reach the cache. Null passes through
     * unchanged.
     */
    private ChainTalcData cloneChainTalcData(ChainTalcData talcData) {
        // hand out a copy, falling back to the original if cloning fails
        if (Objects.nonNull(talcData)) {
            try {
                return talcData.clone();
            } catch (CloneNotSupportedException e) {
                LOGGER.error("chainTalcData clone error, trance id: {}", talcData.getTraceId());
                return talcData;
            }
        }
        return talcData;
    }

    /**
     * set into thread local
     */
    public void setThreadTalcData(ChainTalcData chainTalcData) {
        // Stores the given reference, not a copy.
        THREAD_LOCAL.set(chainTalcData);
    }
}
