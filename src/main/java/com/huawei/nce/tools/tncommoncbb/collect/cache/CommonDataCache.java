/*
 * Acts as a front end to the network-element-level collect cache. It reads the board and shelf
 * lists stored for a task and NE, and removes them per task. The getters take the NE id as an
 * argument, while the clear methods take both the NE id and the cache from ContextCache. Boards
 * and shelves use separate keys, built by taskNeID and taskNeIdShelf, so clearing one leaves the
 * other in place.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cache;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.ShelfInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonCmdResultUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonShelfCmdResultUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCache;

import java.util.List;

/**
 * CommonDataCache
 * 通用cbb 缓存工具类
 */
public final class CommonDataCache {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommonDataCache.class);
    private static final CommonDataCache INSTANCE = new CommonDataCache();

    private CommonDataCache() {
    }

    public static CommonDataCache getInstance() {
        return INSTANCE;
    }

    /**
     * 根据网元Id获取该网元板卡信息
     *
     * @param taskId 任务ID
     * @param phyNeId 物理网元ID
     * @return 当前网元下的板卡信息
     */
    public List<BoardInfo> getCmdBoardInfo(String taskId, String phyNeId) {
        // Delegates the lookup to CommonDataCacheUtil, keyed by the given task and NE ids.
        return CommonDataCacheUtil.getCachedBoardItem(taskId, phyNeId);
    }

    /**
     * 根据网元Id获取该网元机架信息
     *
     * @param taskId 任务ID
     * @param phyNeId 物理网元ID
     * @return 当前网元下的机架信息
     */
    public List<ShelfInfo> getCmdShelfInfo(String taskId, String phyNeId) {
        return CommonDataCacheUtil.getCachedShelfItem(taskId, phyNeId);
    }


    /**
     * 清理网元级cache中与任务有关的板卡信息数据
     * 该方法不影响该网元其他数据
     *
     * @param taskId 任务ID
     */
    public void clearBoardByTaskId(String taskId) {
        ICollectCache neCache = ContextCache.getInstance().getNeLevelCache();
        // The check uses reference equality with the EMPTY_CACHE_SERVICE sentinel, which stands
        // for an unavailable NE cache. The method logs and removes nothing in that case.
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error("clean board cache error, get task:{} ne:{} neLevelCache failed!", taskId,
                    ContextCache.getInstance().getNeId());
            return;
        }
        String phyNeId = ContextCache.getInstance().getNeId();
        // The key combines task and NE, so only this task's board entry goes. Other tasks' entries
        // for the same NE remain.
        String cacheKey = CommonCmdResultUtil.taskNeID(taskId, phyNeId);
        // A missing key is not an error; the call simply does nothing.
        if (neCache.containsKey(cacheKey)) {
            neCache.remove(cacheKey);
        }
    }


    /**
     * 清理网元级cache中与任务有关的机架数据，
     * 该方法不影响其他任务或者该网元其他数据
     *
     * @param taskId 任务ID
     */
    public void clearShelfByTaskId(String taskId) {
        ICollectCache neCache = ContextCache.getInstance().getNeLevelCache();
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error("clean shelf cache error, get task:{} ne:{} neLevelCache failed!", taskId,
                    ContextCache.getInstance().getNeId());
            return;
        }
        String phyNeId = ContextCache.getInstance().getNeId();
        // Uses the shelf-specific key, so the board entry for the same task and NE is left intact.
        String cacheKey = CommonShelfCmdResultUtil.taskNeIdShelf(taskId, phyNeId);
        if (neCache.containsKey(cacheKey)) {
            neCache.remove(cacheKey);
        }
    }
}
