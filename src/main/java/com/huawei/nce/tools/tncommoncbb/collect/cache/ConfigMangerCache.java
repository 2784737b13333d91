/*
 * Loads collection configuration from CSV files once, when the singleton is first created, and
 * serves it from static maps for the rest of the run. The constructor first reads the list of
 * collect item files from four configured paths. It then builds each item's supported atom
 * configuration. Last, it loads the parameter dictionary rules and reads every rule file into a
 * cache chosen by that rule's type. Rule-type lookups use the function module and product family
 * of the current thread from ContextCache, and the board-list helpers at the end store per-atom
 * board lists in that thread's NE-level cache.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cache;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.constant.ConfigFilePathConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ParamRuleType;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ProductFamilyEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.CollectItemCfgData;
import com.huawei.nce.tools.tncommoncbb.collect.model.cache.BoardListCacheItem;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardDumpCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardDumpLevelCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardParamCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemFile;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DependencyCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DictRules;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.ReflectRuleCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.ConfigManagerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ReadCsvData;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.exception.OutOfCacheException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

/**
 * Config Manager Cache
 *
 */
public final class ConfigMangerCache {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ConfigMangerCache.class);

    /**
     * 参数规则缓存.
     */
    private static List<DictRules> paramRulesCache = new ArrayList<>();

    /**
     * 参数到规则类型的映射缓存
     */
    private static Map<String, ParamRuleType> paramToRuleTypeCache = new HashMap<>();

    /**
     * 基类缓存
     */
    private static Map<String, List<BoardParamCfg>> boardParamRuleCache = new HashMap<>();

    /**
     * 整板缓存
     */
    private static Map<String, List<BoardDumpCfg>> boardDumpRuleCache = new HashMap<>();

    /**
     * 整板带级别缓存
     */
    private static Map<String, List<BoardDumpLevelCfg>> boardDumpLevelRuleCache = new HashMap<>();

    /**
     * 依赖规则缓存
     */
    private static Map<String, List<DependencyCfg>> cmdDependencyRuleCache = new HashMap<>();

    /**
     * 反射规则缓存
     */
    private static Map<String, List<ReflectRuleCfg>> reflectRuleCache = new HashMap<>();

    /**
     * 通用Map规则缓存
     */
    private static Map<String, List<Map<String, String>>> commonMapRuleCache = new HashMap<>();

    /**
     * Keyed by collect item ID exactly as it appears in the item file list. A later file entry
     * with the same ID overwrites an earlier one in loadAtomInfo. The map stays empty if the item
     * file list was empty.
     */
    private static Map<String, CollectItemCfgData> collectItemCfgDataCache = new HashMap<>();

    /**
     * 不按通用Map规则缓存的参数类型
     */
    private static final ParamRuleType[] PARAMRULETYPES_SPECIFIC = new ParamRuleType[]{
        ParamRuleType.BOARD,
        ParamRuleType.BOARDDUMP,
        ParamRuleType.BOARDDUMPLEVEL,
        ParamRuleType.CMDDEPENDENCY,
        ParamRuleType.REFLECT};

    /**
     * Must stay declared after the static maps and PARAMRULETYPES_SPECIFIC. Static initializers
     * run in textual order, and the constructor called here writes to those maps, which would
     * still be null if this line moved above them.
     */
    private static final ConfigMangerCache INSTANCE = new ConfigMangerCache();

    /**
     * 故障数据特殊处理
     */
    private static final String BOARD_FAULT_COLLECT_ITEM_ID = "WDM_BOARD_FAULT_DATA";
    /**
     * Any item ID that begins with the plain fault ID and ends in EXPERT is served from this
     * entry; see getCollectItemCfgDataFromCache.
     */
    private static final String BOARD_FAULT_COLLECT_EXPERT_ITEM_ID = "WDM_BOARD_FAULT_DATA_EXPERT";

    /**
     * This is an instance field, so it already holds its empty list when the constructor body
     * calls initCollectItemFilePathConfig.
     */
    private List<CollectItemFile> collectItemFilePathCache = new ArrayList<>();

    /**
     * Returns the single instance built during class initialization, so all configuration is
     * loaded by the time this returns.
     */
    public static ConfigMangerCache getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     *
     * @param taskId 任务id
     * @param collectItemId 采集项id
     */
    public void init(String taskId, String collectItemId) {
        // Only logs. No loading happens here, because all loading is done once in the constructor.
        LOGGER.warn("ConfigMangerCache init, task id: {}, collectItem id: {}", taskId, collectItemId);
    }

    private ConfigMangerCache() {
        // Order matters: loadAtomInfo iterates collectItemFilePathCache and returns early with an
        // error log if it is still empty, so the file list must be read first. The parameter rules
        // do not depend on the other two steps.
        initCollectItemFilePathConfig();
        loadAtomInfo();
        initParamConfig();
    }

    /**
     * initParamConfig
     */
    private void initParamConfig() {
        loadDictInfo();
    }

    /**
     * LoadAtomInfo
     */
    public void loadAtomInfo() {
        // Builds configuration only while collectItemCfgDataCache is empty, so calling this again
        // after the constructor changes nothing. An empty file list leaves the map empty, and
        // every later lookup then gets an empty CollectItemCfgData.
        if (CollectionUtils.isEmpty(collectItemFilePathCache)) {
            LOGGER.error("CollectItemFilePathCache is empty!");
            return;
        }
        if (MapUtils.isEmpty(collectItemCfgDataCache)) {
            for (CollectItemFile collectItemFile : collectItemFilePathCache) {
                CollectItemCfgData collectItemCfgData = initAtomInfo(collectItemFile);
                collectItemCfgDataCache.put(collectItemFile.getCollectItemId(), collectItemCfgData);
            }
        }
    }

    /**
     * initAtomInfo
     *
     * @param collectItemFile collectItemFile
     * @return  CollectItemCfgData CollectItemCfgData
     */
    public CollectItemCfgData initAtomInfo(CollectItemFile collectItemFile) {
        // Reads the item's own CSV file and keeps the rows whose item ID equals collectItemId,
        // ignoring case. It reads each distinct atom file those rows name once, then keeps only
        // atoms marked as supported. For example, rows naming atom files a.csv, a.csv and b.csv
        // lead to two atom file reads.
        CollectItemCfgData curCfgData = new CollectItemCfgData();
        String collectItemId = collectItemFile.getCollectItemId();
        List<CollectItemCfg> collectItemList =
            ReadCsvData.getCollectItemConfig(collectItemFile.getCollectFilePath()).stream().filter(
                singleCollectItem -> singleCollectItem.getCollectItemId().equalsIgnoreCase(collectItemId)).collect(
                Collectors.toList());
        List<String> atomFilePaths = collectItemList.stream().map(CollectItemCfg::getCollectAtomFilePath).distinct()
            .collect(Collectors.toList());
        List<CollectAtomCfg> atomCfgList = ReadCsvData.getCollectAtomByPathList(atomFilePaths);
        // The support flag must be exactly the lowercase string yes; an atom marked Yes or YES is
        // dropped.
        List<CollectAtomCfg> supportAtomCfgList =
            atomCfgList.stream().filter(itemInfo -> "yes".equals(itemInfo.getWhetherSupport()))
                .collect(Collectors.toList());
        curCfgData.setCollectAtomCfgs(supportAtomCfgList);
        curCfgData.setCollectItemCfgs(collectItemList);
        LOGGER.warn("[initAtomInfo finish] {} supportAtomCfgList size: {} ,CollectItemCfg size:{}", collectItemId,
            supportAtomCfgList.size(), collectItemList.size());
        return curCfgData;
    }

    /**
     * 采集配置初始化
     */
    private void initCollectItemFilePathConfig() {
        // Runs only while the list is empty. The list returned for the first path is kept and
        // receives the other three through addAll, so that returned list has to be modifiable.
        // Entries follow path order, and loadAtomInfo follows that order when a later duplicate ID
        // overwrites an earlier one.
        if (CollectionUtils.isEmpty(collectItemFilePathCache)) {
            collectItemFilePathCache = ReadCsvData.getCollectItemFile(ConfigFilePathConst.COLLECT_ITEM_CFG_PATH);
            collectItemFilePathCache
                .addAll(ReadCsvData.getCollectItemFile(ConfigFilePathConst.COLLECT_ITEM_CFG_MSTP));
            collectItemFilePathCache
                .addAll(ReadCsvData.getCollectItemFile(ConfigFilePathConst.INSPECT_COLLECT_ITEM_CFG_PATH));
            collectItemFilePathCache
                .addAll(ReadCsvData.getCollectItemFile(ConfigFilePathConst.INSPECT_COLLECT_ITEM_CFG_MSTP));
        }
    }

    /**
     * LoadDictInfo
     */
    private void loadDictInfo() {
        // The rules are read only once, while paramRulesCache is empty. The key-to-type map is
        // rebuilt from scratch, and when two rules produce the same key, the later rule's type
        // wins.
        if (CollectionUtils.isEmpty(paramRulesCache)) {
            paramRulesCache.addAll(ReadCsvData.getParamRuleList());
            paramToRuleTypeCache.clear();
            for (DictRules dictRules : paramRulesCache) {
                String mapKey = ConfigManagerUtil.generateParamMapKey(dictRules);
                ParamRuleType ruleType = dictRules.getRuleType();
                paramToRuleTypeCache.put(mapKey, ruleType);
            }
        }
        // This call sits outside the guard, so each call re-reads all rule files and overwrites
        // their cache entries.
        cacheAllParamConfigDetail();
    }

    private static void cacheAllParamConfigDetail() {
        // Grouping into sets means a file path named by several rules of one type is read only
        // once. For example, BOARD rules with paths p1, p1 and p2 give BOARD -> {p1, p2} and two
        // reads. groupingBy rejects a null key, so every rule needs a non-null rule type.
        Map<ParamRuleType, Set<String>> ruleType2PathMap = paramRulesCache.stream().collect(
            Collectors.groupingBy(DictRules::getRuleType, Collectors.mapping(DictRules::getRuleFilePath,
            Collectors.toSet())));
        String logInfo = "Read collect atom rule csv Path : {}, size: {}";

        // 基类下板
        Set<String> filePathSet = ruleType2PathMap.getOrDefault(ParamRuleType.BOARD, new HashSet<>());
        // Each typed cache is keyed by rule file path. A path that appears under two types is read
        // once per type, into each type's cache. A type with no rules gets an empty set and no
        // reads.
        filePathSet.stream().forEach(path -> {
            List<BoardParamCfg> list = ReadCsvData.getBoardParamConfig(path);
            LOGGER.info(logInfo, path, list.size());
            boardParamRuleCache.put(path, list);
        });
        // 整板下板
        filePathSet = ruleType2PathMap.getOrDefault(ParamRuleType.BOARDDUMP, new HashSet<>());
        filePathSet.stream().forEach(path -> {
            List<BoardDumpCfg> list = ReadCsvData.getBoardDumpParamConfig(path);
            LOGGER.info(logInfo, path, list.size());
            boardDumpRuleCache.put(path, list);
        });
        // 整板带级别下板
        filePathSet = ruleType2PathMap.getOrDefault(ParamRuleType.BOARDDUMPLEVEL, new HashSet<>());
        filePathSet.stream().forEach(path -> {
            List<BoardDumpLevelCfg> list = ReadCsvData.getBoardDumpLevelParamConfig(path);
            LOGGER.info(logInfo, path, list.size());
            boardDumpLevelRuleCache.put(path, list);
        });
        // 依赖下发
        filePathSet = ruleType2PathMap.getOrDefault(ParamRuleType.CMDDEPENDENCY, new HashSet<>());
        filePathSet.stream().forEach(path -> {
            List<DependencyCfg> list = ReadCsvData.getDependencyParamConfig(path);
            LOGGER.info(logInfo, path, list.size());
            cmdDependencyRuleCache.put(path, list);
        });
        // 反射
        filePathSet = ruleType2PathMap.getOrDefault(ParamRuleType.REFLECT, new HashSet<>());
        filePathSet.stream().forEach(path -> {
            List<ReflectRuleCfg> list = ReadCsvData.getReflectParamConfig(path);
            LOGGER.info(logInfo, path, list.size());
            reflectRuleCache.put(path, list);
        });
        // 通用Map
        fleshComMapParamCfg(ruleType2PathMap, logInfo);
    }

    private static void fleshComMapParamCfg(Map<ParamRuleType, Set<String>> ruleType2PathMap, String logInfo) {
        Set<Map.Entry<ParamRuleType, Set<String>>> paramRuleTypes = ruleType2PathMap.entrySet();
        // Every rule type outside the five listed in PARAMRULETYPES_SPECIFIC is read as a list of
        // string maps. All such types share commonMapRuleCache, so a path named under two of them
        // is read twice, and the later read replaces the earlier entry.
        List<ParamRuleType> paramRuleTypeList = Arrays.asList(PARAMRULETYPES_SPECIFIC);
        for (Map.Entry<ParamRuleType, Set<String>> paramRuleTypeEntry : paramRuleTypes) {
            ParamRuleType paramRuleType = paramRuleTypeEntry.getKey();
            if (!paramRuleTypeList.contains(paramRuleType)) {
                Set<String> filePathSet = ruleType2PathMap.getOrDefault(paramRuleType, new HashSet<>());
                filePathSet.stream().forEach(path -> {
                    List<Map<String, String>> list = ReadCsvData.getCommonMapParamConfig(path);
                    LOGGER.info(logInfo, path, list.size());
                    commonMapRuleCache.put(path, list);
                });
            }
        }
    }

    /**
     * 从缓存中获取BoardParam
     *
     * @param filePath filePath
     * @return  List<BoardParamCfg> List<BoardParamCfg>
     */
    public List<BoardParamCfg> getBoardParamConfig(String filePath) {
        // Each of these six getters returns the cached list itself, so changing it changes what
        // every later caller sees. An unknown path gets an immutable empty list.
        return boardParamRuleCache.getOrDefault(filePath, Collections.emptyList());
    }

    /**
     * 从缓存中获取BoardDumpParam
     *
     * @param filePath filePath
     * @return  List<BoardDumpCfg> List<BoardDumpCfg>
     */
    public List<BoardDumpCfg> getBoardDumpParamConfig(String filePath) {
        return boardDumpRuleCache.getOrDefault(filePath, Collections.emptyList());
    }

    /**
     * 从缓存中获取BoardDumpLevelParam
     *
     * @param filePath filePath
     * @return  List<BoardDumpLevelCfg> List<BoardDumpLevelCfg>
     */
    public List<BoardDumpLevelCfg> getBoardDumpLevelParamConfig(String filePath) {
        return boardDumpLevelRuleCache.getOrDefault(filePath, Collections.emptyList());
    }

    /**
     * 从缓存中获取CmdDependencyParam
     *
     * @param filePath filePath
     * @return  List<DependencyCfg> List<DependencyCfg>
     */
    public List<DependencyCfg> getCmdDependencyParamConfig(String filePath) {
        return cmdDependencyRuleCache.getOrDefault(filePath, Collections.emptyList());
    }

    /**
     * 根据文件路径从缓存获取反射规则
     *
     * @param filePath filePath
     * @return  List<ReflectRuleCfg> List<ReflectRuleCfg>
     */
    public List<ReflectRuleCfg> getReflectParamConfig(String filePath) {
        return reflectRuleCache.getOrDefault(filePath, Collections.emptyList());
    }

    /**
     * 从缓存获取CommonMap
     *
     * @param filePath filePath
     * @return  List<Map<String, String>> List<Map<String, String>>
     */
    public List<Map<String, String>> getCommonMapParamConfig(String filePath) {
        return commonMapRuleCache.getOrDefault(filePath, Collections.emptyList());
    }

    /**
     * 从缓存获取采集项配置
     *
     * @param collectItemId collectItemId
     * @return  CollectItemCfgData CollectItemCfgData
     */
    public CollectItemCfgData getCollectItemCfgDataFromCache(String collectItemId) {
        String modifiedItemId;
        // IDs that start with the fault item ID are folded onto one of two cache keys. For
        // example, WDM_BOARD_FAULT_DATA_NE1_EXPERT maps to WDM_BOARD_FAULT_DATA_EXPERT, and
        // WDM_BOARD_FAULT_DATA_NE1 maps to WDM_BOARD_FAULT_DATA. Every other ID is used unchanged,
        // and collectItemId must not be null.
        if (collectItemId.startsWith(BOARD_FAULT_COLLECT_ITEM_ID)) {
            if (collectItemId.endsWith("EXPERT")) {
                modifiedItemId = BOARD_FAULT_COLLECT_EXPERT_ITEM_ID;
            } else {
                modifiedItemId = BOARD_FAULT_COLLECT_ITEM_ID;
            }
        } else {
            modifiedItemId = collectItemId;
        }
        // This empty fallback means callers never get null for a missing item. The map lookup is
        // case-sensitive, even though initAtomInfo matched rows ignoring case.
        CollectItemCfgData collectItemCfgData = new CollectItemCfgData();
        if (MapUtils.isEmpty(collectItemCfgDataCache)) {
            LOGGER.error("CollectItemCfgDataCache is empty!");
            return collectItemCfgData;
        }
        if (collectItemCfgDataCache.containsKey(modifiedItemId)) {
            collectItemCfgData = collectItemCfgDataCache.get(modifiedItemId);
        } else {
            LOGGER.error("{} get collect item data is null!", collectItemId);
        }
        return collectItemCfgData;
    }

    /**
     * getDictInfo
     *
     * @return  List<DictRules> List<DictRules>
     */
    public List<DictRules> getDictInfo() {
        // Returns the live cache list, not a copy.
        return paramRulesCache;
    }

    /**
     * 根据参数（功能模块，产品族，参数字段），获取参数规则类型
     *
     * @param param param
     * @return  ParamRuleType ParamRuleType
     */
    public ParamRuleType getRuleTypeByParam(String param) {
        // First looks up the rule type under the current thread's function module and product
        // family. It then falls back to the key built with ProductFamilyEnum.ALL, and finally to
        // UNKNOW. With no context data on this thread, the first lookup uses module UNKNOW and
        // family ERROR_TYPE.
        String paramMapKey = ConfigManagerUtil
            .getParamMapKey(ContextCache.getInstance().getFunctionModule(), ContextCache.getInstance().getProductFamily(), param);
        ParamRuleType paramRuleType = paramToRuleTypeCache.get(paramMapKey);
        if (paramRuleType == null) {
            paramMapKey = ConfigManagerUtil.getParamMapKey(ContextCache.getInstance().getFunctionModule(), ProductFamilyEnum.ALL, param);
            paramRuleType = paramToRuleTypeCache.getOrDefault(paramMapKey, ParamRuleType.UNKNOW);
        }
        return paramRuleType;
    }

    public void addAtomRelatedBoardToCache(String atomId, List<BoardInfo> boardInfoList) {
        // Stores nothing when the thread has no usable NE-level cache. That case is detected by
        // comparing the reference with the shared empty sentinel.
        ICollectCache neCache = ContextCache.getInstance().getNeLevelCache();
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error("Cache error, get task:{} ne:{} neLevelCache failed!", ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
            return;
        }
        // The key is derived from the atom ID together with the current thread's context, so get
        // and remove must run under the same context to find the entry.
        String cacheKey = ConfigManagerUtil.getBoardCacheKeyByContextCache(atomId);
        BoardListCacheItem boardListCacheItem = new BoardListCacheItem();
        boardListCacheItem.setCacheBoardList(boardInfoList);

        try {
            neCache.put(cacheKey, boardListCacheItem);
        } catch (OutOfCacheException e) {
            // The failure is only logged, and getAtomRelatedBoardByAtomId then returns an empty
            // list for this atom.
            LOGGER.error("Cache error, {} cache atom board list failed since OutOfCacheException", cacheKey);
        }
    }

    public List<BoardInfo> getAtomRelatedBoardByAtomId(String atomId) {
        CollectCacheService neCache = ContextCache.getInstance().getNeLevelCache();
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error("Cache error, get task:{} ne:{} neLevelCache failed!", ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
            return Collections.emptyList();
        }
        String cacheKey = ConfigManagerUtil.getBoardCacheKeyByContextCache(atomId);
        // instanceof also rejects a null result, so a missing key and an item of another type both
        // yield an empty list.
        ICollectCacheItem cacheItem = neCache.getByClass(cacheKey, BoardListCacheItem.class);

        if (cacheItem instanceof BoardListCacheItem) {
            return ((BoardListCacheItem) cacheItem).getCacheBoardList();
        } else {
            LOGGER.error("Cache error, {} get cached atom board list failed!", cacheKey);
            return Collections.emptyList();
        }
    }

    public void clearAtomBoardCacheByItemId(String collectItemId) {
        // Uses the same ID folding as getCollectItemCfgDataFromCache, so a fault item variant
        // clears the atoms of its shared configuration. Null rows are skipped, and with no rows
        // nothing is removed.
        CollectItemCfgData collectItemCfgData = getCollectItemCfgDataFromCache(collectItemId);
        List<CollectItemCfg> collectAtomList = collectItemCfgData.getCollectItemCfgs();
        if (CollectionUtils.isEmpty(collectAtomList)) {
            LOGGER.info("Cache info, {} try to clear atom board cached failed, wait for auto clear!", collectItemId);
            return;
        }
        for (CollectItemCfg collectAtom : collectAtomList) {
            if (collectAtom == null) {
                continue;
            }
            removeAtomBoardCache(collectAtom.getCollectAtomId());
        }
    }

    public void removeAtomBoardCache(String atomId) {
        ICollectCache neCache = ContextCache.getInstance().getNeLevelCache();
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error("Cache error, get task:{} ne:{} neLevelCache failed!", ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
            return;
        }
        String cacheKey = ConfigManagerUtil.getBoardCacheKeyByContextCache(atomId);
        // Missing keys are left alone, so removing an atom that was never cached does nothing.
        if (neCache.containsKey(cacheKey)) {
            neCache.remove(cacheKey);
        }
    }
}
