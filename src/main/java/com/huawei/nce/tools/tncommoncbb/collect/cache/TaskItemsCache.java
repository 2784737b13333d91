package com.huawei.nce.tools.tncommoncbb.collect.cache;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述：stores the collect items of a whole task
 */
public final class TaskItemsCache {
    /**
     * 错误提示日志打印
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TaskItemsCache.class);

    /**
     * 功能描述：Id flag about collect items included in an whole task
     */
    private static final String FULL_COLLECT_ITEM_FLAG = "FULL_COLLECT_ITEM_ID";

    /**
     * 缓存对应判断错误时提示信息统一，参数为task
     */
    private static final String CACHE_ERROR_LOG_INFO = "Cache error, get task:{} taskLevelCache failed!";
    
    /**
     * static instance
     */
    private static final TaskItemsCache INSTANCE = new TaskItemsCache();

    private TaskItemsCache() {
    }

    public static TaskItemsCache getInstance() {
        return INSTANCE;
    }


    /**
     * 功能描述 获取已经缓存的collectItem列表
     *
     * @param taskId       traceFlag
     * @param neCache 缓存服务
     * @return 任务已经缓存的collectItem列表
     */
    public String getTaskCachedItemList(String taskId, CollectCacheService neCache) {
        // The empty cache service sentinel is compared by identity. In that case an empty string
        // is returned instead of a lookup.
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error(CACHE_ERROR_LOG_INFO, taskId);
            return StringUtils.EMPTY;
        }

        String  cacheKey = getFullItemCacheKey(taskId);
        return neCache.getStr(cacheKey);
    }

    /**
     * 功能描述 缓存采集任务下的采集项
     *
     * @param collectItems 任务下的采集项目信息
     * @param taskId traceFlag
     * @param neCache 缓存服务
     */
    public void cacheTaskCollectItems(String collectItems, String taskId, CollectCacheService neCache) {
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error(CACHE_ERROR_LOG_INFO, taskId);
            return;
        }

        String cacheKey = getFullItemCacheKey(taskId);
        // Overwrites the task's whole item list. It does not append to it.
        neCache.putStr(cacheKey, collectItems);
    }

    /**
     * 功能描述 form the key of collect items cache
     *
     * @param taskId traceFlag
     * @return collect items cache key
     */
    private static String getFullItemCacheKey(String taskId) {
        // For example, task t1 gives "t1_FULL_COLLECT_ITEM_ID". The flag differs from
        // TaskAtomsCache's "Collect_Item_Id", so the keys do not clash.
        return taskId + "_" + TaskItemsCache.FULL_COLLECT_ITEM_FLAG;
    }
}
