/*
 * Narrows the collection configs to what the current network element should run.
 * filterAtomByContext keeps only the item and atom configs whose atom ids appear in the context.
 * filterCollectAtomByNe keeps each item whose atom id is not blacklisted, that has atom rows, and
 * that matches the element's type, version and, optionally, its boards. It then drops command rows
 * that are blacklisted or fail their precheck, and hands the rest to SortDataUtil for grouping and
 * ordering. Board matching also caches each accepted atom's boards in ConfigMangerCache.
 * filterCollectAtomByBoard is a separate pass that returns the atom rows of the items matching one
 * given board.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect;

import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ConfigMangerCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.FunctionModuleEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.CollectItemCfgData;
import com.huawei.nce.tools.tncommoncbb.collect.model.cmd.CmdBlackListConfigItem;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardTypeCategoryCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DeviceTypeCategoryCfg;
import com.huawei.nce.tools.tncommoncbb.collect.precheck.CollectionPreChecker;
import com.huawei.nce.tools.tncommoncbb.collect.util.CacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.MMLCmdUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.MatchNeTypeUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.MatchTypeUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.PlatformParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.SortDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * CollectAtomCfg过滤类
 *
 */
public final class CollectAtomCfgFilter {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectAtomCfgFilter.class);

    private CollectAtomCfgFilter() {
    }

    /**
     * 根据配置的设备类型和版本以及采集到的版本进行筛选
     *
     * @param collectItemCfgData CollectItemCfg和CollectAtomCfg的集合
     * @param mayRepeatCmdMap 可能重复执行的命令的作用域映射
     * @return 采集原子命令配置
     */
    public static List<CollectAtomCfg> filterCollectAtomByNe(CollectItemCfgData collectItemCfgData,
        Map<String, Set<String>> mayRepeatCmdMap) {
        // This overload skips board matching and passes a fresh list for the kept items, so the
        // caller never sees that list.
        return filterCollectAtomByNe(collectItemCfgData, false, mayRepeatCmdMap, new ArrayList<>());
    }

    /**
     * 根据设备、进行采集原子筛选
     *
     * @param collectItemCfgData CollectItemCfg和CollectAtomCfg的集合
     * @param isMatchBoardType 是否进行板卡类型匹配
     * @param mayRepeatCmdMap 可能重复执行的命令的作用域映射
     * @param needCollectItemCfgList 采集项集合
     * @return 筛选后的集合
     */
    public static List<CollectAtomCfg> filterCollectAtomByNe(CollectItemCfgData collectItemCfgData, boolean isMatchBoardType,
        Map<String, Set<String>> mayRepeatCmdMap, List<CollectItemCfg> needCollectItemCfgList) {
        List<CollectItemCfg> collectItemCfgs = collectItemCfgData.getCollectItemCfgs();
        //通过采集原子id分组，匹配采集项和采集原子命令的id
        Map<String, List<CollectAtomCfg>> collectAtomCfgsMap = collectItemCfgData.getCollectAtomCfgs().stream()
            .collect(Collectors.groupingBy(CollectAtomCfg::getCollectAtomId));
        // Element info, the type-category map and the version are read once from the shared caches
        // and reused for every item.
        NeBaseInfo neInfo = ContextCache.getInstance().getData().getIContext().getNeInfo();
        Map<String, DeviceTypeCategoryCfg> devTypeCategoryCfgMap = ConfigManager.getInstance().getDeviceTypeCategoryMap();
        String neVersion = MMLCmdUtil.getNeVersion();

        // The command blacklist is built once per call, not once per item.
        Set<String> effectiveCmdBlackListSet = getCmdBlackListSet();

        List<CollectAtomCfg> collectAtomResultList = new ArrayList<>();
        // allHandledCmdMap and allCmdSet are passed to the grouping and sorting calls of every
        // item, so what earlier items put in them reaches the calls for later items.
        Map<String, CollectAtomCfg> allHandledCmdMap = new HashMap<>();
        Set<String> allCmdSet = new HashSet<>();
        // The checks short-circuit in this order: the atom blacklist, then whether the atom has
        // rows, then the type, version and board match. Board caching therefore happens only for
        // atoms that passed the first two checks.
        for (CollectItemCfg collectItemCfg : collectItemCfgs) { //根据采集项筛选
            //根据命令黑名单中配置的采集原子名称作为正则的值进行过滤，若匹配上，则过滤该原子
            boolean isNotFilterByAtom = checkAtomBlackListByCfg(collectItemCfg) && collectAtomCfgsMap.containsKey(collectItemCfg.getCollectAtomId())
                && isCollectAtomMatchCondition(collectItemCfg, neVersion, neInfo, devTypeCategoryCfgMap, isMatchBoardType);
            if (isNotFilterByAtom) { //若采集项通过版本和板卡类型的筛选
                // The caller's list gets every item that passed, even when all of the item's
                // commands are filtered out below.
                needCollectItemCfgList.add(collectItemCfg);
                List<CollectAtomCfg> cmdList = collectAtomCfgsMap.get(collectItemCfg.getCollectAtomId());
                List<CollectAtomCfg> filteredCmdList = filterSingleAtomCmdList(neInfo, collectItemCfg, cmdList,
                    effectiveCmdBlackListSet);
                // An item whose commands were all filtered out adds nothing to the result.
                if (CollectionUtils.isNotEmpty(filteredCmdList)) { //过滤后命令非空时，按命令和原子分组并排序
                    allHandledCmdMap.putAll(SortDataUtil.groupCmdByCmdAndAtomId(filteredCmdList, allCmdSet, mayRepeatCmdMap));
                    collectAtomResultList.addAll(SortDataUtil.sortCollectAtom(filteredCmdList, allHandledCmdMap));
                }
            } else {
                LOGGER.info("neId:{} collectItem:{} atom:{} executing condition check result false,ignore it!", neInfo.getPhyNeId(),
                    collectItemCfg.getCollectItemId(), collectItemCfg.getCollectAtomId());
            }
        }
        // An empty result is only logged; callers get an empty list, not null.
        if (collectAtomResultList.isEmpty()) {
            LOGGER.info("filterCollectAtomByNe not match deviceType:{},deviceVersion:{}", neInfo.getProductType(),
                neInfo.getProductVersion());
        }
        return collectAtomResultList;
    }

    /**
     * Keeps the atom's rows in their original order when the command text, compared as-is against
     * the trimmed blacklist names, is not blacklisted and its precheck passes. The blacklist test
     * comes first, so blacklisted commands are never prechecked.
     */
    private static List<CollectAtomCfg> filterSingleAtomCmdList(NeBaseInfo neInfo, CollectItemCfg collectItemCfg,
        List<CollectAtomCfg> cmdList, Set<String> effectiveCmdBlackListSet) {
        List<CollectAtomCfg> filteredCmdList = new ArrayList<>();
        for (CollectAtomCfg cmdCfg : cmdList) {
            if (!effectiveCmdBlackListSet.contains(cmdCfg.getMmlCmd()) && isCollectAtomCfgMatched(cmdCfg)) { //若命令未配置在黑名单中且预检查通过，则添加过滤后的命令
                filteredCmdList.add(cmdCfg);
            } else {
                LOGGER.info("neId:{} collectItem:{} atom:{} cmd:{} sending condition check result false,ignore it!",
                    neInfo.getPhyNeId(), collectItemCfg.getCollectItemId(), collectItemCfg.getCollectAtomId(),
                    cmdCfg.getMmlCmd());
            }
        }
        return filteredCmdList;
    }

    /**
     * Returns false when any "ATOM" entry whose state is "on", ignoring case, used as a
     * case-insensitive regex, is found anywhere in the atom id. For example, entry "lst" rejects
     * atom "LST_BOARD_INFO". A missing or empty ATOM list accepts every atom.
     */
    private static boolean checkAtomBlackListByCfg(CollectItemCfg collectItemCfg) {
        Map<String, List<CmdBlackListConfigItem>> cmdBlackListCfgMap = ConfigManager.getInstance().getCmdBlackListCfgMap();
        List<CmdBlackListConfigItem> atomBlackList = cmdBlackListCfgMap.get("ATOM");
        if (CollectionUtils.isEmpty(atomBlackList)) {
            return true;
        }
        for (CmdBlackListConfigItem atomBlackListItem : atomBlackList) {
            //跳过状态不为on的采集原子名称
            if (!StringUtils.equalsIgnoreCase(atomBlackListItem.getState(), "on")) {
                continue;
            }
            // The pattern is compiled again for each entry on every call, and find() accepts a
            // match on any substring of the id.
            Pattern pattern = Pattern.compile(atomBlackListItem.getItemName(), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(collectItemCfg.getCollectAtomId());
            if (matcher.find()) {
                LOGGER.info("blackListCfg filter collectItem:{} filter atom:{}", collectItemCfg.getCollectItemId(),
                    collectItemCfg.getCollectAtomId());
                return false;
            }
        }
        return true;
    }

    /**
     * Collects the trimmed names of "CMD" entries whose state is "on", ignoring case. An absent or
     * empty list gives an empty set, so no command is blocked.
     */
    private static Set<String> getCmdBlackListSet() {
        Map<String, List<CmdBlackListConfigItem>> cmdBlackListCfgMap = ConfigManager.getInstance().getCmdBlackListCfgMap();
        Set<String> effectiveBlackListCmdSet = new HashSet<>();
        List<CmdBlackListConfigItem> cmdBlackList = cmdBlackListCfgMap.get("CMD");
        if (CollectionUtils.isEmpty(cmdBlackList)) {
            return effectiveBlackListCmdSet;
        }
        for (CmdBlackListConfigItem cmdBlackListItem : cmdBlackList) {
            // 跳过状态不为on的命令
            if (!StringUtils.equalsIgnoreCase(cmdBlackListItem.getState(), "on")) {
                continue;
            }
            effectiveBlackListCmdSet.add(cmdBlackListItem.getItemName().trim());
        }

        return effectiveBlackListCmdSet;
    }

    private static boolean isCollectAtomMatchCondition(CollectItemCfg collectItemCfg, String neVersion, NeBaseInfo neInfo,
        Map<String, DeviceTypeCategoryCfg> devTypeCategoryCfgMap, boolean isMatchBoardType) {
        //检查设备类型和版本是否匹配
        if (!MatchNeTypeUtil.isCollectItemCfgMatchedByNe(collectItemCfg, neVersion, neInfo, devTypeCategoryCfgMap)) {
            LOGGER.info("collectItem:{}, atom:{} not match ne version condition!", collectItemCfg.getCollectItemId(),
                collectItemCfg.getCollectAtomId());
            return false;
        }
        // The board check runs only when requested and only after the version check passed, so its
        // caching side effect is limited to those items.
        if (isMatchBoardType && (!checkAndCacheAtomBoardType(collectItemCfg))) { //检查板卡类型和应用范围是否匹配
            LOGGER.info("collectItem:{}, atom:{} not match board type condition!", collectItemCfg.getCollectItemId(),
                collectItemCfg.getCollectAtomId());
            return false;
        }
        return true;
    }

    private static boolean isCollectAtomCfgMatched(CollectAtomCfg collectAtomCfg) {
        String preCheckCondition = collectAtomCfg.getPreCheck();
        return CollectionPreChecker.isPreCheckPass(preCheckCondition);
    }

    /**
     * Returns true when the item applies to at least one board, and caches those boards under the
     * atom id. Boards named in the context take priority: if any of them convert to known boards,
     * they are cached and accepted with no type or category check.
     */
    private static boolean checkAndCacheAtomBoardType(CollectItemCfg collectItemCfg) {
        List<BoardInfo> allBoardList = PlatformParamUtil.getAllBoardList();
        //优先使用上下文中指定的采集板卡
        List<BoardInfo> collectBoards = MatchTypeUtil.convertNeBoardResource2BoardInfo(
            ContextCache.getInstance().getCollectBoards(), allBoardList);
        if (CollectionUtils.isNotEmpty(collectBoards)) {
            ConfigMangerCache.getInstance().addAtomRelatedBoardToCache(collectItemCfg.getCollectAtomId(), collectBoards);
            return true;
        }
        //否则使用平台接口获取的槽位信息
        String boardTypeReg = collectItemCfg.getBoardType();
        // This path is used only when the context yields no boards; each platform board is tested
        // against the item's board type and category.
        List<BoardInfo> validBoardList = new ArrayList<>(allBoardList.size());
        FunctionModuleEnum functionModule = ContextCache.getInstance().getFunctionModule();
        for (BoardInfo boardInfo : allBoardList) {
            String realBoardName = boardInfo.getRealBoardName();
            // Boards without a real name are never matched.
            if (StringUtils.isEmpty(realBoardName)) {
                continue;
            }

            // 1、根据二维表类型进行过滤
            if (!MatchTypeUtil.isBoardTypeMatched(boardTypeReg, boardInfo)) {
                continue;
            }

            // In the FAULT module passive boards are skipped; other modules keep them.
            if ((FunctionModuleEnum.FAULT.equals(functionModule) && CacheUtil.isPassiveBoard(boardInfo))) {
                continue;
            }

            // 3 根据板卡的类别来校验 - 关联板卡类型
            List<BoardTypeCategoryCfg> relatedBoardTypeCategoryCfgs = MatchTypeUtil.findBoardCategoryByBoardInfo(boardInfo);
            if (MatchTypeUtil.isBoardCategoryMatched(boardInfo, collectItemCfg, relatedBoardTypeCategoryCfgs)) {
                validBoardList.add(boardInfo);
            }
        }
        // When no board matches, nothing is cached and the item is rejected.
        if (CollectionUtils.isNotEmpty(validBoardList)) {
            ConfigMangerCache.getInstance().addAtomRelatedBoardToCache(collectItemCfg.getCollectAtomId(), validBoardList);
            return true;
        }
        return false;
    }

    /**
     * 根据板卡信息筛选采集原子命令
     *
     * @param collectItemCfgs 采集项列表
     * @param collectAtomCfgs 采集原子命令列表
     * @param boardInfo 板卡信息
     * @return 该板卡下的所有命令列表
     */
    public static List<CollectAtomCfg> filterCollectAtomByBoard(List<CollectItemCfg> collectItemCfgs,
        List<CollectAtomCfg> collectAtomCfgs, BoardInfo boardInfo) {
        List<CollectAtomCfg> res = new ArrayList<>();
        // A board needs a physical name or a logic name; with neither, an empty list is returned.
        if (StringUtils.isEmpty(boardInfo.getPhysicalBoardName()) && StringUtils.isEmpty(boardInfo.getLogicBoardName())) {
            LOGGER.error("current board is not exist!");
            return res;
        }

        for (CollectItemCfg collectItemCfg : collectItemCfgs) {
            // Here the board type is upper-cased with the default locale, while
            // checkAndCacheAtomBoardType passes it as-is.
            String cfgBdType = collectItemCfg.getBoardType().toUpperCase(Locale.getDefault());

            // 根据二维表类型进行过滤
            if (!MatchTypeUtil.isBoardTypeMatched(cfgBdType, boardInfo)) {
                continue;
            }

            // 2 根据板卡的类别来校验 - 关联板卡类型二维表
            List<BoardTypeCategoryCfg> relatedBoardTypeCategoryCfgs = MatchTypeUtil.findBoardCategoryByBoardInfo(boardInfo);
            if (!MatchTypeUtil.isBoardCategoryMatched(boardInfo, collectItemCfg, relatedBoardTypeCategoryCfgs)) {
                continue;
            }

            // 添加与采集项原子id一致的采集原子命令
            for (CollectAtomCfg collectAtomCfg : collectAtomCfgs) {
                // Ids are compared after trimming. Rows are added once per matching item, so two
                // matching items with the same atom id add that atom's rows twice.
                if (collectAtomCfg.getCollectAtomId().trim().equals(collectItemCfg.getCollectAtomId().trim())) {
                    res.add(collectAtomCfg);
                }
            }
        }
        if (res.isEmpty()) {
            LOGGER.info("filterCollectAtomByBoard not match boardType:{}", boardInfo.getRealBoardName());
        }
        return res;
    }

    /**
     * 根据上下文数据中需要采集的项进行过滤。
     * 如果上下文数据中不需要采集的项，那就不在采集的列表中。
     *
     * @param collectItemCfgs 采集项的配置
     * @param collectAtomCfgs 需要收集的每一个命令等的配置
     * @return 采集项的配置
     */
    public static CollectItemCfgData filterAtomByContext(List<CollectItemCfg> collectItemCfgs,
        List<CollectAtomCfg> collectAtomCfgs) {
        CollectItemCfgData collectItemCfgData = new CollectItemCfgData();
        List<String> collectAtomList = ContextCache.getInstance().getCollectAtomList();
        // An absent or empty context list means no restriction: the given lists are placed as-is
        // in the new data object, and the case is logged at error level.
        if (CollectionUtils.isEmpty(collectAtomList)) {
            LOGGER.error("CollectAtomList from context is empty, no further filtering is required.");
            collectItemCfgData.setCollectItemCfgs(collectItemCfgs);
            collectItemCfgData.setCollectAtomCfgs(collectAtomCfgs);
            return collectItemCfgData;
        }

        // 过滤采集项配置
        List<CollectItemCfg> needCollectItemCfgs = new ArrayList<>();
        for (CollectItemCfg collectItemCfg : collectItemCfgs) {
            String collectAtomId = collectItemCfg.getCollectAtomId();
            // Ids are matched exactly, with case and spaces kept, and both filters keep the input
            // order.
            if (collectAtomList.contains(collectAtomId)) {
                needCollectItemCfgs.add(collectItemCfg);
            }
        }
        collectItemCfgData.setCollectItemCfgs(needCollectItemCfgs);

        // 过滤采集命令配置
        List<CollectAtomCfg> needCollectAtomCfgs = new ArrayList<>();
        for (CollectAtomCfg collectAtomCfg : collectAtomCfgs) {
            String collectAtomId = collectAtomCfg.getCollectAtomId();
            if (collectAtomList.contains(collectAtomId)) {
                needCollectAtomCfgs.add(collectAtomCfg);
            }
        }
        collectItemCfgData.setCollectAtomCfgs(needCollectAtomCfgs);
        return collectItemCfgData;
    }
}
