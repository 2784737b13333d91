/*
 * Runs a staged register check on packet boards of a network element. init reads the VRC version
 * and rejects devices whose first shelf is one of two excluded types or that have no tnf5em20 or
 * tnf5hunq2 boards. Otherwise it queues the port service-map query as batch 1. Batch 1 results add
 * the service-map-confirmed hunq boards and queue the debug-state enable as batch 2. Batch 2
 * results queue one register read per board as batch 3, choosing the SD or PP form by version.
 * Batch 3 results queue showmvthread for each board whose register value is under 448 as batch 4,
 * or the disable directly when no board qualifies.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.ptcdebug;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonDataCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.model.ShelfInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CompareUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.BoardDataFilterUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.match.CmdResultMatchUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class PktBoardPACIDProblemCheckInitializer extends PtcDebugCmdCollectParentInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PktBoardPACIDProblemCheckInitializer.class);

    /**
     * Upper bound for the first four hex digits of a register read; values at or above it stop
     * collection for that board.
     */
    private static final int CHANGE_VALUE_MAX = 448;

    /**
     * Maps each queued register-read command to its board so a batch 3 result can be traced back;
     * results whose command is not a key are ignored.
     */
    private final Map<String, String> alreadySendCmds = new HashMap<>();
    private final List<String> needCollectBoardIds = new ArrayList<>();

    private List<String> tnfHunqBoardIds;
    private String neVRCVer;

    @Override
    public void init() {
        String taskId = ContextCache.getInstance().getTaskId();
        // Read before the pre-check and kept in a field, because the batch 3 and batch 4 decisions
        // compare it again.
        neVRCVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId).getNeVRCVer();
        // 检查主子架或单板是否符合
        if (!preCheck()) {
            LOGGER.info("The device {} does not involve the current check.", ContextCache.getInstance().getNeId());
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        // 下发查询端口业务映射命令
        sendFirstBatchCmd();

        initializerState = EnumInitializerState.INITIALIZED;
    }

    private boolean preCheck() {
        if (!checkMainShelf()) {
            LOGGER.info("The device {} have no eligible main shelf to collect. ", ContextCache.getInstance().getNeId());
            return false;
        }
        if (!checkPhyLogicBoard()) {
            LOGGER.info("The device {} have no eligible boards to collect. ", ContextCache.getInstance().getNeId());
            return false;
        }
        return true;
    }

    private boolean checkMainShelf() {
        List<ShelfInfo> shelfInfos = CommonDataCache.getInstance().getCmdShelfInfo(ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        if (CollectionUtils.isEmpty(shelfInfos)) {
            LOGGER.info("The device {} have no shelf. ", ContextCache.getInstance().getNeId());
            return false;
        }
        // Only the first shelf in the cached list is treated as the main shelf; the device is
        // excluded if its physical type is either listed value.
        ShelfInfo mainShelf = shelfInfos.get(0);
        return !"shelf1832X16Z".equals(mainShelf.getPhysicalShelfType())
                && !"shelf1800VZ".equals(mainShelf.getPhysicalShelfType());
    }

    private boolean checkPhyLogicBoard() {
        List<String> emBoardIds = BoardDataFilterUtil.filterPhyAndLogicBoard("tnf5em20");
        tnfHunqBoardIds = BoardDataFilterUtil.filterPhyAndLogicBoard("tnf5hunq2");
        if (CollectionUtils.isEmpty(emBoardIds) && CollectionUtils.isEmpty(tnfHunqBoardIds)) {
            return false;
        }
        // hunq boards are held back until the service map confirms them; em20 boards are collected
        // directly.
        needCollectBoardIds.addAll(emBoardIds);
        return true;
    }

    private void sendFirstBatchCmd() {
        List<String> firstBatchCmds = new ArrayList<>();
        firstBatchCmds.add(":cfg-get-port-servicemap:0,255,0");
        needSendCmdMap.put(1, firstBatchCmds);
    }

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
                                        Map<Integer, List<String>> localNeedSendCmdMap) {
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
                // Batch 4 results are not read, and the disable command is queued as batch 5.
                sendDbgStateDisableCmd(5);
                break;
            default:
                initializerState = EnumInitializerState.FINISHED;
                break;
        }
    }

    private void handleFirstBatchCmdResult(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            if (":cfg-get-port-servicemap:0,255,0".equals(cmdResult.getCommand())) {
                handleServiceMapData(cmdResult.getResult());
            }
        }
    }

    private void handleSecondBatchCmdResult(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            if (":ptc-set-dbgstate:null,enable".equals(cmdResult.getCommand())) {
                // 开启dbgstate命令已返回，下发采集命令
                sendPtcDebugCmdBySecondBatchCmd();
            }
        }
    }

    private void sendPtcDebugCmdBySecondBatchCmd() {
        List<String> thirdBatchCmds = new ArrayList<>();
        // A result of zero or less selects the SD register command; V100R005C20SPC200 itself gives
        // zero and uses SD, while a later version gives a positive result and uses PP.
        int matchResultByR5C20 = CompareUtil.compareVersion(neVRCVer, "V100R005C20SPC200");
        boolean lessAndequalR5C20 = matchResultByR5C20 <= 0;
        for (String boardId : needCollectBoardIds) {
            // :ptc-debug:M1EG10,"bddm::drv drv
            // ::read-sd58xx-reg M1EG10,0x180408"
            String sdRegCmd = String.format(Locale.ENGLISH, ":ptc-debug:%s,\"bddm::drv drv::read-sd58xx-reg %s,0x180408\"",
                    boardId, boardId);
            String ppRegCmd = String.format(Locale.ENGLISH, ":ptc-debug:%s,\"bddm::drv drv::read-PP-reg %s,0x180408\"",
                    boardId, boardId);

            // V100R005C20SPC200及之前的版本下发SD命令，之后的版本下发PP命令
            if (lessAndequalR5C20) {
                thirdBatchCmds.add(sdRegCmd);
                // Recording the exact command text lets handlePtcDebugCmdResult find the board
                // from the command string returned with the result.
                alreadySendCmds.put(sdRegCmd, boardId);
            } else {
                thirdBatchCmds.add(ppRegCmd);
                alreadySendCmds.put(ppRegCmd, boardId);
            }
        }
        needSendCmdMap.put(3, thirdBatchCmds);
    }

    private void handleThirdBatchCmdResult(List<CmdResult> cmdResultList) {
        List<String> fourthBatchCmds = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            // Matches any ptc-debug command; handlePtcDebugCmdResult then narrows this to commands
            // recorded in alreadySendCmds.
            if (cmdResult.getCommand().contains(":ptc-debug:")) {
                handlePtcDebugCmdResult(cmdResult, fourthBatchCmds);
            }
        }
        // If no board needs showmvthread, batch 4 becomes the disable step instead of a debug
        // step.
        if (CollectionUtils.isEmpty(fourthBatchCmds)) {
            // 关闭dbgstate 最后一步
            sendDbgStateDisableCmd(4);
            return;
        }
        needSendCmdMap.put(4, fourthBatchCmds);
    }

    private void handleServiceMapData(String resultStr) {
        needCollectBoardIds.addAll(getNeedCollectHunqBoardByServiceMap(resultStr, tnfHunqBoardIds));
        // 下发开启dbgstate命令
        sendDbgStateEnableCmd(2);
    }

    private void handlePtcDebugCmdResult(CmdResult result, List<String> fourthBatchCmds) {
        // Results that are invalid, blank, or for commands not recorded in batch 3 add nothing to
        // the fourth batch.
        if (!CmdResultMatchUtil.isCmdResultValid(result) ||
                !alreadySendCmds.containsKey(result.getCommand()) ||
                StringUtils.isBlank(result.getResult())) {
            return;
        }

        List<String> lines = CmdResultMatchUtil.cmdResultToLines(result.getResult());
        if (CollectionUtils.isEmpty(lines)) {
            return;
        }

        String changeValueStr = lines.get(0);
        if (changeValueStr.length() < 4) {
            return;
        }
        // Only the first four characters of the first line are read as hex: 01BF gives 447 and
        // continues, while 01C0 gives 448 and stops. Non-hex characters make parseInt throw
        // NumberFormatException.
        int changeValue = Integer.parseInt(changeValueStr.substring(0, 4), 16);
        // changeValue不小于CHANGE_VALUE_MAX时无需继续采集
        if (changeValue >= CHANGE_VALUE_MAX) {
            return;
        }

        // compareVersion returns Integer.MIN_VALUE when the version cannot be parsed; that case is
        // logged but still queues the command below.
        int compareResult = CompareUtil.compareVersion(neVRCVer, "V100R005C00");
        if (compareResult == Integer.MIN_VALUE) {
            LOGGER.error("VRC version {} format error", neVRCVer);
        }

        String boardId = alreadySendCmds.get(result.getCommand());
        // V100R005C00之后的版本（或版本格式错误时）下发此命令
        if (compareResult > 0 || compareResult == Integer.MIN_VALUE) {
            // bddm::drv drv ::showmvthread M1EG10,0
            fourthBatchCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"bddm::drv drv::showmvthread %s,0\"",
                    boardId, boardId));
        }
    }
}
