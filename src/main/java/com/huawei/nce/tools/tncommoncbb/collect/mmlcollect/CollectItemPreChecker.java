/*
 * Decides which configuration, atoms and boards the current collection run uses, reading the task,
 * NE and collect item ids from the ContextCache singleton and configuration from ConfigManager and
 * ConfigMangerCache. checkCollectItemCategoryUniformity compares the item's configured product
 * group with the context's product family, and getCollectItemCfgFromCache loads the item's
 * configuration and narrows it through CollectAtomCfgFilter. filterAtomCmdByCfg then appends the
 * NE's atoms to caller-supplied lists and returns a map later used to filter repeated commands.
 * For board fault data items, getEachBoardCollectCmdList builds a per-board atom list from the
 * NE's cached board data, the context's selected boards and the feature-board configuration.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonDataCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ConfigMangerCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.CollectItemCfgData;
import com.huawei.nce.tools.tncommoncbb.collect.model.ContextCacheData;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemCategorizeCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.CacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CmdParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeBoardResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * collect item checker
 */
public final class CollectItemPreChecker {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectItemPreChecker.class);

    private CollectItemPreChecker() {
    }

    /**
     * check whether input productfamily is the same as collect item product
     * family
     * 
     * @return
     *     true:productfamilycfg productfamily equals collect item product
     *     false:not except
     */
    public static boolean checkCollectItemCategoryUniformity() {
        ContextCacheData contextCacheData = ContextCache.getInstance().getData();
        // Upper-casing with an English locale makes the later comparison case-insensitive
        // regardless of the default locale.
        String productFamily = contextCacheData.getProductFamilyEnum().getProductFamily().toUpperCase(Locale.ENGLISH);
        Map<String, CollectItemCategorizeCfg> colItemCategorizeCfgMap = ConfigManager.getInstance()
                .getColItemCategorizeCfgMap();
        // Starts false, so a missing or empty map, an unknown item id or a null categorize entry
        // all report the item as unsupported.
        boolean isColItemSupported = false;
        String curCollectItemId = ContextCache.getInstance().getCollectItemId();
        if (MapUtils.isNotEmpty(colItemCategorizeCfgMap) && colItemCategorizeCfgMap.containsKey(curCollectItemId)) {
            CollectItemCategorizeCfg collectItemCategorizeCfg = colItemCategorizeCfgMap.get(curCollectItemId);
            if (collectItemCategorizeCfg != null) {
                // Trimmed and upper-cased to match productFamily, so a group of " wdm " equals a
                // family of "WDM".
                String productGroup = collectItemCategorizeCfg.getProductGroup().trim().toUpperCase(Locale.ENGLISH);
                isColItemSupported = StringUtils.equals(productGroup, productFamily);
            }

        }
        return isColItemSupported;

    }

    /**
     * get collect item data from cache
     *
     * @return collect item model
     */
    public static CollectItemCfgData getCollectItemCfgFromCache() {
        ConfigMangerCache configMangerCache = ConfigMangerCache.getInstance();
        ContextCache contextCache = ContextCache.getInstance();
        CollectItemCfgData collectItemCfgData = configMangerCache
                .getCollectItemCfgDataFromCache(contextCache.getCollectItemId());
        // When the cached entry is null or either list is empty, the unfiltered value, possibly
        // null, is returned, so callers must check it themselves.
        if (collectItemCfgData == null
                || CollectionUtils.isEmpty(collectItemCfgData.getCollectItemCfgs())
                || CollectionUtils.isEmpty(collectItemCfgData.getCollectAtomCfgs())) {
            LOGGER.error("get item cfg data fail.data is null.task id:{}, ne id:{},collect item id:{}",
                    contextCache.getCollectKeyForLog());
            return collectItemCfgData;
        }
        List<CollectItemCfg> collectItemCfgList = collectItemCfgData.getCollectItemCfgs();
        List<CollectAtomCfg> collectAtomCfgList = collectItemCfgData.getCollectAtomCfgs();
        // Both lists are narrowed to the entries that apply to the current context; the sizes
        // logged below come from this filtered result, not from the cached one.
        CollectItemCfgData needCollectItemCfgData =
                CollectAtomCfgFilter.filterAtomByContext(collectItemCfgList, collectAtomCfgList);
        int collectItemSize = needCollectItemCfgData.getCollectItemCfgs().size();
        int collectAtomSize = needCollectItemCfgData.getCollectAtomCfgs().size();
        // The item count goes into the "collect atom size" slot and the atom count into the
        // "collect cmd size" slot.
        LOGGER.info("task id:{},collect item id:{},collect atom size:{}, collect cmd size:{}",
                contextCache.getTaskId(), contextCache.getCollectItemId(), collectItemSize, collectAtomSize);
        return needCollectItemCfgData;
    }

    /**
     * filter atom commands by configuration
     * 
     * @param collectItemCfgData collect item configuration data
     * @param needCollectItemCfgList need collect item configuration list
     * @param needCollectAtomCfgList need collect atom configuration data
     * @return repeat command filter map
     */
    public static Map<String, Set<String>> filterAtomCmdByCfg(CollectItemCfgData collectItemCfgData,
            List<CollectItemCfg> needCollectItemCfgList, List<CollectAtomCfg> needCollectAtomCfgList) {
        // Starts empty and is handed to filterCollectAtomByNe; the send step passes it to
        // CmdCfgUtil.isRepeatCmd when deciding whether to skip a command.
        Map<String, Set<String>> mayRepeatCmdMap = new HashMap<>();
        ContextCache contextCache = ContextCache.getInstance();
        // Case-insensitive check: an id such as "wdm_board_fault_data" gives false, turning off
        // board matching here because those items are matched per board later through
        // getEachBoardCollectCmdList.
        boolean isMatchBoardType = !StringUtils.containsIgnoreCase(contextCache.getCollectItemId(), 
                "WDM_BOARD_FAULT_DATA");
        // The caller's needCollectItemCfgList and the new map are handed to the filter along with
        // the configuration.
        List<CollectAtomCfg> collectCmdList = CollectAtomCfgFilter.filterCollectAtomByNe(collectItemCfgData,
                isMatchBoardType, mayRepeatCmdMap, needCollectItemCfgList);
        // Appended rather than assigned, so the caller's list must be mutable and any entries
        // already in it are kept.
        needCollectAtomCfgList.addAll(collectCmdList);
        LOGGER.info("collection start, collection item:{}, ne:{} with cmd size:{} ",
        		contextCache.getCollectItemId(), contextCache.getNeId(), collectCmdList.size());
        return mayRepeatCmdMap;
    }

    /**
     * get each board collect cmd list 
     * 
     * @param collectItemCfgs the collect item configration
     * @param collectAtomCfgs collect atom configuration
     * @return map of board info:command atom collect config
     */
    public static Map<BoardInfo, List<CollectAtomCfg>> getEachBoardCollectCmdList(
            List<CollectItemCfg> collectItemCfgs, List<CollectAtomCfg> collectAtomCfgs) {
        // find need collect board
        List<BoardInfo> needCollectBoardList = getCollectedBoardOfBoardCollectItem();
        // A null or empty board list yields an empty map, never null, so the caller's loop simply
        // does nothing.
        Map<BoardInfo, List<CollectAtomCfg>> board2CmdListMap = new HashMap<>();
        if (CollectionUtils.isEmpty(needCollectBoardList)) {
            return board2CmdListMap;
        }
        for (BoardInfo boardInfo : needCollectBoardList) {
            // filter cmd collect config which need collect for current board
            if (CacheUtil.isPassiveBoard(boardInfo)) {
                // Passive boards are skipped before any filtering, so they never appear as keys.
                continue;
            }
            List<CollectAtomCfg> cmdList = getSingleBoardCollectCmdList(collectItemCfgs, collectAtomCfgs, boardInfo);
            // Boards with no matching atoms are left out, so every key in the map has at least one
            // atom to run.
            if (CollectionUtils.isNotEmpty(cmdList)) {
                board2CmdListMap.put(boardInfo, cmdList);
            }
        }
        return board2CmdListMap;
    }

    /*
     * get collect boards for board fault data
     */
    private static List<BoardInfo> getCollectedBoardOfBoardCollectItem() {
        // Produces the boards to collect for the current task and NE: the cached command board
        // data, narrowed by filterBoardListByContext and then passed through
        // CacheUtil.checkAndCacheCollectBoard.
        ContextCache contextCache = ContextCache.getInstance();
        List<BoardInfo> boardInfos = CommonDataCache.getInstance()
                .getCmdBoardInfo(contextCache.getTaskId(), contextCache.getNeId());
        if (CollectionUtils.isEmpty(boardInfos)) {
            LOGGER.error("common board data size is empty, ne id:{}", contextCache.getNeId());
            // Returns the same null or empty list; getEachBoardCollectCmdList treats both as
            // nothing to collect.
            return boardInfos;
        } else {
            LOGGER.info("common board data size is {}, ne id:{}", boardInfos.size(), contextCache.getNeId());
        }

        List<BoardInfo> needCollectBoardList = filterBoardListByContext(boardInfos);
        // The result replaces the list; the log below reads an empty result as every board having
        // been collected already.
        needCollectBoardList = CacheUtil.checkAndCacheCollectBoard(needCollectBoardList);
        if (CollectionUtils.isEmpty(needCollectBoardList)) {
            LOGGER.info(
                    "board fault data collection all board collected, no need to collect again, "
                            + "ne id:{}, item:{}, ",
                    contextCache.getNeId(), contextCache.getCollectItemId());
        }
        return needCollectBoardList;
    }

    /**
     * Combines boards whose real, physical or logical name matches the feature-board configuration
     * with boards whose slot id is a key of the context's collect boards. If any selected board
     * also matches the feature configuration, only the selected boards are returned; otherwise the
     * feature matches come first, then the selected ones. Example: features match slots 1 and 2
     * and slot 3 is selected, giving [1, 2, 3]; with slots 2 and 3 selected, the result is [2, 3].
     * Because a board that is both matched and selected forces the first branch, no board appears
     * twice.
     */
    private static List<BoardInfo> filterBoardListByContext(List<BoardInfo> boardInfos) {
        Map<String, NeBoardResource> collectBoards = ContextCache.getInstance().getCollectBoards();
        Map<String, List<String>> featureBoardCfgs = ConfigManager.getInstance().getFeatureBoardMap();
        List<BoardInfo> needCollectBoardList = new ArrayList<>();
        List<BoardInfo> customerSelectedBoardList = new ArrayList<>();
        boolean isSelectedBoardMatched = false;
        for (BoardInfo boardInfo : boardInfos) {
            // The slot id is the key looked up in the context's collect boards.
            String bid = boardInfo.getSlotId();
            if (CmdParamUtil.isBoardFound(featureBoardCfgs, boardInfo.getRealBoardName(),
                    boardInfo.getPhysicalBoardName(), boardInfo.getLogicBoardName())) {
                needCollectBoardList.add(boardInfo);
                if (MapUtils.isNotEmpty(collectBoards) && collectBoards.containsKey(bid)) {
                    isSelectedBoardMatched = true;
                }
            }
            if (MapUtils.isNotEmpty(collectBoards) && collectBoards.containsKey(bid)) {
                customerSelectedBoardList.add(boardInfo);
            }
        }
        if (isSelectedBoardMatched) {
            return customerSelectedBoardList;
        } else {
            needCollectBoardList.addAll(customerSelectedBoardList);
            return needCollectBoardList;
        }
    }
    
    /**
     * Delegates to CollectAtomCfgFilter.filterCollectAtomByBoard; an empty result is only logged
     * here, and getEachBoardCollectCmdList then drops the board.
     */
    private static List<CollectAtomCfg> getSingleBoardCollectCmdList(List<CollectItemCfg> collectItemCfgs,
            List<CollectAtomCfg> collectAtomCfgs,
            BoardInfo boardInfo) {
        List<CollectAtomCfg> needCollectAtomCfgs =
                CollectAtomCfgFilter.filterCollectAtomByBoard(collectItemCfgs, collectAtomCfgs, boardInfo);
        if (CollectionUtils.isEmpty(needCollectAtomCfgs)) {
           LoggerUtil.logOfCollectItem("board need collect cmd is empty, board:{}", boardInfo.getSlotId());
        }
        return needCollectAtomCfgs;
    }
}
