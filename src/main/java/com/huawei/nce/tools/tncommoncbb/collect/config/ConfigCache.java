/*
 * Holds in memory the collection configuration that a ConfigParser reads, reshaped from parsed
 * lists into lookup maps keyed by trimmed or normalized names. init runs four fill steps, and each
 * step builds a field only while that field is null or empty, so calling init again reloads only
 * the caches that are empty. clearCache empties some of the maps so that the next init parses them
 * again, and isEmptyConfig passes every cached map and the list to CacheUtil. Callers read results
 * through getters that hand out the live fields, so every reader shares the same maps.
 */
package com.huawei.nce.tools.tncommoncbb.collect.config;

import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxBlackListItem;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxCollectDir;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxCollectRule;
import com.huawei.nce.tools.tncommoncbb.collect.model.cmd.CmdBlackListConfigItem;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BlackBoxPackDirConfig;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardIdCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardTypeCategoryCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.ByteModeCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CmdDelayCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CmdTimeOutCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemCategorizeCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DeviceTypeCategoryCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.EcosSupportedCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.FeatureBoardCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.NoCpuBoardLogCollectCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.PreCheckPropertyCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.RepeatableCmdCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.RiskCheckPropertyCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.RiskyCmdCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.SafePhyBoardCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.VrpDeviceVersionCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.CacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.DeviceTypeUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.MapFormatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class ConfigCache {
    /**
     * Always holds exactly the keys "physicalIdSign" and "logicalIdSign" once built, even when
     * both lists are empty.
     */
    private Map<String, List<BoardIdCfg>> bidType2bidCfgMap;
    private Map<String, String> phyShort2MultiBoardShortTypeMap;
    private Map<String, Integer> deviceTypeRuleMapCache;
    private Map<String, BlackBoxCollectDir> deviceTypeDirMapCache;
    private Map<String, BlackBoxBlackListItem> deviceTypeBlackListCache;
    private Map<String, List<String>> featureBoardMapCache;
    /**
     * Taken as returned by the parser, without re-keying; the meaning of the two integer levels is
     * set by ConfigParser.
     */
    private Map<String, Map<Integer, Map<Integer, List<String>>>> logQueryConfigMap;
    private Map<String, List<BoardTypeCategoryCfg>> boardTypeCategoryMap;
    private Map<String, List<BoardTypeCategoryCfg>> boardSubTypeCategoryMap;
    private Map<String, DeviceTypeCategoryCfg> deviceTypeCategoryMap;
    private Map<String, List<ByteModeCfg>> deviceTypeByteModeMap;
    private Map<String, List<BlackBoxPackDirConfig>> deviceTypePackDirMap;
    private Map<String, VrpDeviceVersionCfg> vrpDeviceVersionMap;
    private Map<String, CmdTimeOutCfg> cmdTimeOutMap;
    private Map<String, RepeatableCmdCfg> repeatableCmdMap;
    private Map<String, PreCheckPropertyCfg> preCheckPropertyMap;
    private Map<String, CollectItemCategorizeCfg> colItemCategorizeCfgMap;
    /**
     * Keyed by the trimmed MML command; commands that appear more than once keep all their
     * entries, in parse order.
     */
    private Map<String, List<RiskyCmdCfg>> riskyCmdCfgMap;
    /**
     * Keyed by the physical board type, trimmed and upper-cased with Locale.ENGLISH, so lookups
     * must apply the same normalization.
     */
    private Map<String, List<SafePhyBoardCfg>> safePhyBoardCfgMap;
    private Map<String, RiskCheckPropertyCfg> riskCheckPropertyCfgMap;
    private List<NoCpuBoardLogCollectCfg> noCpuBoardLogCollectCfgs;
    /**
     * Keyed by "atomId_cmdName" with both parts trimmed, so a lookup must join the two parts with
     * an underscore in the same way.
     */
    private Map<String, List<CmdDelayCfg>> cmdDelayCfgMap;
    /**
     * Grouped by item type; set to an empty map rather than left null when the parser returns no
     * items.
     */
    private Map<String, List<CmdBlackListConfigItem>> cmdBlackListCfgMap;
    private Map<String, List<String>> commonCmdCfgMap;
    private Map<String, EcosSupportedCfg> ecosSupportedCfgMap;
    private final ConfigParser configParser = new ConfigParser();

    /**
     * None of the four steps reads a field that another step fills, so their order does not change
     * the result. A second call is cheap for caches that are already filled, but any map left
     * empty by its source is parsed again on every call.
     */
    void init() {
        initCommonCfg();
        initBlackBoxCfg();
        initBoardFeatureCfg();
        initBdTypeWithNameCfg();

    }

    /**
     * The guard uses isNotEmpty on the map itself, and a built map always has two keys, so this
     * split runs at most once even if the source list is empty.
     */
    private void initBdTypeWithNameCfg() {
        if (MapUtils.isNotEmpty(bidType2bidCfgMap)) {
            return;
        }
        List<BoardIdCfg> boardIdCfgs = getBoardIdCfg();
        List<BoardIdCfg> phyIdCfgs = new ArrayList<>();
        List<BoardIdCfg> logicIdCfgs = new ArrayList<>();
        for (BoardIdCfg boardIdCfg : boardIdCfgs) {
            String physicalId = boardIdCfg.getPhysicalId();
            // The match ignores case, so "na" and "Na" also count as logical; a null physical id
            // does not match and lands in the physical list.
            if (StringUtils.equalsIgnoreCase("NA", physicalId)) {
                logicIdCfgs.add(boardIdCfg);
            } else {
                phyIdCfgs.add(boardIdCfg);
            }
        }
        // The map is assigned only after both lists are complete, so a reader never sees one list
        // without the other.
        bidType2bidCfgMap = new HashMap<>();
        bidType2bidCfgMap.put("physicalIdSign", phyIdCfgs);
        bidType2bidCfgMap.put("logicalIdSign", logicIdCfgs);
    }

    /**
     * Each of the five black-box caches is checked and loaded on its own, so one that is already
     * filled is kept while an empty one next to it is rebuilt.
     */
    private void initBlackBoxCfg() {
        if (MapUtils.isEmpty(deviceTypeRuleMapCache)) {
            List<BlackBoxCollectRule> blackBoxCollectRules = getBlackBoxCollectRuleConfig();
            deviceTypeRuleMapCache = MapFormatUtil.formatBlackBoxRuleToMap(blackBoxCollectRules);
        }
        if (MapUtils.isEmpty(deviceTypeDirMapCache)) {
            List<BlackBoxCollectDir> blackBoxCollectDirs = parseBlackBoxCollectDirConfig();
            deviceTypeDirMapCache = MapFormatUtil.formatBlackBoxDirToMap(blackBoxCollectDirs);
        }

        if (MapUtils.isEmpty(deviceTypeBlackListCache)) {
            List<BlackBoxBlackListItem> blackBoxBlackListItems = parseBlackBoxBlackListConfig();
            deviceTypeBlackListCache = MapFormatUtil.formatBlackBoxBlackListToMap(blackBoxBlackListItems);
        }
        // clearCache does not clear this map, so after a clear it is kept unless it was empty to
        // begin with.
        if (MapUtils.isEmpty(deviceTypePackDirMap)) {
            List<BlackBoxPackDirConfig> blackBoxPackDirConfigs = configParser.getPackDirCfg();
            deviceTypePackDirMap = MapFormatUtil.formatBlackBoxPackDirToMap(blackBoxPackDirConfigs);
        }

        // Stored directly from the parser; if the parser returns null or an empty map, the next
        // init asks for it again.
        if (MapUtils.isEmpty(logQueryConfigMap)) {
            logQueryConfigMap = getLogQueryCmdConfig();
        }
    }

    /**
     * safePhyBoardCfgMap is not touched by clearCache, so a clear-and-init cycle rebuilds only
     * featureBoardMapCache here.
     */
    private void initBoardFeatureCfg() {
        if (MapUtils.isEmpty(featureBoardMapCache)) {
            List<FeatureBoardCfg> featureBoardCfgs = parseFeatureBoardListConfig();
            featureBoardMapCache = MapFormatUtil.formatFeatureBoardCfgToMap(featureBoardCfgs);
        }
        if (MapUtils.isEmpty(phyShort2MultiBoardShortTypeMap)) {
            phyShort2MultiBoardShortTypeMap = configParser.getPhyShort2MultiShortTypeMap();
        }
        if (MapUtils.isEmpty(safePhyBoardCfgMap)) {
            List<SafePhyBoardCfg> safeBoards = getSafePhyBoardCfg();
            // groupingBy keeps every entry with the same normalized type; for example " abc1 " and
            // "ABC1" both go into the list under "ABC1". Each entry needs a non-null physical
            // board type, because it is trimmed directly.
            safePhyBoardCfgMap = safeBoards.stream().collect(
                    Collectors.groupingBy(safeBoard -> safeBoard.getPhysicBoardType().trim().toUpperCase(Locale.ENGLISH)));
        }
    }

    /**
     * Fills the hardware, command, risky-command and collect-item caches, in that order.
     */
    private void initCommonCfg() {
        intHardWareCfg();
        initCmdCfg();
        initRiskyCmdCfg();
        initItemCfg();
    }

    /**
     * Collect-item configs are keyed by their trimmed id with HashMap.put, so when two entries
     * share an id the later one replaces the earlier.
     */
    private void initItemCfg() {
        if (MapUtils.isEmpty(colItemCategorizeCfgMap)) {
            List<CollectItemCategorizeCfg> collectItemCategorizeCfgs = getCollectItemCategorizeCfg();
            Map<String, CollectItemCategorizeCfg> collectItem2CfgMap = new HashMap<>(16);
            for (CollectItemCategorizeCfg collectItemCategorizeCfg : collectItemCategorizeCfgs) {
                // A null collect item id would stop the whole load, since trim is called on it
                // directly.
                final String collectItemId = collectItemCategorizeCfg.getCollectItemId().trim();
                collectItem2CfgMap.put(collectItemId, collectItemCategorizeCfg);
            }
            colItemCategorizeCfgMap = collectItem2CfgMap;
        }
        // CollectionUtils.isEmpty treats null and empty the same, so an empty parse result is
        // fetched again on the next init.
        if (CollectionUtils.isEmpty(noCpuBoardLogCollectCfgs)) {
            noCpuBoardLogCollectCfgs = getNoCpuBoardLogCollectCfg();
        }
    }

    /**
     * The timeout, repeatable and pre-check maps use trimmed keys with last-one-wins put; the
     * delay map keeps every entry under a composite key; the common-command map is stored exactly
     * as parsed.
     */
    private void initCmdCfg() {
        if (MapUtils.isEmpty(cmdTimeOutMap)) {
            List<CmdTimeOutCfg> cmdTimeOutCfgs = getCmdTimeOutCfg();
            Map<String, CmdTimeOutCfg> cmdName2CfgMap = new HashMap<>(16);
            for (CmdTimeOutCfg cmdTimeOutCfg : cmdTimeOutCfgs) {
                // Only surrounding blanks are removed and case is kept, so "Display X " and
                // "display x" stay separate keys.
                final String cmdName = cmdTimeOutCfg.getCmdName().trim();
                cmdName2CfgMap.put(cmdName, cmdTimeOutCfg);
            }
            cmdTimeOutMap = cmdName2CfgMap;
        }
        if (MapUtils.isEmpty(repeatableCmdMap)) {
            List<RepeatableCmdCfg> repeatableCmdCfgs = getRepeatableCmdCfg();
            Map<String, RepeatableCmdCfg> cmdNameToCfgMap = new HashMap<>(16);
            for (RepeatableCmdCfg repeatableCmdCfg : repeatableCmdCfgs) {
                final String cmdName = repeatableCmdCfg.getCmdName().trim();
                cmdNameToCfgMap.put(cmdName, repeatableCmdCfg);
            }
            repeatableCmdMap = cmdNameToCfgMap;
        }
        if (MapUtils.isEmpty(preCheckPropertyMap)) {
            List<PreCheckPropertyCfg> preCheckPropertyCfgs = getPreCheckPropertyCfg();
            Map<String, PreCheckPropertyCfg> keywordToCfgMap = new HashMap<>(16);
            for (PreCheckPropertyCfg preCheckPropertyCfg : preCheckPropertyCfgs) {
                final String preCheckKeyword = preCheckPropertyCfg.getPreCheckKeyword().trim();
                keywordToCfgMap.put(preCheckKeyword, preCheckPropertyCfg);
            }
            preCheckPropertyMap = keywordToCfgMap;
        }

        if (MapUtils.isEmpty(cmdDelayCfgMap)) {
            List<CmdDelayCfg> cmdDelayCfgs = getCmdDelayCfg();
            // For example, atom id " A1 " and command "show log " give the key "A1_show log", and
            // two delay configs with that key share one list.
            cmdDelayCfgMap = cmdDelayCfgs.stream().collect(Collectors.groupingBy(cmdDelayCfg -> {
                return cmdDelayCfg.getCollectAtomId().trim() + "_" + cmdDelayCfg.getCmdName().trim();
            }));
        }

        if (MapUtils.isEmpty(commonCmdCfgMap)) {
            commonCmdCfgMap = getCommonCmdCfg();
        }
    }

    /**
     * Builds the risky-command groups, the risk-check keyword map and the command black list; each
     * is loaded only while it is empty.
     */
    private void initRiskyCmdCfg() {
        if (MapUtils.isEmpty(riskyCmdCfgMap)) {
            List<RiskyCmdCfg> riskyCmdCfgs = getRiskyCmdCfgCfg();
            // Each risky command config needs a non-null MML command, because the grouping key is
            // trimmed directly.
            riskyCmdCfgMap = riskyCmdCfgs.stream()
                    .collect(Collectors.groupingBy(riskyCmdCfg -> riskyCmdCfg.getMmlCmd().trim()));
        }
        if (MapUtils.isEmpty(riskCheckPropertyCfgMap)) {
            List<RiskCheckPropertyCfg> riskCheckPropertyCfgs = getRiskCheckPropertyCfg();
            Map<String, RiskCheckPropertyCfg> keywordToCfgMap = new HashMap<>(16);
            for (RiskCheckPropertyCfg riskCheckPropertyCfg : riskCheckPropertyCfgs) {
                final String preCheckKeyword = riskCheckPropertyCfg.getRiskCheckKeyword().trim();
                keywordToCfgMap.put(preCheckKeyword, riskCheckPropertyCfg);
            }
            riskCheckPropertyCfgMap = keywordToCfgMap;
        }
        if (MapUtils.isEmpty(cmdBlackListCfgMap)) {
            List<CmdBlackListConfigItem> cmdBlackListConfig = getCmdBlackListConfig();
            // Without this branch the field would be left null or empty after a load that found
            // nothing; here it becomes an empty HashMap instead.
            if (CollectionUtils.isEmpty(cmdBlackListConfig)) {
                cmdBlackListCfgMap = new HashMap<>();
            } else {
                // groupingBy rejects a null key, so every black-list item must have a non-null
                // type or the load fails.
                cmdBlackListCfgMap =
                        cmdBlackListConfig.stream().collect(Collectors.groupingBy(CmdBlackListConfigItem::getType));
            }
        }
    }

    /**
     * Device-type keys go through DeviceTypeUtil.removeSpaceAndToUpperCase, and board-type keys
     * are trimmed and upper-cased with Locale.ENGLISH, which keeps the result independent of the
     * default locale.
     */
    private void intHardWareCfg() {
        if (MapUtils.isEmpty(deviceTypeCategoryMap)) {
            List<DeviceTypeCategoryCfg> deviceTypeCategoryCfgs = getDeviceTypeCategoryCfg();
            // The merge function keeps the first entry when two device types normalize to the same
            // key, unlike the later HashMap loops, where the last entry wins.
            deviceTypeCategoryMap = deviceTypeCategoryCfgs.stream().collect(Collectors.toMap(
                    deviceTypeCategoryCfg -> DeviceTypeUtil.removeSpaceAndToUpperCase(
                            deviceTypeCategoryCfg.getDeviceType()), deviceTypeCategoryCfg -> deviceTypeCategoryCfg,
                    (k1, k2) -> k1));
        }
        // The two board maps come from one parse and are rebuilt together, so clearCache clearing
        // only boardTypeCategoryMap still makes boardSubTypeCategoryMap be rebuilt here.
        if (MapUtils.isEmpty(boardTypeCategoryMap) || MapUtils.isEmpty(boardSubTypeCategoryMap)) {
            List<BoardTypeCategoryCfg> boardTypeCategoryCfgs = getBoardTypeCategoryCfg();
            boardTypeCategoryMap = boardTypeCategoryCfgs.stream().collect(
                    Collectors.groupingBy(boardTypeCategoryCfg -> boardTypeCategoryCfg.getBoardType().trim().toUpperCase(
                            Locale.ENGLISH)));
            // The same configs are indexed a second time by sub-type, so one entry appears in both
            // maps under different keys.
            boardSubTypeCategoryMap = boardTypeCategoryCfgs.stream().collect(
                    Collectors.groupingBy(
                            boardTypeCategoryCfg -> boardTypeCategoryCfg.getBoardSubType().trim().toUpperCase(
                                    Locale.ENGLISH)));
        }
        if (MapUtils.isEmpty(deviceTypeByteModeMap)) {
            List<ByteModeCfg> byteModeCfgs = getByteModeCfg();
            deviceTypeByteModeMap = byteModeCfgs.stream().collect(
                    Collectors.groupingBy(
                            byteModeCfg -> DeviceTypeUtil.removeSpaceAndToUpperCase(byteModeCfg.getDeviceType())));
        }
        if (MapUtils.isEmpty(vrpDeviceVersionMap)) {
            List<VrpDeviceVersionCfg> vrpDeviceVersionCfgs = getVrpDeviceVersionCfg();
            // Version configs are keyed by normalized device type; when two entries normalize to
            // the same key, the later one replaces the earlier.
            Map<String, VrpDeviceVersionCfg> devType2CfgMap = new HashMap<>(16);
            for (VrpDeviceVersionCfg vrpDeviceVersionCfg : vrpDeviceVersionCfgs) {
                final String formatDeviceType = DeviceTypeUtil.removeSpaceAndToUpperCase(
                        vrpDeviceVersionCfg.getDeviceType());
                devType2CfgMap.put(formatDeviceType, vrpDeviceVersionCfg);
            }
            vrpDeviceVersionMap = devType2CfgMap;
        }

        if (MapUtils.isEmpty(ecosSupportedCfgMap)) {
            List<EcosSupportedCfg> ecosSupportedCfgCfgs = getEcosSupportedCfg();
            Map<String, EcosSupportedCfg> devType2CfgMap = new HashMap<>(16);
            for (EcosSupportedCfg ecosSupportedCfgCfg : ecosSupportedCfgCfgs) {
                final String formatDeviceType = DeviceTypeUtil.removeSpaceAndToUpperCase(
                        ecosSupportedCfgCfg.getDeviceType());
                devType2CfgMap.put(formatDeviceType, ecosSupportedCfgCfg);
            }
            ecosSupportedCfgMap = devType2CfgMap;
        }
    }

    /**
     * This wrapper and the ones after it each forward one call to configParser and add nothing of
     * their own.
     */
    private List<BoardTypeCategoryCfg> getBoardTypeCategoryCfg() {
        return configParser.getBoardTypeCategoryCfg();
    }

    private List<DeviceTypeCategoryCfg> getDeviceTypeCategoryCfg() {
        return configParser.getDeviceTypeCategoryCfg();
    }

    private List<ByteModeCfg> getByteModeCfg() {
        return configParser.getByteModeCfg();
    }

    private List<VrpDeviceVersionCfg> getVrpDeviceVersionCfg() {
        return configParser.getVrpDeviceVersionCfg();
    }

    private List<CmdTimeOutCfg> getCmdTimeOutCfg() {
        return configParser.getCmdTimeOutCfg();
    }

    private List<RepeatableCmdCfg> getRepeatableCmdCfg() {
        return configParser.getRepeatableCmdCfg();
    }

    private List<PreCheckPropertyCfg> getPreCheckPropertyCfg() {
        return configParser.getPreCheckPropertyCfg();
    }

    private List<CollectItemCategorizeCfg> getCollectItemCategorizeCfg() {
        return configParser.getCollectItemCategorizeCfg();
    }

    private List<RiskyCmdCfg> getRiskyCmdCfgCfg() {
        return configParser.getRiskyCmdCfgCfg();
    }

    private List<SafePhyBoardCfg> getSafePhyBoardCfg() {
        return configParser.getSafePhyBoardCfg();
    }

    private List<RiskCheckPropertyCfg> getRiskCheckPropertyCfg() {
        return configParser.getRiskCheckPropertyCfg();
    }

    private List<NoCpuBoardLogCollectCfg> getNoCpuBoardLogCollectCfg() {
        return configParser.getNoCpuBoardLogCollectCfg();
    }

    private List<CmdDelayCfg> getCmdDelayCfg() {
        return configParser.getCmdDelayCfg();
    }

    private List<EcosSupportedCfg> getEcosSupportedCfg() {
        return configParser.getEcosSupportedCfg();
    }

    private List<BoardIdCfg> getBoardIdCfg() {
        return configParser.getBoardIdCfg();
    }

    /**
     * The collect rules are turned into a map of Integer values by MapFormatUtil in
     * initBlackBoxCfg.
     */
    private List<BlackBoxCollectRule> getBlackBoxCollectRuleConfig() {
        return configParser.parseBlackBoxCollectRuleConfig();
    }

    private List<BlackBoxCollectDir> parseBlackBoxCollectDirConfig() {
        return configParser.parseBlackBoxCollectDirConfig();
    }

    private List<BlackBoxBlackListItem> parseBlackBoxBlackListConfig() {
        return configParser.parseBlackBoxBlackListConfig();
    }

    private List<FeatureBoardCfg> parseFeatureBoardListConfig() {
        return configParser.parseFeatureBoardListConfig();
    }

    /**
     * Returns the nested map as produced; initBlackBoxCfg stores it without any further change.
     */
    private Map<String, Map<Integer, Map<Integer, List<String>>>> getLogQueryCmdConfig() {
        return configParser.parseLogQueryCmdConfig();
    }

    private List<CmdBlackListConfigItem> getCmdBlackListConfig() {
        return configParser.getCmdBlackListCfg();
    }

    private Map<String, List<String>> getCommonCmdCfg() {
        return configParser.getCommonCmdCfg();
    }

    /**
     * Passes all 24 map fields to CacheUtil.isEmptyMapExist and the single list to
     * CacheUtil.isEmptyListExist, and is true if either call is true.
     */
    boolean isEmptyConfig() {
        return CacheUtil.isEmptyMapExist(bidType2bidCfgMap, phyShort2MultiBoardShortTypeMap, deviceTypeRuleMapCache,
                deviceTypeDirMapCache, deviceTypeBlackListCache, featureBoardMapCache, logQueryConfigMap,
                boardTypeCategoryMap, boardSubTypeCategoryMap, deviceTypeCategoryMap, deviceTypeByteModeMap,
                deviceTypePackDirMap, vrpDeviceVersionMap, cmdTimeOutMap, repeatableCmdMap, preCheckPropertyMap,
                colItemCategorizeCfgMap, riskyCmdCfgMap, safePhyBoardCfgMap, riskCheckPropertyCfgMap, cmdDelayCfgMap,
                cmdBlackListCfgMap, commonCmdCfgMap, ecosSupportedCfgMap) || CacheUtil.isEmptyListExist(
                noCpuBoardLogCollectCfgs);
    }

    /**
     * Must be called after init, because each cleared field is dereferenced directly. The clear
     * works on the existing map objects, so anyone holding a reference from a getter sees it
     * empty; the next init rebuilds these seven maps and keeps all the others.
     */
    void clearCache() {
        deviceTypeRuleMapCache.clear();
        deviceTypeDirMapCache.clear();
        deviceTypeBlackListCache.clear();
        featureBoardMapCache.clear();
        logQueryConfigMap.clear();
        boardTypeCategoryMap.clear();
        deviceTypeCategoryMap.clear();
    }

    /**
     * Null until init has run; otherwise the live map with the two id-type keys, not a copy.
     */
    public Map<String, List<BoardIdCfg>> getBidType2bidCfgMap() {
        return bidType2bidCfgMap;
    }

    public Map<String, String> getPhyShort2MultiBoardShortTypeMap() {
        return phyShort2MultiBoardShortTypeMap;
    }

    /**
     * Like the other getters, this hands back the field itself, so changes made by a caller change
     * the cache, and clearCache empties what callers already hold.
     */
    public Map<String, Integer> getDeviceTypeRuleMapCache() {
        return deviceTypeRuleMapCache;
    }

    public Map<String, BlackBoxCollectDir> getDeviceTypeDirMapCache() {
        return deviceTypeDirMapCache;
    }

    public Map<String, BlackBoxBlackListItem> getDeviceTypeBlackListCache() {
        return deviceTypeBlackListCache;
    }

    public Map<String, List<String>> getFeatureBoardMapCache() {
        return featureBoardMapCache;
    }

    public Map<String, Map<Integer, Map<Integer, List<String>>>> getLogQueryConfigMap() {
        return logQueryConfigMap;
    }

    /**
     * Keys are trimmed, upper-cased board types; a lookup with raw input that is lower-case or
     * padded finds nothing.
     */
    public Map<String, List<BoardTypeCategoryCfg>> getBoardTypeCategoryMap() {
        return boardTypeCategoryMap;
    }

    public Map<String, List<BoardTypeCategoryCfg>> getBoardSubTypeCategoryMap() {
        return boardSubTypeCategoryMap;
    }

    public Map<String, DeviceTypeCategoryCfg> getDeviceTypeCategoryMap() {
        return deviceTypeCategoryMap;
    }

    public Map<String, List<ByteModeCfg>> getDeviceTypeByteModeMap() {
        return deviceTypeByteModeMap;
    }

    public Map<String, List<BlackBoxPackDirConfig>> getDeviceTypePackDirMap() {
        return deviceTypePackDirMap;
    }

    public Map<String, VrpDeviceVersionCfg> getVrpDeviceVersionMap() {
        return vrpDeviceVersionMap;
    }

    /**
     * Keys are trimmed command names with their original case.
     */
    public Map<String, CmdTimeOutCfg> getCmdTimeOutMap() {
        return cmdTimeOutMap;
    }

    public Map<String, RepeatableCmdCfg> getRepeatableCmdMap() {
        return repeatableCmdMap;
    }

    public Map<String, PreCheckPropertyCfg> getPreCheckPropertyMap() {
        return preCheckPropertyMap;
    }

    public Map<String, CollectItemCategorizeCfg> getColItemCategorizeCfgMap() {
        return colItemCategorizeCfgMap;
    }

    public Map<String, List<RiskyCmdCfg>> getRiskyCmdCfgMap() {
        return riskyCmdCfgMap;
    }

    public Map<String, List<SafePhyBoardCfg>> getSafePhyBoardCfgMap() {
        return safePhyBoardCfgMap;
    }

    public Map<String, RiskCheckPropertyCfg> getRiskCheckPropertyCfgMap() {
        return riskCheckPropertyCfgMap;
    }

    public List<NoCpuBoardLogCollectCfg> getNoCpuBoardLogCollectCfgs() {
        return noCpuBoardLogCollectCfgs;
    }

    public Map<String, List<CmdDelayCfg>> getCmdDelayCfgMap() {
        return cmdDelayCfgMap;
    }

    /**
     * Never null after init has run, because an empty load stores an empty map.
     */
    public Map<String, List<CmdBlackListConfigItem>> getCmdBlackListCfgMap() {
        return cmdBlackListCfgMap;
    }

    public Map<String, List<String>> getCommonCmdCfgMap() {
        return commonCmdCfgMap;
    }

    public Map<String, EcosSupportedCfg> getEcosSupportedCfgMap() {
        return ecosSupportedCfgMap;
    }

    /**
     * The same final parser instance that init used to fill every cache.
     */
    public ConfigParser getConfigParser() {
        return configParser;
    }
}
