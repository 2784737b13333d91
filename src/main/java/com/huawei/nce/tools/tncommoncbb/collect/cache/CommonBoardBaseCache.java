/*
 * Turns the raw output of board-query commands into BoardInfo objects keyed by slot id and stores
 * the board list in the network-element-level cache. initBoardInfoByCmdResult drives the flow: it
 * keys results by command prefix, parses physical and logical boards using the configured command
 * titles, and merges them. It then marks master and slave control boards and fills type hex ids on
 * those same objects. updateBoardInfoByBdInfoResult later adds version details to a slot-keyed map
 * such as that result. Task and NE ids come from the ContextCache singleton, so calls must run
 * where that context is set.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cache;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.MasterControlEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.BoardInfoUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.BoardInitializerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.match.CmdResultMatchUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 说明：缓存初始化相关
 */
public final class CommonBoardBaseCache {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommonBoardBaseCache.class);

    private CommonBoardBaseCache() {
    }


    /**
     * 方法说明／功能： 根据cmd结果解析单板物理信息和逻辑信息<br>
     *
     * @return 解析板卡信息结果后的物理、逻辑单板信息
     */
    public static Map<String, BoardInfo> initBoardInfoByCmdResult(List<CmdResult> cmdResultList) {
        // The task id is read before the empty check because both the error log and the later
        // cache update use it.
        String taskId = ContextCache.getInstance().getTaskId();
        // 如果结果为空则不处理
        if (CollectionUtils.isEmpty(cmdResultList)) {
            String neId = ContextCache.getInstance().getNeId();
            LOGGER.error("task:{}, ne:{} try to cache common board failed since result empty!", taskId, neId);
            // On null or empty input, nothing is cached and a new empty mutable map is returned.
            return new HashMap<>();
        }

        // 获取cfg文件
        Map<String, List<String>> cmdTitleMap = ConfigManager.getInstance().getCommonCmdCfgMap();
        // 将结果封装为map<cmd, CmdResult>
        Map<String, CmdResult> cmd2ResultMap = getCmd2ResultMap(cmdResultList);
        // 通用硬解析出物理单板信息
        List<BoardInfo> phyBoardList = BoardInfoUtil.getPhyBoardListFromResult(cmd2ResultMap, cmdTitleMap);
        // 通用硬解析出逻辑单板信息
        List<BoardInfo> logicBoardList = BoardInfoUtil.getLogicBoardListFromResult(cmd2ResultMap, cmdTitleMap);
        // 将物理信息和逻辑信息合并
        List<BoardInfo> allBoardList = BoardInfoUtil.combinePhyLogicBoardList(phyBoardList, logicBoardList);
        // 封装为Map<slot, BoardInfo> 便于匹配
        Map<String, BoardInfo> slotId2BoardInfoMap = allBoardList.stream()
                .collect(Collectors.toMap(BoardInfo::getSlotId, Function.identity(), (k1, k2) -> k2));

        // 填充更新主备控信息
        updateBoardControlByResult(slotId2BoardInfoMap, cmd2ResultMap);

        // 填充单板类型标识hexId
        updateBoardTypeHexId(slotId2BoardInfoMap, cmd2ResultMap);

        // 放入cache
        String neId = ContextCache.getInstance().getNeId();
        // The map values are the same objects as the list elements, because the collector maps
        // each element to itself. The control and hex id updates above are therefore already in
        // the list cached here. If two boards share a slot id, the returned map keeps only the
        // later one, while the cached list keeps both.
        CommonDataCacheUtil.updateNeCache(taskId, neId, allBoardList);
        return slotId2BoardInfoMap;
    }

    /**
     * 方法说明／功能： 根据BdInfo执行结果更新板卡版本<br>
     */
    public static void updateBoardInfoByBdInfoResult(Map<String, BoardInfo> slotId2BoardInfoMap,
                                                     List<CmdResult> cmdResultList) {
        // 将单板版本信息命令执行结果转化为Map<slot, Map<cmd, result>>格式
        Map<String, Map<String, CmdResult>> slotId2ResultMap = BoardInitializerUtil
                .formatBdInfoCmdResult2Map(cmdResultList);
        // A null or empty conversion result leaves every board untouched.
        if (MapUtils.isEmpty(slotId2ResultMap)) {
            return;
        }
        // 将版本信息填入单板
        for (Map.Entry<String, Map<String, CmdResult>> bdInfoResultEntry : slotId2ResultMap.entrySet()) {
            String slotId = bdInfoResultEntry.getKey();
            BoardInfo boardInfo = slotId2BoardInfoMap.get(slotId);
            // Slots that have version results but no board in the map are skipped.
            if (boardInfo == null) {
                continue;
            }
            // Per-slot results are looked up by the unformatted command templates, including the
            // literal %s. The keys built by formatBdInfoCmdResult2Map must match these strings
            // exactly, or the lookup yields null.
            BoardInitializerUtil.fillBdInfoResult(boardInfo,
                    bdInfoResultEntry.getValue().get(":cfg-get-bdinfo:%s"));
            BoardInitializerUtil.fillBdVerInfoResult(boardInfo,
                    bdInfoResultEntry.getValue().get(":cfg-get-bdverinfo:%s"));
        }

    }

    /**
     * 缓存板卡信息
     */
    public static void cacheBoardToNeLvCache(List<BoardInfo> boardInfoList) {
        // Stores the given list through the same cache update that initBoardInfoByCmdResult uses.
        // It does not rebuild the slot map or the control and hex id data.
        String taskId = ContextCache.getInstance().getTaskId();
        String phyNeId = ContextCache.getInstance().getNeId();
        CommonDataCacheUtil.updateNeCache(taskId, phyNeId, boardInfoList);
    }

    /**
     * 将结果封装为map<cmd, CmdResult>
     *
     * @return 以cmd为key cmdResult为值得map
     */
    private static Map<String, CmdResult> getCmd2ResultMap(List<CmdResult> cmdResultList) {
        // Commands are matched by case-insensitive prefix, so ":HSC-GET-WORK:1" is stored under
        // ":hsc-get-work". A later result with the same prefix replaces an earlier one. A null
        // command matches no prefix and is only logged.
        Map<String, CmdResult> cmd2ResultMap = new HashMap<>();
        for (CmdResult cmdResult : cmdResultList) {
            String cmdStr = cmdResult.getCommand();
            if (StringUtils.startsWithIgnoreCase(cmdStr, ":cfg-get-phybd")) {
                cmd2ResultMap.put(":cfg-get-phybd", cmdResult);
            } else if (StringUtils.startsWithIgnoreCase(cmdStr, ":cfg-get-phyboard:0")) {
                cmd2ResultMap.put(":cfg-get-phyboard:0", cmdResult);
            } else if (StringUtils.startsWithIgnoreCase(cmdStr, ":cfg-get-board")) {
                cmd2ResultMap.put(":cfg-get-board", cmdResult);
            } else if (StringUtils.startsWithIgnoreCase(cmdStr, ":hsc-get-work")) {
                cmd2ResultMap.put(":hsc-get-work", cmdResult);
            } else if (StringUtils.startsWithIgnoreCase(cmdStr, ":swdl-rtrv-bdlist")) {
                cmd2ResultMap.put(":swdl-rtrv-bdlist", cmdResult);
            } else {
                LOGGER.info("cmd :{} not handled in board init step", cmdStr);
            }
        }
        return cmd2ResultMap;
    }

    /**
     * 根据cmd结果，设置单板主备控
     *
     * @param slotId2BoardInfoMap 单板map， 以slotId为键
     * @param cmd2ResultMap       命令-> 结果map
     */
    private static void updateBoardControlByResult(Map<String, BoardInfo> slotId2BoardInfoMap,
                                                   Map<String, CmdResult> cmd2ResultMap) {
        // Without this result, no board gets a control state, and the substring fallback in
        // setBoardControlState is not reached either.
        CmdResult hscCmdResult = cmd2ResultMap.get(":hsc-get-work");
        // 说明主备控为非双控或者无法获取
        if (hscCmdResult == null) {
            LOGGER.info("ne:{} update board master or slave control state failed",
                    ContextCache.getInstance().getNeId());
            return;
        }
        String cmdResult = hscCmdResult.getResult();
        String sccId = "";
        String preId = "";
        // 匹配"主控槽位 状态 备控槽位"，取最后一次匹配结果
        String pattern = "(\\d+)\\s+(Good|Bad)\\s+(\\d+)\\s";
        Pattern patternValue = Pattern.compile(pattern);
        Matcher matcherValue = patternValue.matcher(cmdResult);

        while (matcherValue.find()) {
            sccId = matcherValue.group(1);
            preId = matcherValue.group(3);
        }
        // If nothing matched, sccId stays empty and setBoardControlState falls back to guessing
        // from board names.
        setBoardControlState(slotId2BoardInfoMap, sccId, preId);
    }

    private static void setBoardControlState(Map<String, BoardInfo> slotId2BoardInfoMap, String sccId, String preId) {
        // Both groups come from the same match, so a non-empty sccId always has a preId beside it.
        // Slot ids missing from the map are skipped quietly.
        if (StringUtils.isNotEmpty(sccId)) {
            BoardInfo masterCtrlBoard = slotId2BoardInfoMap.get(sccId);
            if (masterCtrlBoard != null) {
                masterCtrlBoard.setControl(MasterControlEnum.MASTER);
            }
            BoardInfo slaveCtrlBoard = slotId2BoardInfoMap.get(preId);
            if (slaveCtrlBoard != null) {
                slaveCtrlBoard.setControl(MasterControlEnum.SLAVE);
            }
        } else {
            // Fallback with no parsed slots: the first board met whose physical name contains
            // "scc", "ctu", "cxp" or "scu" becomes MASTER. The substring test is case-sensitive.
            // No board is marked SLAVE. HashMap iteration order is unspecified, so when several
            // boards match, which one wins is not defined.
            for (BoardInfo boardInfo : slotId2BoardInfoMap.values()) {
                String phyType = boardInfo.getPhysicalBoardName();
                if (StringUtils.isBlank(phyType)) {
                    continue;
                }
                if (phyType.contains("scc") || phyType.contains("ctu") || phyType.contains("cxp")
                        || phyType.contains("scu")) {
                    boardInfo.setControl(MasterControlEnum.MASTER);
                    break;
                }
            }
        }

    }

    /**
     * 解析单板结果，更新单板类型hexid
     */
    private static void updateBoardTypeHexId(Map<String, BoardInfo> slotId2BoardInfoMap,
                                             Map<String, CmdResult> cmd2ResultMap) {
        String neId = ContextCache.getInstance().getNeId();
        // 解析单板结果
        CmdResult bdListCmdResult = cmd2ResultMap.get(":swdl-rtrv-bdlist");
        // A result missing from the map or judged invalid leaves every board's existing hex id
        // unchanged.
        if (!CmdResultMatchUtil.isCmdResultValid(bdListCmdResult)) {
            LOGGER.info("ne:{} update board type hex id failed since cmd result invalid", neId);
            return;
        }

        Map<String, String> slotId2HexIdMap = BoardInitializerUtil.getBdSlot2HexIdMap(bdListCmdResult);
        if (MapUtils.isEmpty(slotId2HexIdMap)) {
            LOGGER.info("ne:{} update board type hex id failed since parse result failed", neId);
            return;
        }
        for (BoardInfo boardInfo : slotId2BoardInfoMap.values()) {
            String slotId = boardInfo.getSlotId();
            // Boards whose slot is absent from the parsed list get an empty string, which
            // overwrites any earlier value.
            String boardTypeHexId = slotId2HexIdMap.getOrDefault(slotId, "");
            boardInfo.setTypeHexId(boardTypeHexId);
        }
    }

}
