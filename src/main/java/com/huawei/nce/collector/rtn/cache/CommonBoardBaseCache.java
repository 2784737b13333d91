/*
 * Keeps per-NE board info as one BoardListCacheItem in the current thread's NE-level cache, keyed
 * by taskNeID(taskId, neId). The item maps each board command to that command's board info.
 * initBoardInfoByCmdResult writes the whole map, getCachedBoardItem reads it back by command, and
 * clearByTaskNeCollectId removes it. Writing and reading take task and NE from the thread context,
 * while clearing takes them as arguments.
 */
package com.huawei.nce.collector.rtn.cache;

import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.rtn.util.collect.CommonCmdResultUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.exception.OutOfCacheException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * brief 板卡列表公共缓存管理类（记录网元级别数据）
 */
public final class CommonBoardBaseCache {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommonBoardBaseCache.class);

    /**
     * Placeholders are the task id, then the NE id.
     */
    private static final String CACHE_ERROR_LOG_INFO = "Board Cache error, get task:{} ne:{} neLevelCache failed!";

    private CommonBoardBaseCache() {
    }

    /**
     * 解析并缓存板卡信息
     *
     * @param cmdResultList 指令结果
     */
    public static void initBoardInfoByCmdResult(Map<String, Map<String, String>> cmdResultList) {
        String taskId = ContextCache.getInstance().getTaskId();
        // A null or empty map is not cached, so any earlier board list stays as it was.
        if (MapUtils.isEmpty(cmdResultList)) {
            String neId = ContextCache.getInstance().getNeId();
            LOGGER.error("task:{}, ne:{} try to cache common board failed since result empty!", taskId, neId);
            return;
        }

        String neId = ContextCache.getInstance().getNeId();

        // The stored list is replaced as a whole, not merged; commands missing from the new map
        // are dropped.
        updateAndCacheBoardList(taskId, neId, cmdResultList);
    }

    /**
     * 更新并缓存板卡信息
     *
     * @param taskId 任务ID
     * @param phyNeId neId
     * @param boardInfoList 板卡列表
     */
    private static void updateAndCacheBoardList(
        String taskId, String phyNeId, Map<String, Map<String, String>> boardInfoList) {
        ICollectCache neCache = ContextCache.getInstance().getNeLevelCache();
        if (neCache == null) {
            LOGGER.error("Cache error, get task:{} ne:{} cache common board list failed since get neLevelCache failed!",
                taskId, phyNeId);
            return;
        }
        BoardListCacheItem cacheItem = new BoardListCacheItem();
        cacheItem.setCacheBoardList(boardInfoList);
        String taskNeIdStr = CommonCmdResultUtil.taskNeID(taskId, phyNeId);
        try {
            // put serializes the item right away, so changes the caller later makes to the map do
            // not reach the cache. JsonUtil.marshal is used only for the log message.
            neCache.put(taskNeIdStr, cacheItem);
            LOGGER.info("Cache info, task:{} ne:{} cache common board list:{}",
                taskId, phyNeId, JsonUtil.marshal(boardInfoList));
        } catch (OutOfCacheException | IOException e) {
            LOGGER.error("Cache error, {} cache common board list failed since exception", taskNeIdStr, e);
        }
    }

    /**
     * 获取缓存的对应指令的板卡信息
     *
     * @param cmd 板卡指令
     * @return 指令集合判定结果信息
     */
    public static Map<String, String> getCachedBoardItem(String cmd) {
        String taskId = ContextCache.getInstance().getTaskId();
        String phyNeId = ContextCache.getInstance().getNeId();
        CollectCacheService neCache = ContextCache.getInstance().getNeLevelCache();
        // Compared by identity with the sentinel that getNeLevelCache returns when the thread has
        // no context.
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error("Cache error, get task:{} ne:{} neLevelCache failed!", taskId, phyNeId);
            return new HashMap<>();
        }
        String cacheKey = CommonCmdResultUtil.taskNeID(taskId, phyNeId);
        // The list is parsed afresh on every call; a missing or unparsable entry comes back as an
        // EmptyCacheItem and fails the type check.
        ICollectCacheItem cacheItem = neCache.getByClass(cacheKey, BoardListCacheItem.class);
        if (cacheItem != null && cacheItem instanceof BoardListCacheItem) {
            Map<String, String> boardInfoList = ((BoardListCacheItem) cacheItem).getCacheBoardList().get(cmd);
            if (boardInfoList != null) {
                return boardInfoList;
            }
        }
        // An unknown command and a missing cache both yield a new empty map.
        return new HashMap<>();
    }

    /**
     * 清理当前任务网元下的板卡缓存
     *
     * @param taskId 任务ID
     * @param phyNeId neId
     */
    public static void clearByTaskNeCollectId(String taskId, String phyNeId) {
        removeBoardCacheItem(taskId, phyNeId);

        String cacheKey = CommonCmdResultUtil.taskNeID(taskId, phyNeId);
        LOGGER.info("Board Cache info, {} cmd result cache item cleared", cacheKey);
    }

    private static void removeBoardCacheItem(String taskId, String phyNeId) {
        ICollectCache neCache = ContextCache.getInstance().getNeLevelCache();
        // Rejects both null and the sentinel, since the sentinel has no backing service.
        if (neCache == null || neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error(CACHE_ERROR_LOG_INFO, taskId, phyNeId);
            return;
        }
        String cacheKey = CommonCmdResultUtil.taskNeID(taskId, phyNeId);
        // The entry is removed only when non-empty JSON is stored under the key.
        if (neCache.containsKey(cacheKey)) {
            neCache.remove(cacheKey);
        }
    }
}
