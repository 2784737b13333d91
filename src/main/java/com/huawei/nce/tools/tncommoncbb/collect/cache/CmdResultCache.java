/*
 * Caches command results for a task and network element in the ne-level CollectCacheService that
 * ContextCache holds, in two layouts. Per-command strings are stored under keys built from task,
 * ne, collect id and command; the five-argument saveCmdResult also records each key in
 * collectItemCacheKeySet so clearByTaskNeCollectId can delete them as a group. Ne-wide results
 * live in one CmdResultCacheItem under the NeCmdCacheKey collect id, which init creates. That item
 * is changed by reading a deserialized copy, editing its cacheData map and writing it back through
 * updateCacheItem. Each public method compares the ne-level cache with EMPTY_CACHE_SERVICE,
 * directly or through a helper, and stops with a log entry on a match.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cache;

import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.cache.CmdResultCacheItem;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonCmdResultUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.MMLCmdUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.exception.OutOfCacheException;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 命令结果缓存
 *
 */
public final class CmdResultCache {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdResultCache.class);

    /**
     * Put in place of a real collect id to build the key of the single ne-wide CmdResultCacheItem
     * for a task and ne.
     */
    private static final String NE_COMMON_CMD_CACHE_KEY = "NeCmdCacheKey";
    /**
     * Fourth part of the key built by getTaskNeAllCollectId; clearByTaskNeAllCollectId deletes the
     * entry under that key if it is present.
     */
    private static final String ALL_COMMON_CMD_CACHE_KEY = "AllCmdCacheKey";

    private static final String CACHE_ERROR_LOG_INFO = "Cache error, get task:{} ne:{} neLevelCache failed!";
    /**
     * Created eagerly, and the constructor is private, so getInstance returns this one object to
     * every caller.
     */
    private static final CmdResultCache INSTANCE = new CmdResultCache();

    /**
     * Maps a task/ne/collect key to the per-command keys written by the five-argument
     * saveCmdResult. The map lives only in this singleton's memory, so clearByTaskNeCollectId can
     * delete only keys that were saved through it.
     */
    private final Map<String, Set<String>> collectItemCacheKeySet;

    private CmdResultCache() {
        this.collectItemCacheKeySet = new ConcurrentHashMap<>();
    }

    public static CmdResultCache getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化网元级命令结果缓存
     *
     * @param taskId 任务Id
     * @param phyNeId 物理网元ID
     * @param collectId 采集ID （有可能是网元ID）
     * @param initNeCache 是否初始化网元缓存
     */
    public void init(String taskId, String phyNeId, String collectId, boolean initNeCache) {
        // 这里采集子项是网元级的，不是全局缓存，先从网元级别取数据
        ICollectCache neCache = ContextCache.getInstance().getNeLevelCache();
        // This is a reference comparison. EMPTY_CACHE_SERVICE wraps a null ICacheService, so any
        // store call on it would throw NullPointerException, and the same guard comes before cache
        // use in most methods here.
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error(CACHE_ERROR_LOG_INFO, taskId, phyNeId);
            return;
        }
        // This key is used only in the error log below; the item itself is stored under the
        // NeCmdCacheKey key.
        String itemCmdResultCacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, collectId);
        try {
            // With initNeCache false nothing is stored, and later ne-level reads and writes find
            // no item unless one was stored earlier. With true, any existing item under the key is
            // replaced by an empty one, which drops the results it held.
            if (initNeCache) {
                // 初始化一个网元级别所有命令结果缓存
                CmdResultCacheItem neCmdResultCacheItem = new CmdResultCacheItem();
                String neCmdResultCacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, NE_COMMON_CMD_CACHE_KEY);
                neCache.put(neCmdResultCacheKey, neCmdResultCacheItem);
            }
        } catch (OutOfCacheException e) {
            LOGGER.error("Cache error, {} init cache cmd result item failed since OutOfCacheException", itemCmdResultCacheKey);
        }
    }

    /**
     * 保存命令结果到缓存，并记录采集子项对应的缓存key
     *
     * @param taskId 任务ID
     * @param phyNeId 物理网元ID
     * @param collectId 采集ID
     * @param cmd 初始命令
     * @param result 命令发送结果
     */
    public void saveCmdResult(String taskId, String phyNeId, String collectId, String cmd, String result) {
        CollectCacheService neCache = ContextCache.getInstance().getNeLevelCache();
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error("Cache error, save cmd:{} result to cache failed since cache is null", cmd);
            return;
        }
        // 如果结果为空，则不需要保存到缓存
        if (StringUtils.isEmpty(result)) {
            LOGGER.info("Cache info, save cmd:{} result is empty, ignore it!", cmd);
            return;
        }

        // The command is part of the key, so each command of a collect item gets its own entry.
        // For example, two commands under one collect id give two entries, both tracked under one
        // collectItemKey.
        String cacheKey = CommonCmdResultUtil.getCollectItemUniKey(taskId, phyNeId, collectId, cmd);
        neCache.putStr(cacheKey, result);

        String collectItemKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, collectId);
        // Registers the key for clearByTaskNeCollectId; the set absorbs repeated saves of the same
        // command.
        Set<String> cachedCmdKeySet = collectItemCacheKeySet.get(collectItemKey);
        if (cachedCmdKeySet == null) {
            cachedCmdKeySet = new HashSet<>();
            collectItemCacheKeySet.put(collectItemKey, cachedCmdKeySet);
        }
        cachedCmdKeySet.add(cacheKey);
    }

    /**
     * 发送mml命令并保存结果到缓存，缓存中已有结果时不再发送
     *
     * @param taskId 任务ID
     * @param neId 物理网元ID
     * @param collectItemId 采集ID
     * @param cmd 初始命令
     * @throws StopCollectExceptiopn 发送mml失败
     */
    public void saveCmdResult(String taskId, String neId, String collectItemId, String cmd) throws StopCollectExceptiopn {
        // 以任务、网元、采集子项和命令组成的key缓存执行结果
        CollectCacheService neCache = ContextCache.getInstance().getNeLevelCache();
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error("Cache error, save cmd:{} result to cache failed since cache is null", cmd);
            return;
        }

        // Same key layout as the five-argument overload and getCmdResult. This overload does not
        // add the key to collectItemCacheKeySet, so clearByTaskNeCollectId does not delete it.
        String cacheKey = CommonCmdResultUtil.getCollectItemUniKey(taskId, neId, collectItemId, cmd);
        String cmdResult = neCache.getStr(cacheKey);
        // An empty stored value counts as absent, so a command whose earlier response was empty is
        // sent again on the next call.
        if (StringUtils.isNotEmpty(cmdResult)) {
            // 不为空，表示之前执行过了，已有结果，直接返回
            return;
        }

        ICmdResponse cmdResponse = MMLCmdUtil.sendMMLCmd(cmd);

        LOGGER.info("ne: {} send cached mml cmd:{} complete.status:{}", neId, cmd, cmdResponse.isStatus());
        // 无论发送状态如何，都保存命令结果到缓存
        cmdResult = cmdResponse.getResult();
        neCache.putStr(cacheKey, cmdResult);
    }

    /**
     * 保存网元级别命令结果到缓存
     *
     * @param cmd 命令
     * @param result 结果
     */
    public void saveNeLevelCmdResult(String cmd, String result) {
        // 这里采集子项是网元级的，不是全局缓存，先从网元级别取数据
        String taskId = ContextCache.getInstance().getTaskId();
        String phyNeId = ContextCache.getInstance().getNeId();
        // Returns a freshly parsed copy, so the edit below is lost unless updateCacheItem writes
        // the whole item back. The item must already exist, as init creates it when initNeCache is
        // true.
        CmdResultCacheItem cacheItem = getCmdResultCacheItem(taskId, phyNeId, NE_COMMON_CMD_CACHE_KEY);
        if (cacheItem == null) {
            LOGGER.error("Cache error, save cmd:{} result to cache failed since cache is null", cmd);
            return;
        }
        // An existing result for the same command is overwritten.
        cacheItem.getCacheData().put(cmd, result);
        updateCacheItem(taskId, phyNeId, NE_COMMON_CMD_CACHE_KEY, cacheItem);
    }

    /**
     * 保存网元级别命令结果到缓存
     *
     * @param formatCmd 格式化过的命令
     * @param cmdResult 结果对象
     */
    public void saveNeLevelCmdResult(String formatCmd, CmdResult cmdResult) {
        // If marshalling fails, the empty string is stored for formatCmd, and getNeLevelCmdResult
        // then returns it just as it would for a missing entry.
        String cmdResultJson = "";

        try {
            cmdResultJson = JsonUtil.marshal(cmdResult);
        } catch (IOException e) {
            LOGGER.error("format object to json str failed", e);
        }

        // 保存网元级别的命令结果
        getInstance().saveNeLevelCmdResult(formatCmd, cmdResultJson);
    }

    /**
     * 保存网元级别命令结果到缓存
     *
     * @param cmd2CmdResultMap cmd-命令结果
     */
    public void saveNeLevelCmdResult(Map<String, String> cmd2CmdResultMap) {
        // 这里采集子项是网元级的，不是全局缓存，先从网元级别取数据
        String taskId = ContextCache.getInstance().getTaskId();
        String phyNeId = ContextCache.getInstance().getNeId();
        CmdResultCacheItem cacheItem = getCmdResultCacheItem(taskId, phyNeId, NE_COMMON_CMD_CACHE_KEY);
        if (cacheItem == null) {
            LOGGER.error("Cache error, save cmd result to cache failed since cache is null");
            return;
        }
        // Entries from the map overwrite results already held for the same commands; other cached
        // commands are kept.
        cacheItem.getCacheData().putAll(cmd2CmdResultMap);
        updateCacheItem(taskId, phyNeId, NE_COMMON_CMD_CACHE_KEY, cacheItem);
    }

    /**
     * 从缓存中获取一条mml命令结果
     *
     * @param taskId 任务ID
     * @param phyNeId 物理网元ID
     * @param collectId 采集ID
     * @param cmd 命令
     * @return 结果字符串
     */
    public String getCmdResult(String taskId, String phyNeId, String collectId, String cmd) {
        CollectCacheService neCache = ContextCache.getInstance().getNeLevelCache();
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error("Cache error, get cache cmd:{} result failed since cache is null", cmd);
            return "";
        }
        // Reads only the per-command string entries written by saveCmdResult, so results saved
        // through the ne-level methods are not found here. A missing key yields the empty string
        // from getStr.
        String cacheKey = CommonCmdResultUtil.getCollectItemUniKey(taskId, phyNeId, collectId, cmd);
        return neCache.getStr(cacheKey);
    }

    /**
     * 取网元级别命令缓存，这里采集子项是网元级的，不是全局缓存，先从网元级别取数据
     *
     * @param cmd 命令
     *
     * @return 命令结果数据项
     */
    public String getNeLevelCmdResult(String cmd) {
        String taskId = ContextCache.getInstance().getTaskId();
        String phyNeId = ContextCache.getInstance().getNeId();
        CmdResultCacheItem cacheItem = getCmdResultCacheItem(taskId, phyNeId, NE_COMMON_CMD_CACHE_KEY);
        // Built only for the log messages.
        String cmdResultCacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, NE_COMMON_CMD_CACHE_KEY);
        if (cacheItem == null) {
            LOGGER.error("Cache error, get {} cache item failed since cache is null", cmdResultCacheKey);
            return "";
        }
        String cmdResult = cacheItem.getCacheData().get(cmd);
        // Null means the command was never saved. A stored empty string is returned as is, so
        // callers cannot tell the two cases apart by the value.
        if (cmdResult == null) {
            LOGGER.error("Cache error, get {} cache cmd {} failed since cache is null", cmdResultCacheKey, cmd);
            return "";
        }
        return cmdResult;
    }

    /**
     * 清除网元级别缓存中的结果
     *
     * @param cmdResultList 命令结果数据项
     */
    public void clearNeLevelCmdResult(List<CmdResult> cmdResultList) {
        String taskId = ContextCache.getInstance().getTaskId();
        String phyNeId = ContextCache.getInstance().getNeId();
        CmdResultCacheItem cacheItem = getCmdResultCacheItem(taskId, phyNeId, NE_COMMON_CMD_CACHE_KEY);
        String cmdResultCacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, NE_COMMON_CMD_CACHE_KEY);
        if (cacheItem == null) {
            LOGGER.error("Cache error, get {} cache item failed since cache is null", cmdResultCacheKey);
            return;
        }
        // Only each CmdResult's command text is used as the map key, and commands not present are
        // ignored. The item is written back even if nothing was removed.
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            cacheItem.getCacheData().remove(command);
        }
        updateCacheItem(taskId, phyNeId, NE_COMMON_CMD_CACHE_KEY, cacheItem);
    }

    /**
     * 根据任务Id网元ID和采集Id，清除缓存
     *
     * @param taskId 任务Id
     * @param phyNeId 网元ID
     * @param collectId 采集Id
     */
    public void clearByTaskNeCollectId(String taskId, String phyNeId, String collectId) {
        CollectCacheService neCache = ContextCache.getInstance().getNeLevelCache();
        String collectItemKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, collectId);
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.info("Cache error, clear {} result cache failed since cache is null", collectItemKey);
            return;
        }
        Set<String> cachedCmdKeySet = collectItemCacheKeySet.get(collectItemKey);
        // With no tracked keys (never saved, or already cleared) nothing is deleted, but the info
        // log still runs.
        if (CollectionUtils.isNotEmpty(cachedCmdKeySet)) {
            for (String cmdCacheKey : cachedCmdKeySet) {
                neCache.remove(cmdCacheKey);
            }
            // The set is emptied and its entry dropped, so a later save for the same collect item
            // starts a new set.
            cachedCmdKeySet.clear();
            collectItemCacheKeySet.remove(collectItemKey);
        }
        LOGGER.info("Cache info, {} cmd result cache item cleared", collectItemKey);
    }

    /**
     * 根据任务Id网元ID和采集Id，清除缓存中执行过的所有命令结果
     *
     * @param taskId 任务Id
     * @param phyNeId 网元ID
     * @param collectId 采集ID
     */
    public void clearByTaskNeAllCollectId(String taskId, String phyNeId, String collectId) {
        removeAllCmdResultCacheItem(taskId, phyNeId, collectId);
        // The key is rebuilt only for the log; the removal above uses the same four parts.
        String cacheKey = CommonCmdResultUtil.getTaskNeAllCollectId(taskId, phyNeId, collectId, ALL_COMMON_CMD_CACHE_KEY);
        LOGGER.info("Cache info, {} cmd result cache item cleared", cacheKey);
    }

    /**
     * 从网元级别缓存中清除命令结果
     *
     * @param taskId 任务ID
     * @param phyNeId 网元ID
     */
    public void clearNeLvCmdResultCacheData(String taskId, String phyNeId) {
        // 清除网元级别缓存
        removeCmdResultCacheItem(taskId, phyNeId, NE_COMMON_CMD_CACHE_KEY);
        String cacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, NE_COMMON_CMD_CACHE_KEY);
        LOGGER.info("Cache info, {} cmd result cache item cleared", cacheKey);
    }

    /**
     * Returns the ne-wide item, or null when the ne-level cache is EMPTY_CACHE_SERVICE or holds no
     * CmdResultCacheItem under that key.
     */
    public CmdResultCacheItem getNeLevelCmdResultCacheItem(String taskId, String phyNeId) {
        return getCmdResultCacheItem(taskId, phyNeId, NE_COMMON_CMD_CACHE_KEY);
    }

    public CmdResultCacheItem getCmdResultCacheItem(String taskId, String phyNeId, String collectId) {
        CmdResultCacheItem cmdResultCacheItem = null;
        CollectCacheService neCache = ContextCache.getInstance().getNeLevelCache();
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error(CACHE_ERROR_LOG_INFO, taskId, phyNeId);
            return cmdResultCacheItem;
        }
        String cacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, collectId);
        // getByClass parses the stored JSON into a new object, or returns an EmptyCacheItem when
        // the value is empty or cannot be parsed. Any result that is not a CmdResultCacheItem
        // leads to the null return.
        ICollectCacheItem cacheItem = neCache.getByClass(cacheKey, CmdResultCacheItem.class);
        if (cacheItem instanceof CmdResultCacheItem) {
            cmdResultCacheItem = (CmdResultCacheItem) cacheItem;
        } else {
            LOGGER.error("Cache error, get cache {} cmd result cache is null!", cacheKey);
        }
        return cmdResultCacheItem;
    }

    private void removeCmdResultCacheItem(String taskId, String phyNeId, String collectId) {
        ICollectCache neCache = ContextCache.getInstance().getNeLevelCache();
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error(CACHE_ERROR_LOG_INFO, taskId, phyNeId);
            return;
        }
        String cacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, collectId);
        // containsKey treats an empty stored value as absent, so such an entry is not removed
        // here.
        if (neCache.containsKey(cacheKey)) {
            neCache.remove(cacheKey);
        }
    }

    private void removeAllCmdResultCacheItem(String taskId, String phyNeId, String collectId) {
        ICollectCache neCache = ContextCache.getInstance().getNeLevelCache();
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error(CACHE_ERROR_LOG_INFO, taskId, phyNeId);
            return;
        }
        String cacheKey = CommonCmdResultUtil.getTaskNeAllCollectId(taskId, phyNeId, collectId, ALL_COMMON_CMD_CACHE_KEY);
        if (neCache.containsKey(cacheKey)) {
            neCache.remove(cacheKey);
        }
    }

    /**
     * There is no EMPTY_CACHE_SERVICE check here. Every caller gets here only after
     * getCmdResultCacheItem returned an item, which needs a non-empty cache at that moment. put
     * serializes the item again and replaces the stored JSON.
     */
    private void updateCacheItem(String taskId, String phyNeId, String collectId, CmdResultCacheItem cmdResultCacheItem) {
        CollectCacheService neCache = ContextCache.getInstance().getNeLevelCache();
        String cacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, collectId);
        neCache.put(cacheKey, cmdResultCacheItem);
    }
}
