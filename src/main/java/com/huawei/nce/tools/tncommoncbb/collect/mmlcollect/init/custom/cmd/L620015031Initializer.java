/*
 * Runs a PTC debug collection in up to three command batches on a network element that has SCC or
 * SCA boards and version V100R006C20SPC500. init filters the boards, stores the slot-to-board map
 * in matchBoardInfo, and queues batch 1: enable debug plus two service queries. After batch 1, the
 * SPH version and the query results decide which per-slot ptc-debug commands form batch 2. Batch 2
 * always carries at least one command. The disable command goes in batch 2 when there is nothing
 * else to send, which turnSwitchOff records; otherwise it goes in batch 3. init must run before
 * handleResultBySendTimes, because matchBoardInfo is only set there.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.NeBaseInfoMode;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class L620015031Initializer extends AbstractBaseMultiCmdListInitializer {

    /**
     * 匹配到的单板信息
     */
    private Map<String, String> matchBoardInfo;

    /**
     * 第二批命令是否已经关闭PTC开关
     */
    private boolean turnSwitchOff;


    /**
     * Case 1 queues batch 2 and leaves the state as it is. Case 2 either finishes or queues the
     * disable as batch 3. Any other count, such as 3, finishes.
     */
    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
            Map<Integer, List<String>> needSendCmdMap) {
        switch (sendTimes) {
            // 根据第一次批次命令回显，拼接新的第二批要发送的ptc命令
            case 1:
                prepareSecondBatchCmds(cmdResultList);
                break;
            // 第二批命令执行完成后，决定是否需要第三批关闭开关
            case 2:
                // 第二批已经发送了关闭PTC开关的命令，不用再做操作
                if (turnSwitchOff) {
                    // 结束
                    initializerState = EnumInitializerState.FINISHED;
                } else {
                    // 第三批发送关闭PTC开关的命令
                    needSendCmdMap.put(3, Collections.singletonList(":ptc-set-dbgstate:null,disable"));
                }
                break;
            // 第三批短命令回显执行完成，任务结束
            default:
                initializerState = EnumInitializerState.FINISHED;
                break;
        }
    }

    /**
     * 根据网元版本以及服务支持情况，拼接对应的批量ptc命令
     *
     * @param cmdResultList 返回结果
     */
    private void prepareSecondBatchCmds(List<CmdResult> cmdResultList) {
        // The SPH version is read from the base info cached for the current task.
        // StringUtils.compare ranks null below every string, so a missing SPH version adds neither
        // command group.
        String neSPHVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(ContextCache.getInstance().getTaskId())
                .getNeSPHVer();
        List<String> ptcDebugCmds = new ArrayList<>();
        // The comparison is lexicographic. For example, "SPH530" is at least "SPH526" but below
        // "SPH539", so only dump-pmf-entry commands are built for it.
        if (StringUtils.compare(neSPHVer, "SPH526") >= 0) {
            // 拼接 slot %s drv pts dump-pmf-entry 6142 命令
            List<String> dumpPmfEntryCmds = getPtcDebugCmdsByBdType("slot %s drv pts dump-pmf-entry 6142");
            ptcDebugCmds.addAll(dumpPmfEntryCmds);
        }
        // 需要进一步判断服务是否使能
        if (isSupportService(cmdResultList) && StringUtils.compare(neSPHVer, "SPH539") >= 0) {
            // 拼接 slot %s drv pts dump-pmf-group 1 命令
            List<String> dumpPmfGroupCmds = getPtcDebugCmdsByBdType("slot %s drv pts dump-pmf-group 1");
            ptcDebugCmds.addAll(dumpPmfGroupCmds);
        }

        // The list is empty when both version gates fail or when no matched slot is 17, 18, 50 or
        // 60. In that case batch 2 is just the disable command, and the flag makes step 2 finish
        // without a batch 3.
        if (CollectionUtils.isEmpty(ptcDebugCmds)) {
            // 没有需要发送的ptc命令，直接关闭PTC开关
            turnSwitchOff = true;
            ptcDebugCmds.add(":ptc-set-dbgstate:null,disable");
        }
        needSendCmdMap.put(2, ptcDebugCmds);
    }

    /**
     * 根据第一批命令返回，判断服务是否支持
     *
     * @param cmdResultList 返回结果列表
     * @return 是否支持 true-支持
     */
    private boolean isSupportService(List<CmdResult> cmdResultList) {
        // A failed echo of either query returns false. If neither query appears in the list, the
        // result is true. The echo of the enable command is not inspected.
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            if (StringUtils.equals(command, ":pkt-get-sncpspg:0")) {
                if (isResultFailed(cmdResult.getResult())) {
                    return false;
                }
                continue;
            }
            if (StringUtils.equals(command, ":pkt-get-sncpsbdmap:0") && isResultFailed(cmdResult.getResult())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 命令回显返回结果是否失败
     *
     * @param result 命令回显
     * @return 是否失败
     */
    private boolean isResultFailed(String result) {
        // A null or empty echo counts as a failure, so a missing reply blocks the
        // service-dependent commands.
        if (StringUtils.isEmpty(result)) {
            return true;
        }
        // find() accepts FAILED_PATTERN anywhere in the echo, not only as the whole text.
        Matcher failedMatcher = RegexConst.FAILED_PATTERN.matcher(result);
        return failedMatcher.find();
    }

    /**
     * 获取符合条件的单板的ptc命令列表
     *
     * @param unFormattedParam 占位参数，未拼接 逻辑槽位号 的参数
     * @return 满足条件的 ptc命令
     */
    private List<String> getPtcDebugCmdsByBdType(String unFormattedParam) {
        List<String> ptcDebugCmds = new ArrayList<>();
        // matchBoardInfo is a HashMap, so the command order follows hash order rather than slot
        // order.
        for (Map.Entry<String, String> bdInfoEntry : matchBoardInfo.entrySet()) {
            String bid = bdInfoEntry.getKey();
            String bdPhyType = bdInfoEntry.getValue();
            // Only slots 50/60 for z5scc boards and slots 17/18 for other boards produce a
            // command; every other slot adds nothing. Example: board "z5scc" in slot "60" with
            // "slot %s drv pts dump-pmf-group 1" gives :ptc-debug:71,"slot 61 drv pts
            // dump-pmf-group 1".
            if (StringUtils.containsIgnoreCase(bdPhyType, "z5scc")) {
                // 槽位50和60分别对应逻辑槽位号51和61
                if (StringUtils.equals(bid, "50")) {
                    // The inner format puts the logical slot into the template's %s. The outer
                    // format quotes that text and places it after the fixed first argument.
                    ptcDebugCmds.add(
                            String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", "67",
                                    String.format(Locale.ENGLISH, unFormattedParam, "51")));
                } else if (StringUtils.equals(bid, "60")) {
                    ptcDebugCmds.add(
                            String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", "71",
                                    String.format(Locale.ENGLISH, unFormattedParam, "61")));
                }
            } else {
                // 槽位17和18分别对应逻辑槽位号7和8
                if (StringUtils.equals(bid, "17")) {
                    ptcDebugCmds.add(
                            String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", "67",
                                    String.format(Locale.ENGLISH, unFormattedParam, "7")));
                } else if (StringUtils.equals(bid, "18")) {
                    ptcDebugCmds.add(
                            String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", "71",
                                    String.format(Locale.ENGLISH, unFormattedParam, "8")));
                }
            }
        }
        return ptcDebugCmds;

    }

    /**
     * When no board or version matches, the state becomes FINISHED and nothing is queued.
     */
    @Override
    public void init() {
        // 判断是否有符合条件的单板且版本匹配
        if (isDeviceMatchCondition()) {
            prepareFirstBatchCmds();
            initializerState = EnumInitializerState.INITIALIZED;
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    private void prepareFirstBatchCmds() {
        List<String> firstBatchCmds = new ArrayList<>();
        // The enable leads batch 1. Once handleResultBySendTimes runs for batches 1 and 2, the
        // disable is always sent, in batch 2 or batch 3.
        firstBatchCmds.add(":ptc-set-dbgstate:null,enable");
        firstBatchCmds.add(":pkt-get-sncpspg:0");
        firstBatchCmds.add(":pkt-get-sncpsbdmap:0");
        needSendCmdMap.put(1, firstBatchCmds);
    }

    /**
     * 版本和单板均匹配
     *
     * @return 是否匹配
     */
    private boolean isDeviceMatchCondition() {
        // The board map is stored first because the batch 2 commands are later built from it. The
        // version is checked only when at least one board matched.
        this.matchBoardInfo = filterMatchBoard();
        if (MapUtils.isEmpty(matchBoardInfo)) {
            return false;
        }
        return isVersionMatch();
    }

    /**
     * 判断网元版本是否匹配
     *
     * @return 版本是否匹配
     */
    private boolean isVersionMatch() {
        NeBaseInfoMode neBaseInfoMode = CommonNeBaseCache.getInstance()
                .getNeBaseInfoMode(ContextCache.getInstance().getTaskId());
        String neVRCVer = neBaseInfoMode.getNeVRCVer();
        // This is an exact string match, not a lower bound.
        return StringUtils.equals(neVRCVer, "V100R006C20SPC500");
    }

    /**
     * 过滤物理名匹配SCC或SCA的单板
     *
     * @return 物理名匹配过的单板，槽位号到物理单板名的映射
     */
    private Map<String, String> filterMatchBoard() {
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil
                .getCachedBoardItem(ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        if (CollectionUtils.isEmpty(cachedBoardItem)) {
            return Collections.emptyMap();
        }
        Map<String, String> matchBdInfo = new HashMap<>();
        for (BoardInfo boardInfo : cachedBoardItem) {
            String physicalBoardName = boardInfo.getPhysicalBoardName();
            // "tnf5scc" also contains "scc", so it is tested inside this branch. Finding one
            // returns an empty map, which drops any boards collected earlier. A repeated slot ID
            // overwrites the earlier entry.
            if (StringUtils.containsIgnoreCase(physicalBoardName, "scc")) {
                // 存在TNF5SCC单板时整个网元不匹配
                if (StringUtils.containsIgnoreCase(physicalBoardName, "tnf5scc")) {
                    return Collections.emptyMap();
                }
                matchBdInfo.put(boardInfo.getSlotId(), boardInfo.getPhysicalBoardName());
            } else if (StringUtils.containsIgnoreCase(physicalBoardName, "sca")) {
                matchBdInfo.put(boardInfo.getSlotId(), boardInfo.getPhysicalBoardName());
            }
        }
        return matchBdInfo;
    }
}
