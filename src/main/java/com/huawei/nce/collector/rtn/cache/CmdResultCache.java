/*
 * Singleton that keeps raw command results in the NE-level cache of the current thread's
 * ContextCache. It keeps one CmdResultCacheItem per task, NE and collect item, plus one NE-wide
 * item stored under the fixed collect id NeCmdCacheKey; the NE-wide methods take task and NE from
 * the thread context. init writes both items empty. Each save reads the item, changes its map and
 * puts it back, because the cache service stores items as JSON and returns a freshly parsed copy
 * on every read. These methods work only on a thread whose ContextCache data is bound.
 */
package com.huawei.nce.collector.rtn.cache;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.rtn.util.collect.CommonCmdResultUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.exception.OutOfCacheException;

import java.util.HashMap;
import java.util.Map;

/**
 * 指令结果缓存管理类
 */
public final class CmdResultCache {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdResultCache.class);

    /**
     * Used in place of a collect id, so NE-wide results share the key shape of per-collect
     * entries.
     */
    private static final String NE_COMMON_CMD_CACHE_KEY = "NeCmdCacheKey";

    /**
     * Suffix for the key built by getTaskNeAllCollectId, which clearByTaskNeAllCollectId removes.
     */
    private static final String ALL_COMMON_CMD_CACHE_KEY = "AllCmdCacheKey";

    /**
     * Placeholders are the task id, then the NE id.
     */
    private static final String CACHE_ERROR_LOG_INFO = "Cache error, get task:{} ne:{} neLevelCache failed!";

    /**
     * 单例
     */
    private static final CmdResultCache INSTANCE = new CmdResultCache();

    private CmdResultCache() {
    }

    /**
     * 获取单例
     */
    public static CmdResultCache getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化指令结果缓存
     *
     * @param taskId 任务ID
     * @param phyNeId neId
     * @param collectId 采集ID
     */
    public void init(String taskId, String phyNeId, String collectId) {
        ICollectCache neCache = ContextCache.getInstance().getNeLevelCache();
        if (neCache == null) {
            LOGGER.error(CACHE_ERROR_LOG_INFO, taskId, phyNeId);
            return;
        }
        CmdResultCacheItem itemCmdResultCacheItem = new CmdResultCacheItem();
        CmdResultCacheItem neCmdResultCacheItem = new CmdResultCacheItem();
        // Key example: task, NE and collect item combined by getTaskNeCollectId; the second key
        // has NeCmdCacheKey in the collect slot.
        String itemCmdResultCacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, collectId);
        String neCmdResultCacheKey = CommonCmdResultUtil.getTaskNeCollectId(
            taskId, phyNeId, NE_COMMON_CMD_CACHE_KEY);
        // If the first put throws OutOfCacheException, the NE-wide item is not written either.
        try {
            neCache.put(itemCmdResultCacheKey, itemCmdResultCacheItem);
            neCache.put(neCmdResultCacheKey, neCmdResultCacheItem);
        } catch (OutOfCacheException e) {
            LOGGER.error("Cache error, {} init cache cmd result item failed since OutOfCacheException",
                itemCmdResultCacheKey);
        }
    }

    /**
     * 保存指令结果到缓存
     *
     * @param cmd 下发的指令文本
     * @param result 指令执行的原始结果
     */
    public void saveCmdResult(String taskId, String phyNeId, String collectId, String cmd, String result) {
        // The item returned is a parsed copy, so the change below is lost unless updateCacheItem
        // writes it back under the same key.
        CmdResultCacheItem cacheItem = getCmdResultCacheItem(taskId, phyNeId, collectId);
        if (cacheItem == null) {
            LOGGER.error("Cache error, save cmd:{} result to cache failed since cache is null", cmd);
            return;
        }
        // A command that is already cached has its earlier result overwritten.
        cacheItem.getCacheData().put(cmd, result);
        updateCacheItem(taskId, phyNeId, collectId, cacheItem);
    }

    /**
     * 缓存网元级指令结果
     *
     * @param cmd 命令
     * @param result 结果
     */
    public void saveNeLevelCmdResult(String cmd, String result) {
        // With no context bound, the NE cache is EMPTY_CACHE_SERVICE, so the item comes back null
        // and the result is dropped after logging.
        String taskId = ContextCache.getInstance().getTaskId();
        String phyNeId = ContextCache.getInstance().getNeId();
        CmdResultCacheItem cacheItem = getCmdResultCacheItem(taskId, phyNeId, NE_COMMON_CMD_CACHE_KEY);
        if (cacheItem == null) {
            LOGGER.error("Cache error, save cmd:{} result to cache failed since cache is null", cmd);
            return;
        }
        cacheItem.getCacheData().put(cmd, result);
        updateCacheItem(taskId, phyNeId, NE_COMMON_CMD_CACHE_KEY, cacheItem);
    }

    /**
     * 缓存网元级指令结果
     *
     * @param cmd2CmdResultMap 结果
     */
    public void saveNeLevelCmdResult(Map<String, String> cmd2CmdResultMap) {
        String taskId = ContextCache.getInstance().getTaskId();
        String phyNeId = ContextCache.getInstance().getNeId();
        CmdResultCacheItem cacheItem = getCmdResultCacheItem(taskId, phyNeId, NE_COMMON_CMD_CACHE_KEY);
        if (cacheItem == null) {
            LOGGER.error("Cache error, save cmd result to cache failed since cache is null");
            return;
        }
        // Commands already cached under the same text are replaced by the new results; all other
        // commands are kept.
        cacheItem.getCacheData().putAll(cmd2CmdResultMap);
        updateCacheItem(taskId, phyNeId, NE_COMMON_CMD_CACHE_KEY, cacheItem);
    }

    /**
     * 根据任务ID清理缓存数据
     *
     * @param taskId 任务ID
     * @param phyNeId neId
     * @param collectId 采集ID
     */
    public void clearByTaskNeAllCollectId(String taskId, String phyNeId, String collectId) {
        // 清理采集级别缓存
        removeAllCmdResultCacheItem(taskId, phyNeId, collectId);

        // 记录已清理的缓存key
        String cacheKey = CommonCmdResultUtil.getTaskNeAllCollectId(
            taskId, phyNeId, collectId, ALL_COMMON_CMD_CACHE_KEY);
        // The key is rebuilt only for this log line and matches the one that was removed.
        LOGGER.info("Cache info, {} cmd result cache item cleared", cacheKey);
    }

    /**
     * 根据指令从缓存中获取数据
     *
     * @return 指令的缓存结果
     */
    public Map<String, String> getCmdResult(String taskId, String phyNeId, String collectId) {
        // The map returned belongs to a parsed copy, so edits to it are not stored. A missing
        // entry also yields a new empty map, so callers cannot tell a missing entry from one with
        // no results.
        CmdResultCacheItem cacheItem = getCmdResultCacheItem(taskId, phyNeId, collectId);
        if (cacheItem == null) {
            String cmdResultCacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, collectId);
            LOGGER.error("Cache error, get {} cache item failed since cache is null", cmdResultCacheKey);
            return new HashMap<>();
        }
        return cacheItem.getCacheData();
    }

    /**
     * 从网元缓存获取数据
     *
     * @return 指令的缓存结果
     */
    public String getNeLevelCmdResult(String cmd) {
        String taskId = ContextCache.getInstance().getTaskId();
        String phyNeId = ContextCache.getInstance().getNeId();
        CmdResultCacheItem cacheItem = getCmdResultCacheItem(taskId, phyNeId, NE_COMMON_CMD_CACHE_KEY);
        if (cacheItem == null) {
            String cmdResultCacheKey = CommonCmdResultUtil.getTaskNeCollectId(
                taskId, phyNeId, NE_COMMON_CMD_CACHE_KEY);
            LOGGER.error("Cache error, get {} cache item failed since cache is null", cmdResultCacheKey);
            return "";
        }
        // An empty string is returned both for an unknown command and for a missing entry.
        return cacheItem.getCacheData().getOrDefault(cmd, "");
    }

    /**
     * 根据任务ID清理缓存数据
     *
     * @param taskId 任务ID
     * @param phyNeId neId
     * @param collectId 采集ID
     */
    public void clearByTaskNeCollectId(String taskId, String phyNeId, String collectId) {
        // 清理采集级别缓存
        removeCmdResultCacheItem(taskId, phyNeId, collectId);

        // 记录已清理的缓存key
        String cacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, collectId);
        // The key is rebuilt only for logging.
        LOGGER.info("Cache info, {} cmd result cache item cleared", cacheKey);
    }

    private CmdResultCacheItem getCmdResultCacheItem(String taskId, String phyNeId, String collectId) {
        CmdResultCacheItem cmdResultCacheItem = null;
        CollectCacheService neCache = ContextCache.getInstance().getNeLevelCache();
        // Compared by identity, because getNeLevelCache returns this shared sentinel instead of
        // null when the thread has no context.
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error(CACHE_ERROR_LOG_INFO, taskId, phyNeId);
            return cmdResultCacheItem;
        }
        String cacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, collectId);
        // On a missing key or a parse failure, getByClass returns an EmptyCacheItem; that fails
        // the instanceof test below, so null is returned.
        ICollectCacheItem cacheItem = neCache.getByClass(cacheKey, CmdResultCacheItem.class);
        if (cacheItem instanceof CmdResultCacheItem) {
            cmdResultCacheItem = (CmdResultCacheItem) cacheItem;
            return cmdResultCacheItem;
        }
        LOGGER.error("Cache error, get cache {} cmd result cache is null!", cacheKey);
        return cmdResultCacheItem;
    }

    private void removeCmdResultCacheItem(String taskId, String phyNeId, String collectId) {
        ICollectCache neCache = ContextCache.getInstance().getNeLevelCache();
        if (neCache == null) {
            LOGGER.error(CACHE_ERROR_LOG_INFO, taskId, phyNeId);
            return;
        }
        String cacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, collectId);
        // containsKey asks the backing service, so removal happens only when non-empty JSON is
        // stored under the key.
        if (neCache.containsKey(cacheKey)) {
            neCache.remove(cacheKey);
        }
    }

    private void removeAllCmdResultCacheItem(String taskId, String phyNeId, String collectId) {
        ICollectCache neCache = ContextCache.getInstance().getNeLevelCache();
        if (neCache == null) {
            LOGGER.error(CACHE_ERROR_LOG_INFO, taskId, phyNeId);
            return;
        }
        String cacheKey = CommonCmdResultUtil.getTaskNeAllCollectId(
            taskId, phyNeId, collectId, ALL_COMMON_CMD_CACHE_KEY);
        if (neCache.containsKey(cacheKey)) {
            neCache.remove(cacheKey);
        }
    }

    /**
     * This method is reached only after getCmdResultCacheItem returned an item, which already
     * rules out the sentinel cache.
     */
    private void updateCacheItem(String taskId, String phyNeId, String collectId, CmdResultCacheItem cmdResultCacheItem) {
        CollectCacheService neCache = ContextCache.getInstance().getNeLevelCache();
        String cacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, collectId);
        // put serializes the whole item again, replacing the stored JSON for this key.
        neCache.put(cacheKey, cmdResultCacheItem);
    }
}
