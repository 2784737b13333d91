/*
 * Stores and reads per-task, per-device shelf lists and board lists in the NE-level cache taken
 * from ContextCache. The write methods wrap a list in a cache item and put it under a key built
 * from the task and device IDs, and the read methods look that key up by the expected item class
 * and return a new ArrayList. Board lists use CommonCmdResultUtil.taskNeID as the key and shelf
 * lists use CommonShelfCmdResultUtil.taskNeIdShelf, so each reader must build its key the same way
 * as its writer. When the NE cache is the EMPTY_CACHE_SERVICE sentinel, writes do nothing and
 * reads return an empty list. Both cases are logged and neither throws.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CollectCacheService;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.ShelfInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.cache.BoardListCacheItem;
import com.huawei.nce.tools.tncommoncbb.collect.model.cache.ShelfListCacheItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.exception.OutOfCacheException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 公共采集数据缓存工具类，缓存框信息列表和板卡信息列表
 */
public final class CommonDataCacheUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommonDataCacheUtil.class);

    private CommonDataCacheUtil() {

    }

    /**
     * Shared body of updateNeCache. The caller has already ruled out the sentinel cache, so this
     * method only builds the item and puts it.
     */
    private static void updateAndCacheBoardList(String taskId,
                                                String phyNeId,
                                                List<BoardInfo> boardInfoList,
                                                ICollectCache neCache) {
        BoardListCacheItem cacheItem = new BoardListCacheItem();
        cacheItem.setCacheBoardList(boardInfoList);
        String taskNeIdStr = CommonCmdResultUtil.taskNeID(taskId, phyNeId);
        // Exceptions from the put are caught and logged, so a failed write never reaches the
        // caller. The list is logged only after put returns.
        try {
            neCache.put(taskNeIdStr, cacheItem);
            LOGGER.info("Cache info, task:{} ne:{} cache common board list:{}",
                    taskId,
                    phyNeId,
                    JsonUtil.marshal(boardInfoList));
        } catch (OutOfCacheException | IOException e) {
            LOGGER.error("Cache error, {} cache common board list failed since exception", taskNeIdStr, e);
        }
    }

    // 设置框信息列表到缓存中
    public static void cacheShelfList(String taskId, String neId, List<ShelfInfo> shelfList) {
        ICollectCache neCache = ContextCache.getInstance().getNeLevelCache();
        // The sentinel is compared by reference. On a match the shelf list is dropped and only an
        // error is logged.
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error("Cache error, get task:{} ne:{} cache common shelf list failed since get neLevelCache "
                    + "failed!", taskId, neId);
            return;
        }
        ShelfListCacheItem cacheItem = new ShelfListCacheItem();
        cacheItem.setCacheShelfList(shelfList);
        // getCachedShelfItem must build this same key, or the list written here is never found.
        String taskNeIdShelfStr = CommonShelfCmdResultUtil.taskNeIdShelf(taskId, neId);
        try {
            neCache.put(taskNeIdShelfStr, cacheItem);
            LOGGER.info("Cache info, task:{} ne:{} cache common shelf list:{}",
                    taskId,
                    neId,
                    JsonUtil.marshal(shelfList));
        } catch (OutOfCacheException | IOException e) {
            LOGGER.error("Cache error, {} cache common shelf list failed since exception", taskNeIdShelfStr, e);
        }
    }

    // 获取缓存中框信息列表
    public static List<ShelfInfo> getCachedShelfItem(String taskId, String phyNeId) {
        CollectCacheService neCache = ContextCache.getInstance().getNeLevelCache();
        // The empty list returned here is the same one returned for a missing entry, so callers
        // cannot tell "no cache" apart from "nothing cached".
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error("Cache error, get task:{} ne:{} neLevelCache failed!", taskId, phyNeId);
            return Collections.emptyList();
        }

        String cacheKey = CommonShelfCmdResultUtil.taskNeIdShelf(taskId, phyNeId);
        ICollectCacheItem cacheItem = neCache.getByClass(cacheKey, ShelfListCacheItem.class);
        // The instanceof check is also false for null, so an absent key falls through to the
        // empty-list branch.
        if (cacheItem instanceof ShelfListCacheItem) {
            List<ShelfInfo> shelfInfoList = ((ShelfListCacheItem) cacheItem).getCacheShelfList();
            // A new list is returned, so callers can add to or remove from it without changing the
            // list inside the cache item.
            return new ArrayList<>(shelfInfoList);
        } else {
            LOGGER.info("Cache error, get task:{} ne:{} cached shelf list is empty!", taskId, phyNeId);
            return Collections.emptyList();
        }
    }

    /**
     * 更新缓存中板卡信息
     *
     * @param taskId        任务id
     * @param phyNeId       设备id
     * @param boardInfoList 板卡信息列表
     */
    public static void updateNeCache(String taskId, String phyNeId, List<BoardInfo> boardInfoList) {
        ICollectCache neCache = ContextCache.getInstance().getNeLevelCache();
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error("Cache error, get task:{} ne:{} cache common board list failed since get neLevelCache "
                    + "failed!", taskId, phyNeId);
            return;
        }
        // The board list goes under the plain task/device key (taskNeID), not the shelf key.
        updateAndCacheBoardList(taskId, phyNeId, boardInfoList, neCache);
    }

    /**
     * 获取缓存中板卡信息
     *
     * @param taskId  任务id
     * @param phyNeId 设备id
     * @return List<BoardInfo>
     */
    public static List<BoardInfo> getCachedBoardItem(String taskId, String phyNeId) {
        CollectCacheService neCache = ContextCache.getInstance().getNeLevelCache();
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error("Cache error, get task:{} ne:{} neLevelCache failed!", taskId, phyNeId);
            return Collections.emptyList();
        }

        // For example, taskId "t1" and phyNeId "7" give "t1_7", the same key
        // updateAndCacheBoardList writes under.
        String cacheKey = CommonCmdResultUtil.taskNeID(taskId, phyNeId);
        ICollectCacheItem cacheItem = neCache.getByClass(cacheKey, BoardListCacheItem.class);
        if (cacheItem instanceof BoardListCacheItem) {
            List<BoardInfo> boardInfoList = ((BoardListCacheItem) cacheItem).getCacheBoardList();
            // A copy is returned here as well, so the cached board list is not changed through the
            // result.
            return new ArrayList<>(boardInfoList);
        } else {
            LOGGER.info("Cache error, get task:{} ne:{} cached board list is empty!", taskId, phyNeId);
            return Collections.emptyList();
        }
    }
}
