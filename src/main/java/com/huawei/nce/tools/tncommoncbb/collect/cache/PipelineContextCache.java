/*
 * Per-thread holder for pipeline cache data behind one shared instance: each thread sees only the
 * value it set, until it clears it.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cache;

import com.huawei.nce.tools.tncommoncbb.collect.model.PipelineCacheData;

/**
 * 功能描述 线程级别的pipeline缓存数据
 */
public final class PipelineContextCache {

    private static PipelineContextCache instance = new PipelineContextCache();
    /**
     * 功能描述 get data from the way of thread local
     */
    private final ThreadLocal<PipelineCacheData> pipelineCacheData = new ThreadLocal<>();

    private PipelineContextCache() {
    }

    public static PipelineContextCache getInstance() {
        return instance;
    }

    public PipelineCacheData getCacheData() {
        return pipelineCacheData.get();
    }

    public void setCacheData(PipelineCacheData cacheData) {
        pipelineCacheData.set(cacheData);
    }

    /**
     * Removes this thread's entry; a pooled thread otherwise keeps its previous data for the next
     * work it runs.
     */
    public void clearCacheData() {
        pipelineCacheData.remove();
    }
}
