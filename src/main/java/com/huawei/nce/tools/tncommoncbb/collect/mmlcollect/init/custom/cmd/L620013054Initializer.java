/*
 * Collects CPU packet counters, template diagnostics and APS tunnel and PW details from the master
 * control boards over debug command rounds. init queues round 1, which enables debug state, for
 * matching devices. prepareDebugCmds then builds round 2 from the cached boards and fills
 * masterValue2XcsBdMap, which generateDebugCmd later reads to fan each database row out to every
 * master board. Round 3 sends the per-row queries built from the dbms-query results, round 4
 * disables debug state, and any later round finishes; prepareDebugCmds must run before
 * handleSecondBatchResult or no round 3 queries are built.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.MasterControlEnum;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.ShelfInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.PlatformParamUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class L620013054Initializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * Pairs of ptc-debug target and slot, one per master board in slot 50 or 60; a repeated slot
     * overwrites its entry with the same values.
     */
    private final Map<String, String> masterValue2XcsBdMap = new HashMap<>();

    /**
     * Rounds 1 and 2 write their follow-up commands into the inherited needSendCmdMap field, while
     * round 3 writes into the map passed in; sendTimes 4 or above finishes.
     */
    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
                                        Map<Integer, List<String>> needSendCmdMap) {
        if (sendTimes == 1) {
            // 查询cpu收发包统计、模板信息以及关联的数据库表
            prepareDebugCmds();
        } else if (sendTimes == 2) {
            // 解析内容
            // 查询指定条目
            handleSecondBatchResult(cmdResultList);
        } else if (sendTimes == 3) {
            // 关闭交互调试模式
            needSendCmdMap.put(4, Collections.singletonList(
                    ":ptc-set-dbgstate:null,disable"));
        } else {
            this.initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * Only the results of the two dbms-query commands are parsed; the CPU and template results of
     * the same round are not read. Commands already stored under key 3 are kept in front of the
     * new ones, and key 3 is written even when no row produced a command.
     */
    private void handleSecondBatchResult(List<CmdResult> cmdResultList) {
        List<CmdResult> dbmsQueryResults = cmdResultList.stream().filter(
                cmdResult -> StringUtils.contains(cmdResult.getCommand(), ":dbms-query"))
                .collect(Collectors.toList());
        List<String> thirdBatchCmd = new ArrayList<>();
        for (CmdResult cmdResult : dbmsQueryResults) {
            String result = cmdResult.getResult();
            if (StringUtils.isEmpty(result)) {
                continue;
            }
            String command = cmdResult.getCommand();
            generateDebugCmd(thirdBatchCmd, result, command);
        }
        List<String> existingThirdBatchCmd = needSendCmdMap.get(3);
        if (existingThirdBatchCmd != null) {
            thirdBatchCmd.addAll(0, existingThirdBatchCmd);
        }
        needSendCmdMap.put(3, thirdBatchCmd);
    }

    private void generateDebugCmd(List<String> thirdBatchCmd, String result, String command) {
        // The match is on the exact command text, so any other dbms-query result, including the
        // PwRasm one, is parsed as a PW table with PWINDEX and BDID columns.
        if (StringUtils.equals(command, ":dbms-query:\"POamRasm.dbf\",mdb")) {
            List<Map<String, String>> resMaps = new MmlTableResultHandler().parseSingleResult(
                    result, Arrays.asList("INDEX1", "INDEX2"));
            for (Map<String, String> resMap : resMaps) {
                // A missing or non-hex INDEX1 makes parseUnsignedInt below throw
                // NumberFormatException, which is not caught in this class.
                String index1 = resMap.get("INDEX1");
                // INDEX1 is hex and its lower 31 bits are sent as decimal, e.g. "1A" becomes 26.
                // PWINDEX below keeps its hex form with an "0x" prefix instead.
                int tnlIndex = Integer.parseUnsignedInt(index1, 16) & 0x7FFFFFFF;
                // Each row yields two commands per master board: the query, then an empty
                // ptc-debug. For example, 3 rows with masters in slots 50 and 60 give 12 commands.
                // Board order follows HashMap iteration and is not fixed.
                for (Map.Entry<String, String> masterValue2XcsBdEntry
                        : masterValue2XcsBdMap.entrySet()) {
                    // 通过 get-tnl-info 查询隧道信息
                    String masterValue = masterValue2XcsBdEntry.getKey();
                    String xcsBd = masterValue2XcsBdEntry.getValue();

                    thirdBatchCmd.add(String.format(Locale.ENGLISH,
                            ":ptc-debug:%s,\"%s\"",
                            masterValue,
                            String.format(Locale.ENGLISH,
                                    "slot %s bdmod aps get-tnl-info %s",
                                    xcsBd, tnlIndex)));
                    // 下发一条空的调试命令
                    thirdBatchCmd.add(String.format(Locale.ENGLISH,
                            ":ptc-debug:%s,\"%s\"",
                            masterValue,
                            ""));
                }
            }
        } else {
            List<Map<String, String>> resMaps = new MmlTableResultHandler().parseSingleResult(
                    result, Arrays.asList("PWINDEX", "BDID"));
            for (Map<String, String> resMap : resMaps) {
                String pwIndex = resMap.get("PWINDEX");
                // PWINDEX is passed on as text with "0x" in front, e.g. "1A" becomes "0x1A".
                pwIndex = "0x" + pwIndex;
                for (Map.Entry<String, String> masterValue2XcsBdEntry
                        : masterValue2XcsBdMap.entrySet()) {
                    String masterValue = masterValue2XcsBdEntry.getKey();
                    String xcsBd = masterValue2XcsBdEntry.getValue();
                    // 通过 get-pw-info 查询PW信息
                    thirdBatchCmd.add(String.format(Locale.ENGLISH,
                            ":ptc-debug:%s,\"%s\"",
                            masterValue,
                            String.format(Locale.ENGLISH,
                                    "slot %s bdmod aps get-pw-info %s", xcsBd, pwIndex)));
                    // 下发一条空的调试命令
                    thirdBatchCmd.add(String.format(Locale.ENGLISH,
                            ":ptc-debug:%s,\"%s\"",
                            masterValue,
                            ""));
                }
            }
        }
    }

    /**
     * Builds round 2 from the boards cached for the current task and NE. Boards whose control is
     * NA are skipped, and only slots 50 and 60 map to a debug target pair (67/51 and 71/61); every
     * other slot is skipped. Each mapped board gets a CPU rx/tx query and a template diagnostic.
     * The two dbms-query commands are appended last whatever the boards, so round 2 is never
     * empty.
     */
    private void prepareDebugCmds() {
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil.getCachedBoardItem(
                ContextCache.getInstance().getTaskId(),
                ContextCache.getInstance().getNeId());
        List<String> firstBatchCmd = new ArrayList<>();
        for (BoardInfo boardInfo : cachedBoardItem) {
            if (MasterControlEnum.NA.equals(boardInfo.getControl())) {
                continue;
            }
            String masterValue;
            String masterXcsBd;
            if (StringUtils.equals(boardInfo.getSlotId(), "50")) {
                masterValue = "67";
                masterXcsBd = "51";
            } else if (StringUtils.equals(boardInfo.getSlotId(), "60")) {
                masterValue = "71";
                masterXcsBd = "61";
            } else {
                masterValue = "";
                masterXcsBd = "";
            }
            if (StringUtils.isEmpty(masterValue)) {
                continue;
            }
            // query CPU rx/tx info
            firstBatchCmd.add(String.format(Locale.ENGLISH,
                    ":ptc-debug:%s,\"%s\"",
                    masterValue,
                    String.format(Locale.ENGLISH, "slot %s drv pts get-cpu-rxtx-info", masterXcsBd)));
            // query template diagnostics
            firstBatchCmd.add(String.format(Locale.ENGLISH,
                    ":ptc-debug:%s,\"%s\"",
                    masterValue,
                    String.format(Locale.ENGLISH, "slot %s bdmod dm bcmsh diag template all",
                            masterXcsBd)));
            masterValue2XcsBdMap.put(masterValue, masterXcsBd);
        }
        // POamRasm.dbf 的 INDEX1是跟TNLINFO关联的 PwRasm.dbf 的 PWINDEX 是跟PWINFO关联的 然后还有 BDID
        firstBatchCmd.add(":dbms-query:\"POamRasm.dbf\",mdb");
        firstBatchCmd.add(":dbms-query:\"PwRasm.dbf\",mdb");
        needSendCmdMap.put(2, firstBatchCmd);
    }

    @Override
    public void init() {
        if (!isConditionMatch()) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        initializerState = EnumInitializerState.INITIALIZED;
        needSendCmdMap.put(1,
                Collections.singletonList(":ptc-set-dbgstate:null,enable"));
    }

    /**
     * Passes only when shelf 0 is of type shelf1832X16Z or shelf1800VZ (case-insensitive), the SCC
     * board is z5scc, and the version lies strictly between the two bounds by String.compareTo. A
     * missing shelf 0 gives an empty type and fails the first check.
     */
    private boolean isConditionMatch() {
        List<ShelfInfo> allShelfList = PlatformParamUtil.getAllShelfList();
        Optional<ShelfInfo> masterShelf = allShelfList.stream()
                .filter(shelfInfo -> StringUtils.equals("0", shelfInfo.getShelfId()))
                .findFirst();
        String physicalShelfType = masterShelf.isPresent()
                ? masterShelf.get().getPhysicalShelfType() : "";
        if (!(StringUtils.equalsIgnoreCase(physicalShelfType, "shelf1832X16Z")
                || StringUtils.equalsIgnoreCase(physicalShelfType, "shelf1800VZ"))) {
            return false;
        }
        String physicalBoardName = PlatformParamUtil.getSccInfo().getPhysicalBoardName();
        if (!StringUtils.equalsIgnoreCase(physicalBoardName, "z5scc")) {
            return false;
        }
        String neVRCVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(
                ContextCache.getInstance().getTaskId()).getNeVRCVer();
        // Both bounds are exclusive and compared character by character, e.g. "V100R007C10" passes
        // while "V100R006C20SPC500" itself does not. The emptiness check stops compareTo from
        // running on a null version.
        return StringUtils.isNotEmpty(neVRCVer) && neVRCVer.compareTo("V100R006C20SPC500") > 0
                && neVRCVer.compareTo("V100R008C00SPC600") < 0;
    }
}
