/*
 * Builds per-shelf information from MML command output. Results are indexed by command text. The
 * physical-shelf and logical-shelf commands are each parsed with column titles from ConfigManager
 * and reduced to shelf id and type, and the two lists are merged by shelf id into one map. A later
 * call can add each shelf's work mode from separate command results into that same map, changing
 * the ShelfInfo objects in place. A helper also joins a task id and a network element id into one
 * log tag.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.model.ShelfInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.match.CmdResultMatchUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 框命令结果处理
 *
 */
public final class CommonShelfCmdResultUtil {
    /**
     * 框id
     */
    private static final String SHELF_ID_VALUE = "SHELF-ID";

    /**
     * 框类型
     */
    private static final String SHELF_TYPE = "SHELF-TYPE";

    /**
     * 框ID
     */
    private static final String SHELF_ID = "SHELFID";

    /**
     * 框工作模式
     */
    private static final String SHELF_WORK_MODE = "SHELFWORKMODE";


    private CommonShelfCmdResultUtil() {
    }

    /**
     * 解析框命令返回结果
     *
     * @param cmdResultList 命令列表
     * @return 解析出来的框信息，key为框ID
     */
    public static Map<String, ShelfInfo> parseShelfInfoFromResult(List<CmdResult> cmdResultList) {
        Map<String, List<String>> cmdTitleMap = ConfigManager.getInstance().getCommonCmdCfgMap();
        // If several results share a command string, the later one is kept.
        Map<String, CmdResult> cmd2ResultMap = cmdResultList.stream().collect(
                Collectors.toMap(CmdResult::getCommand, Function.identity(), (k1, k2) -> k2));
        // 解析框物理类型
        CmdResult phyShelfResult = cmd2ResultMap.get(":cfg-get-physhelf");
        List<String> phyShelfResultTitle = cmdTitleMap.get(":cfg-get-physhelf");
        List<ShelfInfo> phyShelfList = new ArrayList<>();
        // An invalid result or missing titles leaves the physical list empty, and the merge then
        // rests on the logical list alone; the logical block below works the same way.
        if (CmdResultMatchUtil.isCmdResultValid(phyShelfResult)
                && CollectionUtils.isNotEmpty(phyShelfResultTitle)) {
            List<Map<String, String>> phyParseResultList = new MmlTableResultHandler().parseSingleResult(
                    phyShelfResult.getResult(), phyShelfResultTitle);
            phyShelfList = parseShelfResult(phyParseResultList, true);
        }

        // 解析框逻辑类型
        CmdResult logicShelfResult = cmd2ResultMap.get(":cfg-get-shelf");
        List<String> logicShelfResultTitle = cmdTitleMap.get(":cfg-get-shelf");
        List<ShelfInfo> logicShelfList = new ArrayList<>();
        if (CmdResultMatchUtil.isCmdResultValid(logicShelfResult)
                && CollectionUtils.isNotEmpty(logicShelfResultTitle)) {
            List<Map<String, String>> logicParseResultList = new MmlTableResultHandler().parseSingleResult(
                    logicShelfResult.getResult(), logicShelfResultTitle);
            logicShelfList = parseShelfResult(logicParseResultList, false);
        }
        return combinePhyLogicShelfList(phyShelfList, logicShelfList);
    }

    /**
     * 解析框数据
     *
     * @param shelfResultMapList 框命令解析返回结果
     * @param isPhysic 是否为物理框信息
     * @return ShelfInfo(框id,框类型<物理|逻辑>)
     */
    public static List<ShelfInfo> parseShelfResult(List<Map<String, String>> shelfResultMapList, boolean isPhysic) {
        if (CollectionUtils.isEmpty(shelfResultMapList)) {
            return Collections.emptyList();
        }
        // The actual column names are found once from the first row and reused for every row; each
        // row's values then come from getOrDefault with those keys, with an empty string as the
        // default.
        String[] shelfRealTitleArray = getResultRealTitleKeyArray(shelfResultMapList.get(0));
        String shelfIdKey = shelfRealTitleArray[0];
        String shelfTypeKey = shelfRealTitleArray[1];

        List<ShelfInfo> shelfList = new ArrayList<>();
        for (Map<String, String> shelfResultMap : shelfResultMapList) {
            String shelfId = shelfResultMap.getOrDefault(shelfIdKey, "");
            String shelfType = shelfResultMap.getOrDefault(shelfTypeKey, "");
            ShelfInfo shelfInfo = new ShelfInfo();
            shelfInfo.setShelfId(shelfId);
            // Only one type field is filled per list; the other stays unset until the merge.
            if (isPhysic) {
                shelfInfo.setPhysicalShelfType(shelfType);
            } else {
                shelfInfo.setLogicShelfType(shelfType);
            }
            shelfList.add(shelfInfo);
        }
        return shelfList;
    }

    /**
     * 将物理框信息与逻辑框信息整合起来，后面的统一以此为准
     *
     * @param phyShelfList 物理框信息
     * @param logicShelfList 逻辑框信息
     * @return 整合数据
     */
    public static Map<String, ShelfInfo> combinePhyLogicShelfList(List<ShelfInfo> phyShelfList,
            List<ShelfInfo> logicShelfList) {
        // When either list is empty, the other is returned as a map keyed by shelf id, with later
        // duplicates winning.
        if (CollectionUtils.isEmpty(phyShelfList)) {
            return logicShelfList.stream().collect(
                    Collectors.toMap(ShelfInfo::getShelfId, Function.identity(), (k1, k2) -> k2));
        }
        if (CollectionUtils.isEmpty(logicShelfList)) {
            return phyShelfList.stream().collect(
                    Collectors.toMap(ShelfInfo::getShelfId, Function.identity(), (k1, k2) -> k2));
        }
        // Physical entries form the base. For a matching id, the logical type is copied onto the
        // physical object, and logical-only shelves are added as they are. Example: physical 1:A,
        // 2:B and logical 2:X, 3:Y give shelf 1 with physical A, shelf 2 with physical B and
        // logical X, and shelf 3 with logical Y only.
        Map<String, ShelfInfo> phyShelfId2InfoMap = phyShelfList.stream().collect(
                Collectors.toMap(ShelfInfo::getShelfId, Function.identity(), (k1, k2) -> k2));
        for (ShelfInfo logicShelf : logicShelfList) {
            String logicShelfId = logicShelf.getShelfId();
            ShelfInfo phyShelfInfo = phyShelfId2InfoMap.get(logicShelfId);
            if (phyShelfInfo != null) {
                phyShelfInfo.setLogicShelfType(logicShelf.getLogicShelfType());
                continue;
            }
            phyShelfId2InfoMap.put(logicShelfId, logicShelf);
        }
        return phyShelfId2InfoMap;
    }

    /**
     * 获取表格中包含框ID和框类型的真实标题
     *
     * @param resultLineKVMap 表格中的一行
     * @return [框ID标题, 框类型标题]
     */
    private static String[] getResultRealTitleKeyArray(Map<String, String> resultLineKVMap) {
        // Matching is by case-insensitive substring, so a header such as 'Shelf-ID(Num)' is found;
        // if several headers contain the text, the last one met in the map's iteration order wins.
        String[] shelfTitleArray = new String[2];
        for (Map.Entry<String, String> mapString : resultLineKVMap.entrySet()) {
            String realTitleKey = mapString.getKey();
            if (StringUtils.containsIgnoreCase(realTitleKey, SHELF_ID_VALUE)) {
                shelfTitleArray[0] = realTitleKey;
            }
            if (StringUtils.containsIgnoreCase(realTitleKey, SHELF_TYPE)) {
                shelfTitleArray[1] = realTitleKey;
            }
        }
        return shelfTitleArray;
    }

    /**
     * 生成日志打印任务和网元ID
     *
     * @param taskId 任务ID
     * @param phyNeId 物理网元ID
     * @return 任务ID#物理网元ID
     */
    public static String taskNeIdShelf(String taskId, String phyNeId) {
        // Example: task T1 and network element 9 give 'T1#9'.
        return taskId + "#" + phyNeId;
    }

    /**
     * 设置框工作模式
     *
     * @param shelfId2InfoMap 框信息，key: 框id
     * @param workModeResultList 命令执行结果，结果中须包含SHELFID
     */
    public static void updateShelfWorkMode(Map<String, ShelfInfo> shelfId2InfoMap,
            List<CmdResult> workModeResultList) {
        if (MapUtils.isEmpty(shelfId2InfoMap) || CollectionUtils.isEmpty(workModeResultList)) {
            return;
        }
        Map<String, String> shelfId2ModeMap = parseResult2ShelfModeMap(workModeResultList);
        if (MapUtils.isEmpty(shelfId2ModeMap)) {
            return;
        }
        // Only shelves already in the map are updated; modes for unknown ids are ignored, and no
        // entries are added.
        for (Map.Entry<String, String> shelfWorkModeEntry : shelfId2ModeMap.entrySet()) {
            String shelfId = shelfWorkModeEntry.getKey();
            ShelfInfo shelfInfo = shelfId2InfoMap.get(shelfId);
            if (shelfInfo != null) {
                shelfInfo.setShelfWorkMode(shelfWorkModeEntry.getValue());
            }
        }
    }

    /**
     * 根据命令执行结果, 解析得到shelfId -> 框工作模式的Map
     *
     * @param workModeResultList 命令执行结果，结果中须包含SHELFID
     * @return Map<框ID, 框工作模式>
     */
    private static Map<String, String> parseResult2ShelfModeMap(List<CmdResult> workModeResultList) {
        Map<String, String> shelfId2ModeMap = new HashMap<>();
        // The column titles here are fixed constants rather than read from configuration.
        List<String> workModelResultTitleList = Arrays.asList(SHELF_ID, SHELF_WORK_MODE);
        for (CmdResult workModeResult : workModeResultList) {
            if (!CmdResultMatchUtil.isCmdResultValid(workModeResult)) {
                continue;
            }
            List<Map<String, String>> workModeResultMaps = new MmlTableResultHandler().parseSingleResult(
                    workModeResult.getResult(), workModelResultTitleList);
            if (CollectionUtils.isEmpty(workModeResultMaps)) {
                continue;
            }
            // Only the first parsed row of each result is used, so each result adds at most one
            // shelf.
            Map<String, String> shelfModelMap = workModeResultMaps.get(0);
            String shelfId = shelfModelMap.getOrDefault(SHELF_ID, "");
            String shelfWorkMode = shelfModelMap.getOrDefault(SHELF_WORK_MODE, "");
            // Both fields must be non-empty and are trimmed before storing; a later result with
            // the same shelf id overwrites an earlier one.
            if (StringUtils.isNotEmpty(shelfId) && StringUtils.isNotEmpty(shelfWorkMode)) {
                shelfId2ModeMap.put(shelfId.trim(), shelfWorkMode.trim());
            }
        }
        return shelfId2ModeMap;
    }
}
