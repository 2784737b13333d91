/*
 * Deduplicates board and log collection within one task and network element, and builds the
 * ScriptContext that pipeline plugins run with. Each check method reads a CommonCacheItem from the
 * NE-level cache held by ContextCache, under a key made of the task id, the NE id and a fixed
 * suffix. It filters its input against that item's string set, adds the new entries, and writes
 * the item back, so later calls in the same task and NE skip what earlier calls already returned.
 * clearDeduplicatedItems removes those keys. getScriptContext parses the pipeline's "context"
 * parameter, gets resource content from NeTaskInfoCache, the context itself or a synced HFS file,
 * and attaches the configured atom ids and the resources grouped by type.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.model.EnumVendor;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CollectCacheService;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.NeTaskInfoCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.TaskAtomsCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.TaskItemsCache;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.ContextConfig;
import com.huawei.nce.tools.tncommoncbb.collect.model.cache.CommonCacheItem;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardTypeCategoryCfg;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumResourceType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeBoardResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ResourceEntity;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.TaskNeResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.TaskResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ResContentUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptContext;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Holds no state of its own; every remembered id or path lives in the cache services reached
 * through ContextCache, NeTaskInfoCache, TaskItemsCache and TaskAtomsCache.
 */
public final class CacheUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CacheUtil.class);

    /**
     * 已经采集过的日志单板，保存id
     */
    private static final String KEY_LOG_BOARD = "LogBoard";

    /**
     * 已经采集过的采集board，保存id
     */
    private static final String KEY_COLLECT_BOARD = "CollectBoard";

    /**
     * 已经采集过的expert采集board，保存id
     */
    private static final String KEY_COLLECT_BOARD_EXPERT = "CollectBoardExpert";

    /**
     * 已经采集过日志的保存路径，保存路径
     */
    private static final String KEY_LOG_SAVEPATH = "LogSavePath";

    /**
     * 去重缓存项的key
     */
    private static final String[] KEY_DEDUPLICATED_ITEMS = new String[] {
        KEY_LOG_BOARD,
        KEY_COLLECT_BOARD,
        KEY_COLLECT_BOARD_EXPERT,
        KEY_LOG_SAVEPATH
    };

    /**
     * 私有构造器
     */
    private CacheUtil() {
    }

    /**
     * 判断日志是否采集过
     *
     * @param savePath 保存路径
     * @return 日志是否采集过
     */
    public static boolean isLogCollected(final String savePath) {
        // An EMPTY_CACHE_SERVICE sentinel means no NE-level cache is available. The method then
        // answers "not collected", so every path is collected and nothing is recorded.
        CollectCacheService neCache = ContextCache.getInstance().getNeLevelCache();
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error("Cache error, get task:{} ne:{} neLevelCache failed!",
                ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
            return false;
        }
        // The key is scoped to the current task and NE, e.g. "t1_ne9_LogSavePath", so paths seen
        // under another task or NE do not count as collected.
        String logSavePathCacheKey = getNeLevelBoardCacheKey(KEY_LOG_SAVEPATH);
        CommonCacheItem savePathCacheItem;
        ICollectCacheItem cacheItem = neCache.getByClass(logSavePathCacheKey, CommonCacheItem.class);
        // A missing item, or one of another class, starts an empty set. The constructor argument
        // is 2L * 1024 * 1024 = 2097152, computed as a long; other items here use the no-argument
        // constructor.
        if (!(cacheItem instanceof CommonCacheItem)) {
            savePathCacheItem = new CommonCacheItem(2L * 1024 * 1024);
        } else {
            savePathCacheItem = (CommonCacheItem) cacheItem;
        }
        final Set<String> logSavePathSet = savePathCacheItem.getCacheSet();
        // The first call for a path records it and returns false; every later call for the same
        // path in this task and NE returns true until clearDeduplicatedItems runs.
        if (logSavePathSet.contains(savePath)) {
            return true;
        }
        logSavePathSet.add(savePath);
        // The item is written back after the set changes, so the update reaches the cache service
        // and does not depend on getByClass returning a live object.
        neCache.put(logSavePathCacheKey, savePathCacheItem);
        return false;
    }

    /**
     * 检查并缓存日志单板信息
     *
     * @param needCheckBoardList 需要检查的单板列表
     * @return 没有缓存的单板列表
     */
    public static List<BlackBoxLogFile> checkAndCacheLogBoard(final List<BlackBoxLogFile> needCheckBoardList)
        throws StopCollectExceptiopn {
        CollectCacheService neCache = ContextCache.getInstance().getNeLevelCache();
        // The filtering runs before the cache check and removes entries from the caller's list in
        // place. Even when the cache is unavailable, the returned list holds only non-passive
        // boards whose bid is in the CPU bid set, and the list passed in must be modifiable.
        removePassiveOrNoCpuBd(needCheckBoardList);
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error("Cache error, get task:{} neLevelCache failed!", ContextCache.getInstance().getTaskId());
            return needCheckBoardList;
        }
        // Log boards use their own "LogBoard" set, separate from the collect-board sets, so a
        // board collected for data can still have its log collected.
        String logBoardCacheKey = getNeLevelBoardCacheKey(KEY_LOG_BOARD);
        CommonCacheItem boardIdCacheItem;
        ICollectCacheItem cacheItem = neCache.getByClass(logBoardCacheKey, CommonCacheItem.class);
        if (!(cacheItem instanceof CommonCacheItem)) {
            boardIdCacheItem = new CommonCacheItem();
        } else {
            boardIdCacheItem = (CommonCacheItem) cacheItem;
        }

        final List<BlackBoxLogFile> notCachedBoardList = new ArrayList<>();
        final Set<String> cachedBoardIdSet = boardIdCacheItem.getCacheSet();
        // Fills notCachedBoardList and grows cachedBoardIdSet in one pass. Example: cached {B1},
        // input [B1, B2, B2] gives [B2], and the set becomes {B1, B2}.
        handlelogBdCache(needCheckBoardList, logBoardCacheKey, notCachedBoardList, cachedBoardIdSet);
        neCache.put(logBoardCacheKey, boardIdCacheItem);
        return notCachedBoardList;
    }

    /**
     * 检查并缓存采集单板信息
     *
     * @param needCheckBoardList 需要检查的单板列表
     * @return 没有缓存的单板列表
     */
    public static List<BoardInfo> checkAndCacheCollectBoard(final List<BoardInfo> needCheckBoardList) {
        CollectCacheService neCache = ContextCache.getInstance().getNeLevelCache();
        // Without an NE-level cache no filtering happens, and the whole input list is returned as
        // not cached.
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error("Cache error, get task:{} ne:{} neLevelCache failed!",
                ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
            return needCheckBoardList;
        }
        String collectBoardCacheKey;
        String collectItemId = ContextCache.getInstance().getCollectItemId();
        // Collect item ids ending in "EXPERT" (case-sensitive) keep a separate board set, so
        // expert and normal collection of the same slot do not suppress each other. ContextCache
        // must hold a non-null collect item id here.
        if (collectItemId.endsWith("EXPERT")) {
            collectBoardCacheKey = getNeLevelBoardCacheKey(KEY_COLLECT_BOARD_EXPERT);
        } else {
            collectBoardCacheKey = getNeLevelBoardCacheKey(KEY_COLLECT_BOARD);
        }
        ICollectCacheItem cacheItem = neCache.getByClass(collectBoardCacheKey, CommonCacheItem.class);
        CommonCacheItem boardIdCacheItem;
        if (!(cacheItem instanceof CommonCacheItem)) {
            boardIdCacheItem = new CommonCacheItem();
        } else {
            boardIdCacheItem = (CommonCacheItem) cacheItem;
        }
        final Set<String> cachedBoardIdSet = boardIdCacheItem.getCacheSet();
        // Boards are deduplicated by slot id, not by a board id. Two BoardInfo entries with the
        // same slot id count as one board.
        final List<BoardInfo> notCachedBoardList =
            handleCollectBdCache(needCheckBoardList, collectBoardCacheKey, cachedBoardIdSet);
        neCache.put(collectBoardCacheKey, boardIdCacheItem);
        return notCachedBoardList;
    }

    /**
     * Null entries and entries with an empty bid are dropped silently: they are neither returned
     * nor cached. Because each new bid is added to the set at once, a bid repeated inside the same
     * input list is returned only the first time.
     */
    private static void handlelogBdCache(final List<BlackBoxLogFile> needCheckBoardList, final String logBoardCacheKey,
        final List<BlackBoxLogFile> notCachedBoardList, final Set<String> cachedBoardIdSet) {
        for (BlackBoxLogFile logBoard : needCheckBoardList) {
            if (null == logBoard) {
                continue;
            }
            if (StringUtils.isEmpty(logBoard.getBid())) {
                continue;
            }
            String boardId = logBoard.getBid();
            if (!cachedBoardIdSet.contains(boardId)) {
                notCachedBoardList.add(logBoard);
                cachedBoardIdSet.add(boardId);
            } else {
                // Boards already seen are only logged; they stay out of notCachedBoardList.
                LOGGER.info("Cache info, {} filtered log board {}, {}",
                    logBoardCacheKey, logBoard.getBid(), logBoard.getBoardType());
            }
        }
    }

    /**
     * Builds and returns a new list and leaves the input untouched. Null entries and empty slot
     * ids are skipped without caching, and a slot id repeated within the input is kept only for
     * its first board.
     */
    private static List<BoardInfo> handleCollectBdCache(final List<BoardInfo> needCheckBoardList,
        final String collectBoardCacheKey, final Set<String> cachedBoardIdSet) {
        final List<BoardInfo> notCachedBoardList = new ArrayList<>(needCheckBoardList.size());
        for (BoardInfo needCheckBoard : needCheckBoardList) {
            if (null == needCheckBoard) {
                continue;
            }
            if (StringUtils.isEmpty(needCheckBoard.getSlotId())) {
                continue;
            }
            String boardId = needCheckBoard.getSlotId();
            if (!cachedBoardIdSet.contains(boardId)) {
                notCachedBoardList.add(needCheckBoard);
                cachedBoardIdSet.add(boardId);
            } else {
                LOGGER.info("Cache info, {} filtered collect board {}, {}",
                    collectBoardCacheKey, boardId, needCheckBoard.getPhysicalBoardName());
            }
        }
        return notCachedBoardList;
    }

    /**
     * 移除被动单板或者无CPU的单板
     *
     * @param needCheckBoardList 待检查单板列表
     * @throws StopCollectExceptiopn 停止采集异常
     */
    private static void removePassiveOrNoCpuBd(final List<BlackBoxLogFile> needCheckBoardList) throws StopCollectExceptiopn {
        // Each entry's board type must be non-null, because isPassiveBoard upper-cases it. A board
        // is removed when its type is configured as passive, or when its bid is missing from the
        // CPU bid set from BoardInfoUtil, so one failing condition is enough.
        Iterator<BlackBoxLogFile> iterator = needCheckBoardList.iterator();
        // The CPU bid set is fetched once, before the loop, not per board.
        Set<String> cpuBidSet = BoardInfoUtil.getCpuBidSet();
        while (iterator.hasNext()) {
            BlackBoxLogFile blackBoxLogFile = iterator.next();
            String bid = blackBoxLogFile.getBid();
            String boardType = blackBoxLogFile.getBoardType();
            boolean isPassiveBoard = isPassiveBoard(boardType);
            boolean isCpuBoard = cpuBidSet.contains(bid);
            if (isPassiveBoard || !isCpuBoard) {
                iterator.remove();
            }
        }
    }

    /**
     * Builds the key as taskId + "_" + neId + "_" + suffix from the current ContextCache values.
     * For example, "t1", "ne9" and "CollectBoard" give "t1_ne9_CollectBoard". Callers therefore
     * act on whatever task and NE ContextCache holds at call time.
     */
    private static String getNeLevelBoardCacheKey(final String uniqueKey) {
        String taskId = ContextCache.getInstance().getTaskId();
        String phyNeId = ContextCache.getInstance().getNeId();
        return taskId + "_" + phyNeId + "_" + uniqueKey;
    }

    /**
     * 判断是否存在空map
     *
     * @param maps 目标map
     * @return 是否存在空map
     */
    public static boolean isEmptyMapExist(final Map<?,?> ...maps) {
        // Returns true as soon as one argument is null or empty. Called with no arguments it
        // returns false.
        for (Map<?,?> map: maps) {
            if (MapUtils.isEmpty(map)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否存在空List
     *
     * @param lists 目标List
     * @return 是否存在空List
     */
    public static boolean isEmptyListExist(final List<?> ...lists) {
        // Uses the same rule as isEmptyMapExist: any null or empty list gives true, and no
        // arguments gives false.
        for (List<?> list: lists) {
            if (CollectionUtils.isEmpty(list)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否为被动单板
     *
     * @param boardType 单板种类
     * @return 是否为被动单板
     */
    private static boolean isPassiveBoard(final String boardType) {
        Map<String, List<BoardTypeCategoryCfg>> boardTypeCategoryCfgMap
            = ConfigManager.getInstance().getBoardTypeCategoryMap();
        boolean isPassiveBoard = false;
        // The config map is looked up by the upper-cased type, so "obu1" and "OBU1" match the same
        // entry. boardType itself must not be null.
        String boardTypeUpperCase = boardType.toUpperCase(Locale.ENGLISH);
        if (StringUtils.isNotEmpty(boardTypeUpperCase) && boardTypeCategoryCfgMap.containsKey(boardTypeUpperCase)) {
            List<BoardTypeCategoryCfg> boardTypeCategoryCfgs = boardTypeCategoryCfgMap.get(boardTypeUpperCase);
            // The board is passive if any configured entry for its type has a bePassiveBoard value
            // equal to "yes" after trimming, ignoring case. Later entries cannot turn it back to
            // false.
            for (BoardTypeCategoryCfg boardTypeCategoryCfg : boardTypeCategoryCfgs) {
                String passiveBoard = boardTypeCategoryCfg.getBePassiveBoard().trim();
                if (StringUtils.equalsIgnoreCase("yes", passiveBoard)) {
                    isPassiveBoard = true;
                }
            }
        }
        return isPassiveBoard;
    }

    /**
     * 判断是否为被动单板
     * @param boardInfo 单板信息
     * @return 是否为被动单板
     */
    public static boolean isPassiveBoard(final BoardInfo boardInfo) {
        // Any one of the real, physical or logic board names being configured as passive is
        // enough. The checks short-circuit left to right, and all three names must be non-null
        // when they are reached.
        return isPassiveBoard(boardInfo.getRealBoardName()) || isPassiveBoard(boardInfo.getPhysicalBoardName() ) || isPassiveBoard(boardInfo.getLogicBoardName());
    }

    /**
     * 获取脚本上下文
     *
     * @param pipelinePluginContext 从pipeline获取到的上下文
     * @param cache 缓存
     * @return 脚本上下文
     */
    public static ScriptContext getScriptContext(final PipelinePluginContext pipelinePluginContext,
        final CollectCacheService cache) {
        NeBaseInfo neBaseInfo = assambleNeInfo(pipelinePluginContext);
        // A null ContextConfig from parsing leaves taskId and resContent as empty strings. The
        // ScriptContext is still built, with no atoms and no resource map.
        String context = pipelinePluginContext.getRuntimeParams().get("context");
        ContextConfig contextConfig = JSON.parseObject(context, new TypeReference<ContextConfig>() {}, new Feature[0]);
        String taskId = "";
        String resContent = "";
        String collectItemName = pipelinePluginContext.getCollectionMetricGroup();
        if (null != contextConfig) {
            taskId = contextConfig.getTaskId();
            String phyNeId = pipelinePluginContext.getNeInfo().getPhyNeId();
            // The resource content is cached per task and physical NE under "NeResContentKey", so
            // later collect items of the same NE skip the HFS read in getResContent.
            resContent = NeTaskInfoCache.getInstance().getNeTaskInfoResult(taskId, phyNeId, "NeResContentKey", cache);
            if (StringUtils.isEmpty(resContent)) {
                resContent = getResContent(contextConfig);
                // Content fetched for WDM_BOARD_DATA or WDM_LOG_DATA is never written to the
                // cache, so these two items read it again on each call until another item has
                // cached it.
                if (!StringUtils.equalsIgnoreCase(collectItemName, "WDM_BOARD_DATA")
                    && !StringUtils.equalsIgnoreCase(collectItemName, "WDM_LOG_DATA")) {
                    NeTaskInfoCache.getInstance().cacheNeTaskInfo(resContent, "NeResContentKey", taskId, phyNeId, cache);
                }
            }
        }

        LOGGER.info("ne:{} get pipeline context resource content:{}", neBaseInfo.getPhyNeId(), resContent);
        ScriptContext scriptContext = new ScriptContext(neBaseInfo, taskId, collectItemName);
        // The same cache instance serves as both the NE cache and the task cache of the script
        // context.
        scriptContext.setNeCache(cache);
        scriptContext.setTaskCache(cache);
        // 获取当前采集项配置的原子ID列表
        List<String> collectAtoms = getCollectAtomsFromContext(contextConfig,
            collectItemName);
        scriptContext.setCollectAtomList(collectAtoms);
        // The atom list is registered with TaskAtomsCache before the empty-content check, so it is
        // recorded even when no resources follow.
        TaskAtomsCache.cacheTaskCollectItemAtoms(taskId, scriptContext);
        if (StringUtils.isEmpty(resContent)) {
            return scriptContext;
        }
        // Resources are converted for this NE only and grouped by resource type through
        // ResContentUtil.
        List<TaskNeResource> neResourcesList = formatResourcesList(resContent, neBaseInfo);
        scriptContext.setResourceTypeListMap(ResContentUtil.getResourceTypeListMap(neResourcesList));
        return scriptContext;
    }

    /**
     * 从Context中解析出原子id列表
     *
     * @param contextConfig 采集上下文
     * @param collectItemName 采集项ID
     * @return 原子id列表
     */
    private static List<String> getCollectAtomsFromContext(final ContextConfig contextConfig, final String collectItemName) {
        if (null == contextConfig) {
            return Collections.emptyList();
        }
        Map<String, String> paramsCurItem = getParamsCurItem(contextConfig, collectItemName);
        if (MapUtils.isEmpty(paramsCurItem)) {
            return Collections.emptyList();
        }
        List<String> collectAtomIdList = new ArrayList<>();
        // Reads parameter keys COLLECTATOMID_1 to COLLECTATOMID_10, each a JSON array of strings,
        // and appends them in key order. For example, _1 = ["a","b"] and _3 = ["c"] give [a, b,
        // c]. Gaps are allowed, duplicates are kept, and a value that fails to parse is logged and
        // skipped.
        for (int i = 1; i <= 10; i++) {
            String paramKey = String.format(Locale.ENGLISH, "%s_%s", "collectAtomId", i);
            // Lookup uses the upper-cased key, so the per-item parameter map must store these keys
            // in upper case.
            String collectAtomIds = paramsCurItem.getOrDefault(paramKey.toUpperCase(Locale.ENGLISH), "");
            if (!StringUtils.isEmpty(collectAtomIds)) {
                try {
                    List<String> perCollectAtomIds =
                        JsonUtil.unMarshal(collectAtomIds,
                            new com.fasterxml.jackson.core.type.TypeReference<List<String>>() {});
                    collectAtomIdList.addAll(perCollectAtomIds);
                } catch (IOException e) {
                    LOGGER.error("format json str to list failed", e);
                }
            }
        }
        try {
            LOGGER.error("Configured collectAtomIds in the template:{}",
                JsonUtil.marshal(collectAtomIdList));
        } catch (IOException e) {
            LOGGER.error("format list to json str failed", e);
        }
        return collectAtomIdList;
    }

    /**
     * 获取当前采集项的参数内容
     *
     * @param contextConfig 上下文
     * @param collectItemName 采集项名字
     * @return 当前采集项的参数内容
     */
    private static Map<String, String> getParamsCurItem(final ContextConfig contextConfig, final String collectItemName) {
        // The params map is keyed by collect item name, and each value is a JSON object of string
        // pairs. A missing entry or a parse failure yields an empty map, never null.
        Map<String, String> paramsCurItem = new HashMap<>();
        Map<String, String> params = contextConfig.getParams();
        if (MapUtils.isEmpty(params)) {
            return paramsCurItem;
        }
        String paramsJsonStrCurItem = params.getOrDefault(collectItemName, "");
        if (StringUtils.isEmpty(paramsJsonStrCurItem)) {
            return paramsCurItem;
        }
        try {
            paramsCurItem =
                JsonUtil.unMarshal(paramsJsonStrCurItem,
                    new com.fasterxml.jackson.core.type.TypeReference<Map<String, String>>() {});
        } catch (IOException e) {
            LOGGER.error("format json str to list failed", e);
        }
        return paramsCurItem;
    }

    private static List<TaskNeResource> formatResourcesList(final String resContent, final NeBaseInfo neBaseInfo) {
        List<TaskNeResource> taskNeResourceList = new ArrayList<>();
        // Two content formats are accepted. If the parsed content has an NE resource map, the list
        // stored under this NE's uuid is used, or an empty list when the uuid is absent.
        TaskResource allResource = ResContentUtil.transTaskResources(resContent);
        Map<String, List<TaskNeResource>> resourceMap = allResource.getNeRes();
        if (null != resourceMap) {
            taskNeResourceList = resourceMap.getOrDefault(neBaseInfo.getUuid(), Collections.emptyList());
        } else {
            // Otherwise the content is read as a plain JSON array of board ids. For example,
            // ["b1","b2"] becomes one BOARD TaskNeResource holding two NeBoardResource entries.
            // Content that is neither format gives an empty list.
            List<String> bidList = null;
            try {
                bidList = JSONArray.parseArray(resContent, String.class);
            } catch (JSONException e) {
                LOGGER.info("ne:{} context resource parse to TaskNeResource and List string failed:",
                    neBaseInfo.getPhyNeId(), e);
            }
            if (CollectionUtils.isEmpty(bidList)) {
                return taskNeResourceList;
            }
            List<ResourceEntity> boardResultList = new ArrayList<>();
            for (String bid : bidList) {
                NeBoardResource neBoardResource = new NeBoardResource();
                neBoardResource.setBid(bid);
                boardResultList.add(neBoardResource);
            }
            TaskNeResource taskNeResource = new TaskNeResource(EnumResourceType.BOARD, boardResultList);
            taskNeResourceList.add(taskNeResource);
        }
        return taskNeResourceList;
    }

    private static NeBaseInfo assambleNeInfo(final PipelinePluginContext pipelinePluginContext) {
        PipelineNeInfo pipelineNeInfo = pipelinePluginContext.getNeInfo();
        LOGGER.info("pipelineNeInfo is {}", JSON.toJSONString(pipelineNeInfo));
        NeBaseInfo neBaseInfo = new NeBaseInfo();
        neBaseInfo.setUuid(pipelineNeInfo.getUuid());
        neBaseInfo.setIp(pipelineNeInfo.getIp());
        neBaseInfo.setProductType(pipelineNeInfo.getProductType());
        neBaseInfo.setProductVersion(pipelineNeInfo.getProductVersion());
        // The vendor is set to the enum constant only when the upper-cased vendor string equals
        // that constant's name; any other vendor becomes null. The pipeline vendor must be
        // non-null.
        neBaseInfo.setVendor(
            EnumVendor.HUAWEI.name().equals(pipelineNeInfo.getVendor().toUpperCase(Locale.ENGLISH))
                ? EnumVendor.HUAWEI : null);
        neBaseInfo.setPhyNeId(pipelineNeInfo.getPhyNeId());
        neBaseInfo.setSysname(pipelineNeInfo.getSysname());
        neBaseInfo.setGroupId(pipelineNeInfo.getGroupId());
        neBaseInfo.setGateWayFlag(pipelineNeInfo.getGateWayFlag());
        return neBaseInfo;
    }

    private static String getResContent(final ContextConfig contextConfig) {
        // Inline content in the context takes priority. Otherwise the board HFS directory is
        // synced from the server and its boardinfo.txt is read as UTF-8.
        if (StringUtils.isNotEmpty(contextConfig.getResContent())) {
            return contextConfig.getResContent();
        }
        String  resContext = "";
        String boardHfsPath = contextConfig.getBoardHfsPath();
        if (StringUtils.isNotEmpty(boardHfsPath)) {
            try {
                HFSUtil.syncFromServer(boardHfsPath, true);
                HFSFile hfsFile = new HFSFile(boardHfsPath + "/boardinfo.txt");
                resContext = FileUtils.readFileToString(hfsFile, StandardCharsets.UTF_8);
            } catch (IOException e) {
                // On IOException the content stays empty, so getScriptContext returns a context
                // without resources.
                LOGGER.error("getResContent IOException: {}", e.getMessage());
            }
        }
        return resContext;
    }


    public static List<String> getAllCollectItems(final ContextConfig contextConfig, final CollectCacheService neCache) {
        String taskId = contextConfig.getTaskId();
        // The collect item list is cached per task in the given cache. On a miss it is built from
        // the context and cached, even when the result is empty.
        String allCollectItemStr = TaskItemsCache.getInstance().getTaskCachedItemList(taskId, neCache);
        if (StringUtils.isEmpty(allCollectItemStr)) {
            allCollectItemStr  = getAllCollectItemsFromContext(contextConfig);
            TaskItemsCache.getInstance().cacheTaskCollectItems(allCollectItemStr, taskId, neCache);
        }
        List<String> collectItemList = new ArrayList<>();
        try {
            // The stored string is expected to be a JSON array of item names. If parsing throws
            // IOException, an empty mutable list is returned.
            collectItemList = JsonUtil.unMarshal(allCollectItemStr,
                new com.fasterxml.jackson.core.type.TypeReference<List<String>>() {});
        } catch (IOException e) {
            LOGGER.error("unMarshal allCollectItemStr IOException: {}", e.getMessage());
        }
        return collectItemList;
    }


    private static String getAllCollectItemsFromContext(final ContextConfig contextConfig) {
        List<String> allCollectItems = contextConfig.getAllCollectItems();
        // A list carried in the context wins. If marshalling it fails, the method falls through to
        // the collectiteminfo.txt file instead of returning.
        if (CollectionUtils.isNotEmpty(allCollectItems)) {
            try {
                return JsonUtil.marshal(allCollectItems);
            } catch (IOException e) {
                LOGGER.error("marshal allCollectItems IOException: {}", e.getMessage());
            }
        }
        String boardHfsPath = contextConfig.getBoardHfsPath();
        String allCollectItemStr = "";
        if (StringUtils.isEmpty(boardHfsPath)) {
            return allCollectItemStr;
        }
        try {
            HFSUtil.syncFromServer(boardHfsPath, true);
            // This path is joined with File.separator, while getResContent joins boardinfo.txt
            // with "/". A missing file returns an empty string without reading.
            HFSFile hfsFile = new HFSFile(boardHfsPath + File.separator +"collectiteminfo.txt");
            if (!hfsFile.exists()) {
                return allCollectItemStr;
            }
            allCollectItemStr = FileUtils.readFileToString(hfsFile, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.error("get allCollectItemStr IOException: {}", e.getMessage());
        }
        return allCollectItemStr;
    }

    /**
     * 清除重复采集的缓存项
     *
     * @param taskId 任务ID
     * @param phyNeId 物理网元id
     */
    public static void clearDeduplicatedItems(final String taskId, final String phyNeId) {
        // Keys are built by getNeLevelBoardCacheKey from ContextCache's current task and NE ids.
        // The taskId and phyNeId parameters appear only in the log message, so ContextCache must
        // already point at the same task and NE.
        ICollectCache neCache = ContextCache.getInstance().getNeLevelCache();
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.info("clear cache error, taskId {} phyNeId {} neCache is null", taskId, phyNeId);
            return;
        }
        // Removing every key in KEY_DEDUPLICATED_ITEMS resets all four deduplication sets for this
        // task and NE. The next check calls then treat every board and save path as new.
        for (String deduplicatedItemKey : KEY_DEDUPLICATED_ITEMS) {
            String neLevelBoardCacheKey = getNeLevelBoardCacheKey(deduplicatedItemKey);
            if (neCache.containsKey(neLevelBoardCacheKey)) {
                neCache.remove(neLevelBoardCacheKey);
            }
        }
    }
}
