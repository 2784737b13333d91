/*
 * Runs a debug check of up to four command rounds on boards whose logical name is tma1g12a. Round
 * one reads the tag state of every port on each such board and stores it in tagStateMap by board
 * and port. In round two, each port named ip plus digits gets a port-detect query, sent together
 * with a command that enables the debug state. In round three, a lif_show debug command goes to
 * each port whose detect reply says disable, or says enable while its stored tag state is access,
 * and whose number lies in 3–6 or 9–12. The debug state is switched off either in round three when
 * no port qualifies or in a separate fourth round, and turnSwitchOff records which path was taken.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class CheckSingleRiskInitializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * Maps a board-and-port key such as 3_ip5 to the TAG-STATE read in round one. It is created on
     * the first matching row and read back in round two.
     */
    private Map<String, String> tagStateMap;

    /**
     * Set in round two when the disable command is sent as round three, so that round three's
     * replies end the check instead of queuing a fourth round.
     */
    private boolean turnSwitchOff;

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        // sendTimes is the round whose replies arrived; each case queues the next round under
        // sendTimes + 1.
        switch (sendTimes) {
            case 1:
                List<String> secondBatchCmds = handleFirstBatchResults(cmdResultList);
                if (CollectionUtils.isEmpty(secondBatchCmds)) {
                    initializerState = EnumInitializerState.FINISHED;
                } else {
                    // The debug state is switched on in round two, so it is on before any
                    // round-three debug command is sent.
                    secondBatchCmds.add(":ptc-set-dbgstate:null,enable");
                    needSendCmdMap.put(2, secondBatchCmds);
                }
                break;
            case 2:
                List<String> thirdBatchCmds = handleSecondBatchResults(cmdResultList);
                if (CollectionUtils.isEmpty(thirdBatchCmds)) {
                    // No port qualified, so round three only switches the debug state off again.
                    turnSwitchOff = true;
                    thirdBatchCmds.add(":ptc-set-dbgstate:null,disable");
                }
                needSendCmdMap.put(3, thirdBatchCmds);
                break;
            case 3:
                if (turnSwitchOff) {
                    initializerState = EnumInitializerState.FINISHED;
                    break;
                }
                // Round three sent debug commands, so the switch-off goes out as a round of its
                // own.
                needSendCmdMap.put(4, Collections.singletonList(":ptc-set-dbgstate:null,disable"));
                break;
            default:
                initializerState = EnumInitializerState.FINISHED;
                break;
        }
    }

    private List<String> handleSecondBatchResults(List<CmdResult> cmdResultList) {
        List<String> thirdBatchCmds = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            // The enable command's reply carries no port and is skipped.
            if (StringUtils.equals(command, ":ptc-set-dbgstate:null,enable")) {
                continue;
            }
            // The port is the text after the last comma, e.g. ip5 from
            // :ethn-get-portdetecten-ex:3,255,ip5.
            String portId = command.substring(command.lastIndexOf(',') + 1);
            boolean sendFlag = false;
            // A disable reply qualifies at once; an enable reply qualifies only when round one
            // recorded the port's tag state as access, and any other reply does not qualify.
            if (StringUtils.containsIgnoreCase(cmdResult.getResult(), "disable")) {
                sendFlag = true;
            } else if (StringUtils.containsIgnoreCase(cmdResult.getResult(), "enable")) {
                String tagState = getTagState(command, portId);
                if (StringUtils.equals(tagState, "access")) {
                    sendFlag = true;
                }
            }
            // Round one only queued ports matching ip plus digits, so splitting ip5 on ip leaves
            // 5.
            String portNumStr = portId.split("ip")[1];
            int portNum = Integer.parseInt(portNumStr);
            // Example: a qualifying ip5 gives id 143365, hex 23005, so the debug text ends in
            // id=0x23005 gl=1; ip7 falls outside the ranges and is dropped.
            if (sendFlag && isPortNumInRange(portNum)) {
                // the lif id is the port number plus a fixed offset, in hex
                String id = Integer.toHexString(portNum + 143360);
                thirdBatchCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", "67",
                    String.format(Locale.ENGLISH, "TFP::slot 67 bdmod dm bcmsh diag pp lif_show type=out id=0x%s gl=1",
                        id)));
            }
        }
        return thirdBatchCmds;
    }

    private boolean isPortNumInRange(int portNum) {
        // Both ranges are inclusive, covering ports 3 to 6 and 9 to 12.
        return (portNum >= 3 && portNum <= 6) || (portNum >= 9 && portNum <= 12);
    }

    private String getTagState(String command, String portId) {
        // The board id is the text between the last colon and the first comma, e.g. 3 from
        // :ethn-get-portdetecten-ex:3,255,ip5. An unknown key returns an empty string, which never
        // equals access.
        String boardId = command.substring(command.lastIndexOf(':') + 1,
            command.indexOf(','));
        return MapUtils.getString(tagStateMap, boardId + "_" + portId, "");
    }

    private List<String> handleFirstBatchResults(List<CmdResult> cmdResultList) {
        List<String> secondBatchCmds = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            List<Map<String, String>> resMaps
                = new MmlTableResultHandler().parseSingleResult(cmdResult.getResult(),
                Arrays.asList("BOARD-ID", "SUBBOARD-ID", "PORT-ID", "TAG-STATE"));
            for (Map<String, String> resMap : resMaps) {
                String portId = MapUtils.getString(resMap, "PORT-ID", "");
                // Only ports named ip plus digits, such as ip5, are kept; other ports go neither
                // into tagStateMap nor into round two.
                if (portId.matches("^ip(\\d+)$")) {
                    String boardId = MapUtils.getString(resMap, "BOARD-ID", "");
                    String tagState = MapUtils.getString(resMap, "TAG-STATE", "");
                    // The map is created on first use and kept across replies, and a later row for
                    // the same board and port overwrites the earlier state.
                    tagStateMap = MapUtils.isEmpty(tagStateMap) ? new HashMap<>() : tagStateMap;
                    tagStateMap.put(boardId + "_" + portId, tagState);
                    secondBatchCmds.add(
                        String.format(Locale.ENGLISH, ":ethn-get-portdetecten-ex:%s,255,%s", boardId, portId));
                }
            }
        }

        return secondBatchCmds;
    }

    @Override
    public void init() {
        List<String> firstBatchCmds = prepareFirstBatchCmds();
        // If there is no tma1g12a board, no command is queued and the check ends at once.
        if (CollectionUtils.isEmpty(firstBatchCmds)) {
            initializerState = EnumInitializerState.FINISHED;
        } else {
            needSendCmdMap.put(1, firstBatchCmds);
            initializerState = EnumInitializerState.INITIALIZED;
        }
    }

    private List<String> prepareFirstBatchCmds() {
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil.getCachedBoardItem(
            ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        List<String> firstBatchCmds = new ArrayList<>();
        for (BoardInfo boardInfo : cachedBoardItem) {
            // The logical name is matched ignoring case; e.g. a board in slot 3 yields
            // :ethn-get-tag-ex:3,255,allport.
            if (StringUtils.equalsIgnoreCase(boardInfo.getLogicBoardName(), "tma1g12a")) {
                firstBatchCmds.add(String.format(Locale.ENGLISH, ":ethn-get-tag-ex:%s,255,allport",
                    boardInfo.getSlotId()));
            }
        }
        return firstBatchCmds;
    }
}
