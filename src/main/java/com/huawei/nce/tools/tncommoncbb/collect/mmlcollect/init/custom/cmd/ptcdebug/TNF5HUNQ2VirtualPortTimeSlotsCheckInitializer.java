/*
 * Runs a staged MML check on TNF5HUNQ2 boards: it first confirms the NE version and board
 * presence, then queues numbered command batches in needSendCmdMap and handles each batch's
 * results by its send count. Batch 1 reads the port service map to pick ETH virtual ports with
 * four slots. Batch 2 waits for the debug-state enable result, and batch 3 turns matching ims-port
 * rows into ptc-debug commands. Batch 4 collects those results before debug state is disabled. The
 * two list fields carry filter results from one stage to the next, so the stages must run in
 * order.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.ptcdebug;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.util.CompareUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.BoardDataFilterUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * TNF5HUNQ2虚端口时隙检测
 */
public class TNF5HUNQ2VirtualPortTimeSlotsCheckInitializer extends PtcDebugCmdCollectParentInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(
            TNF5HUNQ2VirtualPortTimeSlotsCheckInitializer.class);
    private static final String BOARD_NAME = "TNF5HUNQ2";

    /**
     * Keys of the form boardId:virtualPort, built in batch 1 and looked up in batch 3; null until
     * the first batch result is handled.
     */
    List<String> serviceMapBoardIds;
    /**
     * Target-board IDs found by checkPhyLogicBoard; stays null if the version check fails first,
     * in which case init finishes at once.
     */
    private List<String> needCollectBoards;

    @Override
    public void init() {
        // A failed pre-check marks the initializer finished without queueing any command;
        // otherwise batch 1 is queued under key 1.
        if (!preCheck()) {
            LOGGER.info("The device {} does not involve the current check.", ContextCache.getInstance().getNeId());
            initializerState = EnumInitializerState.FINISHED;
        } else {
            sendFirstBatchCmd();
            initializerState = EnumInitializerState.INITIALIZED;
        }
    }

    private boolean preCheck() {
        // The short-circuit means board filtering runs only for a qualifying version.
        if (!ifVerQualified()) {
            LOGGER.info("The device {} version does not meet the requirements.", ContextCache.getInstance().getNeId());
            return false;
        }
        if (!checkPhyLogicBoard()) {
            LOGGER.info("The device {} don't have {} board ", ContextCache.getInstance().getNeId(), BOARD_NAME);
            return false;
        }
        return true;
    }

    private boolean ifVerQualified() {
        String taskId = ContextCache.getInstance().getTaskId();
        String neVRCVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId).getNeVRCVer();
        if (StringUtils.isEmpty(neVRCVer)) {
            LOGGER.info("The device {} version is blank.", ContextCache.getInstance().getNeId());
            return false;
        }
        int compareResult = CompareUtil.compareVersion(neVRCVer, "V100R006C20SPC500");
        // Qualifies only when compareVersion returns a negative value; equal or later versions
        // skip the check.
        return compareResult < 0;
    }

    private boolean checkPhyLogicBoard() {
        needCollectBoards = BoardDataFilterUtil.filterPhyAndLogicBoard(BOARD_NAME);
        return CollectionUtils.isNotEmpty(needCollectBoards);
    }

    private void sendFirstBatchCmd() {
        List<String> firstBatchCmds = new ArrayList<>();
        firstBatchCmds.add(":cfg-get-port-servicemap:0,255,0");
        needSendCmdMap.put(1, firstBatchCmds);
    }

    /**
     * 接结果回调
     *
     * @param sendTimes        发送次数
     * @param cmdResultList    命令结果
     * @param localNeedSendCmdMap 各阶段发送的命令列表
     */
    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> localNeedSendCmdMap) {
        // sendTimes is the batch the results belong to; any count above 4, such as the 5 requested
        // after batch 4 results, ends the check.
        switch (sendTimes) {
            case 1:
                handleFirstBatchCmdResult(cmdResultList);
                break;
            case 2:
                handleSecondBatchCmdResult(cmdResultList);
                break;
            case 3:
                handleThirdBatchCmdResult(cmdResultList);
                break;
            case 4:
                handleFourthBatchCmdResult(cmdResultList);
                break;
            default:
                initializerState = EnumInitializerState.FINISHED;
                break;
        }
    }

    private void handleFirstBatchCmdResult(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            if (":cfg-get-port-servicemap:0,255,0".equals(cmdResult.getCommand())) {
                handleServiceMapDataByFirstBatchCmd(cmdResult.getResult());
            }
        }
    }

    private void handleServiceMapDataByFirstBatchCmd(String resultStr) {
        MmlTableResultHandler tableResultHandler = new MmlTableResultHandler();
        List<Map<String, String>> results = tableResultHandler.parseSingleResult(resultStr,
                Arrays.asList("BOARD-ID", "SUBCARD-ID", "PHY-PORT", "ODUK-PATH", "SLOT-NUM",
                        "SUBCARD-ID", "VIRTUAL-PORT", "VIRTUAL-PORTTYPE"));

        serviceMapBoardIds = new ArrayList<>();
        for (Map<String, String> result : results) {
            String boardId = MapUtils.getString(result, "BOARD-ID", "");
            // Rows for boards outside needCollectBoards are skipped, so only the target board is
            // considered.
            if (!needCollectBoards.contains(boardId)) {
                continue;
            }
            int slotNum = MapUtils.getInteger(result, "SLOT-NUM", 0);
            String portType = MapUtils.getString(result, "VIRTUAL-PORTTYPE", "");
            // Only four-slot virtual ports whose type contains ETH, ignoring case, are kept; a
            // missing SLOT-NUM defaults to 0 and is dropped.
            if (slotNum == 4 && StringUtils.containsIgnoreCase(portType, "ETH")) {
                String portId = MapUtils.getString(result, "VIRTUAL-PORT", "");
                serviceMapBoardIds.add(boardId + ":" + portId);
            }
        }
        // With no candidate ports there is nothing to query, so the check finishes before debug
        // state is enabled.
        if (CollectionUtils.isEmpty(serviceMapBoardIds)) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        // The enable command goes out as batch 2, whose result handler queues the ims-port query.
        sendDbgStateEnableCmd(2);
    }

    private void handleSecondBatchCmdResult(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            if (":ptc-set-dbgstate:null,enable".equals(cmdResult.getCommand())) {
                // Batch 3 is queued only when the enable command appears among the batch 2
                // results.
                needSendCmdMap.put(3, Arrays.asList(":ims-port:0,0,0"));
            }

        }
    }

    private void handleThirdBatchCmdResult(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            if (":ims-port:0,0,0".equals(cmdResult.getCommand())) {
                handleImsPortDataByThirdBatchCmd(cmdResult.getResult());
            }
        }
    }

    private void handleImsPortDataByThirdBatchCmd(String resultStr) {
        MmlTableResultHandler tableResultHandler = new MmlTableResultHandler();
        List<Map<String, String>> results = tableResultHandler.parseSingleResult(resultStr,
                Arrays.asList("NeIdHi", "NeIdLo", "BdIdHi", "BdIdLo", "TbTp", "VispNo"));
        List<String> fourthBatchCmds = new ArrayList<>();
        for (Map<String, String> result : results) {
            String bdIdHi = MapUtils.getString(result, "BdIdHi", "");
            // Example: 0x0A000003 becomes 0A000003; values shorter than eight hex digits after
            // stripping are logged and skipped.
            bdIdHi = bdIdHi.replace("0x", "");
            if (bdIdHi.length() < 8) {
                LOGGER.info("The device {} BdIdHi {} error", ContextCache.getInstance().getNeId(), bdIdHi);
                continue;
            }
            // The first two hex digits give the board and the digits from index 4 on give the
            // port: 0A000003 yields board 10 and port 3, looked up as key 10:3.
            int boardId = Integer.parseInt(bdIdHi.substring(0, 2), 16);
            int portId = Integer.parseInt(bdIdHi.substring(4, bdIdHi.length()), 16);
            // Keys are compared as decimal text, so a match needs the service map to report the
            // same IDs without leading zeros.
            if (!serviceMapBoardIds.contains(boardId + ":" + portId)) {
                continue;
            }
            String tbTpStr = MapUtils.getString(result, "TbTp", "");
            if (StringUtils.isBlank(tbTpStr)) {
                continue;
            }
            // Parsed as a long so eight-digit hex values above the int range still parse; only the
            // low byte is kept, so 0x1234ABCD gives 205.
            int tbTp = (int) Long.parseLong(tbTpStr.replace("0x", ""), 16);
            tbTp &= 0xFF;
            fourthBatchCmds.add(String.format(Locale.ENGLISH,
                    ":ptc-debug:%s,\"bddm::drv drv::AsicGetTpShaping %s,%s\"",
                    String.valueOf(boardId), String.valueOf(portId), String.valueOf(tbTp)));
        }
        if (CollectionUtils.isNotEmpty(fourthBatchCmds)) {
            needSendCmdMap.put(4, fourthBatchCmds);
        } else {
            // If no row matched, debug state is disabled as batch 4, and that result finishes the
            // check in handleFourthBatchCmdResult.
            sendDbgStateDisableCmd(4);
        }
    }

    private void handleFourthBatchCmdResult(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            // A ptc-debug result requests the disable command as batch 5, whose results reach the
            // default branch and finish the check.
            if (cmdResult.getCommand().contains(":ptc-debug:")) {
                sendDbgStateDisableCmd(5);
            }
            // This branch fires only when batch 4 was the disable command sent from the third
            // handler.
            if (":ptc-set-dbgstate:null,disable".equals(cmdResult.getCommand())) {
                initializerState = EnumInitializerState.FINISHED;
            }
        }
    }
}
