/*
 * Collects patch-board dump data in three command rounds. init queues one physical-board query,
 * and each table row whose logical and physical board IDs match yields a moduleinfo command, as
 * does the master board. Each round-2 result is parsed for the CPatchBd function ID and turned
 * into a dump command. Once all round-2 results are in, those dump commands are sent as round 3.
 * An empty round-1 reply, no round-3 commands, or the arrival of round-3 results ends it.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.BoardDataFilterUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class L5100001001Initializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * Built up across round-2 callbacks, because round-2 results may arrive in several calls
     * before all are received.
     */
    private final List<String> thirdBatchCmd = new ArrayList<>();

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        if (sendTimes == 1) {
            handleFirstBatchRes(cmdResultList);
        } else if (sendTimes == 2) {
            handleSecondBatchRes(cmdResultList);
        } else {
            this.initializerState = EnumInitializerState.FINISHED;
        }
    }

    private void handleSecondBatchRes(List<CmdResult> cmdResultList) {
        handleSecondEachBatchResults(cmdResultList);
        // Waits for the remaining round-2 results before deciding; the commands gathered so far
        // stay in thirdBatchCmd.
        if (!isCurSendingCmdAllReceived()) {
            return;
        }
        if (CollectionUtils.isEmpty(this.thirdBatchCmd)) {
            this.initializerState = EnumInitializerState.FINISHED;
            return;
        }
        this.needSendCmdMap.put(3, this.thirdBatchCmd);
    }

    private void handleSecondEachBatchResults(List<CmdResult> cmdResultList) {
        if (CollectionUtils.isEmpty(cmdResultList)) {
            return;
        }
        for (CmdResult cmdResult : cmdResultList) {
            // Each result should list classes with their function IDs; if several rows match
            // CPatchBd, the last one wins.
            List<Map<String, String>> resMaps = new MmlTableResultHandler().parseSingleResult(cmdResult.getResult(),
                    Arrays.asList("Class-ID", "Function-ID", "Ptr-Addr"));
            String functionId = "";
            for (Map<String, String> resMap : resMaps) {
                String classId = MapUtils.getString(resMap, "Class-ID", "");
                if (StringUtils.equalsIgnoreCase(classId, "PatchBd.IPatchBd.CPatchBd")) {
                    functionId = MapUtils.getString(resMap, "Function-ID", "");
                }
            }
            String command = cmdResult.getCommand();
            // The board ID is the text after the last colon, up to the first comma, e.g.
            // :mon-get-moduleinfo:5 gives 5.
            String bid = command.substring(command.lastIndexOf(':') + 1).split(",")[0];
            // Added even when no CPatchBd row was found, in which case the function ID is empty.
            this.thirdBatchCmd.add(
                    String.format(Locale.ENGLISH, ":mon-get-dump:%s,\"%s\",\"%s\"", bid,
                            "PatchBd.IPatchBd.CPatchBd", functionId));
        }
    }

    private void handleFirstBatchRes(List<CmdResult> cmdResultList) {
        if (CollectionUtils.isEmpty(cmdResultList)) {
            this.initializerState = EnumInitializerState.FINISHED;
            return;
        }
        CmdResult cmdResult = cmdResultList.get(0);
        List<Map<String, String>> resMaps = new MmlTableResultHandler().parseSingleResult(cmdResult.getResult(),
                Arrays.asList("LogBID", "PhyBID", "CHPrioList"));
        // A set removes duplicates, such as the master board slot also appearing in the table; the
        // order of round-2 commands is therefore not fixed.
        Set<String> secondBatchCmd = new HashSet<>();
        for (Map<String, String> resMap : resMaps) {
            String logBid = MapUtils.getString(resMap, "LogBID", "");
            String phyBid = MapUtils.getString(resMap, "PhyBID", "");
            // Only rows where the logical board equals the physical board are queried.
            if (StringUtils.isNotEmpty(logBid) && StringUtils.equals(logBid, phyBid)) {
                secondBatchCmd.add(String.format(Locale.ENGLISH, ":mon-get-moduleinfo:%s", logBid));
            }
        }
        BoardInfo masterBoard = BoardDataFilterUtil.getMasterBoard();
        if (masterBoard != null) {
            secondBatchCmd.add(String.format(Locale.ENGLISH, ":mon-get-moduleinfo:%s", masterBoard.getSlotId()));
        }
        if (CollectionUtils.isEmpty(secondBatchCmd)) {
            this.initializerState = EnumInitializerState.FINISHED;
            return;
        }
        this.needSendCmdMap.put(2, new ArrayList<>(secondBatchCmd));
    }

    @Override
    public void init() {
        this.initializerState = EnumInitializerState.INITIALIZED;
        // The first round is a single physical-board query; its table feeds handleFirstBatchRes.
        this.needSendCmdMap.put(1, Collections.singletonList(":dmm-get-phybd:0"));
    }
}
