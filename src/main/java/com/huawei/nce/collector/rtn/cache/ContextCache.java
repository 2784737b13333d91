/*
 * Holds the collection context per thread. addData binds a ContextCacheData to the calling thread,
 * and the getters read the task id, NE id, collect item name and the NE- and task-level caches
 * from its IContext. One instance is shared, but each thread sees only the data it bound. So
 * addData must run on the same thread before the getters, and clearCacheData or removeData unbinds
 * the data; pooled threads keep ThreadLocal values until they are removed. With nothing bound, the
 * id getters return an empty string and the cache getters return EMPTY_CACHE_SERVICE; getIContext
 * and getMsgDataMgr have no such guard.
 */
package com.huawei.nce.collector.rtn.cache;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.InteractionServiceInstance;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;

/**
 * brief 数采上下文缓存池
 */
public class ContextCache {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ContextCache.class);

    /**
     * 单例缓存
     */
    private static final ContextCache INSTANCE_CACHE = new ContextCache();

    /**
     * 线程级缓存
     */
    ThreadLocal<ContextCacheData> cacheData;

    /**
     * 构造函数
     */
    public ContextCache() {
        // An instance built here has its own ThreadLocal and does not see data bound through
        // getInstance.
        this.cacheData = new ThreadLocal<>();
    }

    /**
     * 获取单例缓存
     *
     * @return 缓存池实例
     */
    public static ContextCache getInstance() {
        return INSTANCE_CACHE;
    }

    /**
     * 添加缓存数据
     *
     * @param contextCacheData 缓存数据
     */
    public void addData(ContextCacheData contextCacheData) {
        // Replaces any data already bound to this thread.
        this.cacheData.set(contextCacheData);
    }

    /**
     * 获取缓存，数据不存在时返回null
     *
     * @return 具体缓存
     */
    public ContextCacheData getData() {
        // When nothing is bound, this logs an error and still returns null.
        if (!checkCacheDataValidation()) {
            LOGGER.error("get thread local ContextCacheData failed since data is null!");
        }
        return this.cacheData.get();
    }

    /**
     * 清理缓存数据
     */
    public void clearCacheData() {
        // Removing an unset ThreadLocal does nothing, so this and removeData have the same effect.
        this.cacheData.remove();
    }

    public void removeData() {
        if (checkCacheDataValidation()) {
            this.cacheData.remove();
        }
    }

    /**
     * 获取网元id
     *
     * @return String
     */
    public String getNeId() {
        if (!checkCacheDataValidation()) {
            LOGGER.error("get thread local ContextCacheData neId failed since data is null!");
            return "";
        }

        // The NE id is the physical NE id taken from the context's NE info.
        return this.cacheData.get().getIContext().getNeInfo().getPhyNeId();
    }

    /**
     * 获取任务id
     *
     * @return String
     */
    public String getTaskId() {
        if (!checkCacheDataValidation()) {
            LOGGER.error("get thread local ContextCacheData taskId failed since data is null!");
            return "";
        }

        return this.cacheData.get().getIContext().getTaskId();
    }

    /**
     * 获取采集id
     *
     * @return String
     */
    public String getCollectItemId() {
        if (!checkCacheDataValidation()) {
            LOGGER.error("get thread local ContextCacheData collectItemId failed since data is null!");
            return "";
        }

        // The collect item id is the context's collect item name.
        return this.cacheData.get().getIContext().getCollectItemName();
    }

    /**
     * 获取网元级别缓存
     *
     * @return 缓存对象
     */
    public CollectCacheService getNeLevelCache() {
        if (!checkCacheDataValidation()) {
            LOGGER.error("get thread local ContextCacheData neLvCache failed since data is null!");
            return CollectCacheService.EMPTY_CACHE_SERVICE;
        }
        ICollectCache neLvCache = this.cacheData.get().getIContext().getNeLevelCache();
        // A cache of any other ICollectCache type also maps to the sentinel, so callers treat it
        // as unavailable.
        return neLvCache instanceof CollectCacheService ?
            (CollectCacheService) neLvCache
            : CollectCacheService.EMPTY_CACHE_SERVICE;
    }

    /**
     * 获取任务级别缓存
     *
     * @return 缓存对象
     */
    public CollectCacheService getTaskLevelCache() {
        if (!checkCacheDataValidation()) {
            LOGGER.error("get thread local ContextCacheData taskLvCache failed since data is null!");
            return CollectCacheService.EMPTY_CACHE_SERVICE;
        }
        ICollectCache taskLvCache = this.cacheData.get().getIContext().getTaskLevelCache();
        return taskLvCache instanceof CollectCacheService ?
            (CollectCacheService) taskLvCache
            : CollectCacheService.EMPTY_CACHE_SERVICE;
    }

    public IContext getIContext() {
        return this.cacheData.get().getIContext();
    }

    public MsgDataMgr getMsgDataMgr() {
        // The MsgDataMgr is looked up by the NE's UUID, not by its physical NE id.
        return InteractionServiceInstance.getInstance().getMsgDataMgr(this.cacheData.get().getIContext().getNeInfo().getUuid());
    }

    private boolean checkCacheDataValidation() {
        return this.cacheData.get() != null;
    }
}
