/*
 * Runs a staged command collection on a network element. init checks that the VRC version lies in
 * a window and that em20 or hunq2 boards exist, then queues the port service-map query as batch 1.
 * handleResultBySendTimes dispatches on sendTimes. Batch 1 results pick the hunq2 boards to add
 * and queue the debug-state enable as batch 2. Batch 2 results queue one showmvthread debug
 * command per board as batch 3, batch 3 results queue the disable as batch 4, and any other count
 * ends the work. The two board lists are fields filled by the pre-check and read by the later
 * handlers.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.ptcdebug;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.util.NeVersionUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.BoardDataFilterUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class PktBoardOETimeOutATOMProblemCheckInitializer extends PtcDebugCmdCollectParentInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PktBoardOETimeOutATOMProblemCheckInitializer.class);

    /**
     * Boards to receive the showmvthread command: em20 boards from the pre-check plus hunq2 boards
     * kept from the service map; the list is rebuilt on each pre-check.
     */
    private List<String> needCollectBoardIds;
    /**
     * hunq2 boards found at pre-check, used later to keep a service-map board even when its port
     * type is not ETH.
     */
    private List<String> hunqBoardIds;

    @Override
    public void init() {
        // 检查版本或单板是否符合
        if (!preCheck()) {
            LOGGER.info("The device {} does not involve the current check.", ContextCache.getInstance().getNeId());
            // Marked FINISHED without queuing any batch, so an ineligible device gets no commands
            // from this initializer.
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        // 下发查询端口业务映射命令
        sendFirstBatchCmd();

        initializerState = EnumInitializerState.INITIALIZED;
    }

    private boolean preCheck() {
        if (!ifVerQualified()) {
            LOGGER.info("The device {} version does not meet the requirements.", ContextCache.getInstance().getNeId());
            return false;
        }
        if (!checkPhyLogicBoard()) {
            LOGGER.info("The device {} have no eligible boards to collect. ", ContextCache.getInstance().getNeId());
            return false;
        }
        return true;
    }

    private boolean ifVerQualified() {
        String taskId = ContextCache.getInstance().getTaskId();
        String neVRCVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId).getNeVRCVer();
        if (StringUtils.isEmpty(neVRCVer)) {
            return false;
        }

        // Both results are checked against Integer.MIN_VALUE below, which this method treats as a
        // version format error.
        int matchByHighVer = NeVersionUtil.compareVRCVer(neVRCVer, "V100R005C20");
        int matchByLowVer = NeVersionUtil.compareVRCVer(neVRCVer, "V100R005C00");

        if (matchByHighVer == Integer.MIN_VALUE || matchByLowVer == Integer.MIN_VALUE) {
            LOGGER.error("VRC version {} format error", neVRCVer);
            return false;
        }

        // Accepts only versions at or above V100R005C00 and below V100R005C20; for example
        // V100R005C20 itself gives zero against the high bound and is rejected.
        return matchByHighVer < 0 && matchByLowVer >= 0;
    }

    private boolean checkPhyLogicBoard() {
        needCollectBoardIds = new ArrayList<>();
        List<String> emBoardIds = BoardDataFilterUtil.filterPhyAndLogicBoard("em20");
        hunqBoardIds = BoardDataFilterUtil.filterPhyAndLogicBoard("hunq2");
        // The device qualifies if either board type is present; em20 boards go straight into the
        // list, while hunq2 boards wait for the service map to confirm them.
        if (CollectionUtils.isEmpty(emBoardIds) && CollectionUtils.isEmpty(hunqBoardIds)) {
            return false;
        }
        needCollectBoardIds.addAll(emBoardIds);
        return true;
    }

    private void sendFirstBatchCmd() {
        List<String> firstBatchCmds = new ArrayList<>();
        firstBatchCmds.add(":cfg-get-port-servicemap:0,255,0");
        needSendCmdMap.put(1, firstBatchCmds);
    }

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList, Map<Integer, List<String>> localNeedSendCmdMap) {
        switch (sendTimes) {
            case 1:
                handleFirstBatchCmdResult(cmdResultList);
                break;
            case 2:
                handleSecondBatchCmdResult(cmdResultList);
                break;
            case 3:
                // Batch 3 results are not read; the disable command is queued as batch 4 whatever
                // they contain.
                sendDbgStateDisableCmd(4);
                break;
            default:
                // Batch 4 results, and any later count, end the initializer.
                initializerState = EnumInitializerState.FINISHED;
                break;
        }
    }

    private void handleFirstBatchCmdResult(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            if (":cfg-get-port-servicemap:0,255,0".equals(cmdResult.getCommand())) {
                // 保留端口类型为ETH的单板及HUNQ板
                handleServiceMapData(cmdResult.getResult());
            }
        }
    }

    private void handleSecondBatchCmdResult(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            if (":ptc-set-dbgstate:null,enable".equals(cmdResult.getCommand())) {
                // 开启dbgstate命令已返回，下发采集命令
                sendPtcDebugCmd();
            }
        }
    }

    private void handleServiceMapData(String resultStr) {
        // An em20 board whose ports show ETH in the map is appended again, so the list can hold
        // duplicates and queue repeated commands.
        needCollectBoardIds.addAll(getNeedCollectHunqBoardByServiceMap(resultStr, hunqBoardIds));
        // 下发开启dbgstate命令
        sendDbgStateEnableCmd(2);
    }

    private void sendPtcDebugCmd() {
        List<String> thirdBatchCmds = new ArrayList<>();
        for (String boardId : needCollectBoardIds) {
            // For board M1EG10 this yields :ptc-debug:M1EG10,"bddm::drv drv::showmvthread
            // M1EG10,0"; Locale.ENGLISH keeps the formatting independent of the default locale.
            thirdBatchCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"bddm::drv drv::showmvthread %s,0\"", boardId, boardId));
        }
        needSendCmdMap.put(3, thirdBatchCmds);
    }
}
