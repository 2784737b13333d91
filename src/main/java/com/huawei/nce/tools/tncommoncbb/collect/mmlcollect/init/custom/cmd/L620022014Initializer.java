/*
 * Sends two nptp queries to each matching board and, after a two-second pause, resends those whose
 * reply yields no value, for a bounded number of rounds. init builds round 1 from cached boards
 * whose logic name equals the physical name and matches LH_CHECK_BOARD, and counts that send in
 * ptpCmdSendTime. Each reply batch goes through handleNptpResult, which queues failed commands
 * under the next round number. handleResultBySendTimes finishes once a batch needs no resend or
 * the counter reaches 5.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamSlotIdUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ptpcmd.PtpResultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 光合子设备自定义init方法
 */
public class  L620022014Initializer extends AbstractBaseMultiCmdListInitializer {
        private static final Logger LOGGER = UniCollectLogFactory.getLogger(L620022014Initializer.class);
    /**
     * Counts sends: init sets it to 1, and each round that queues a resend raises it by one.
     * Example: init makes it 1, failing rounds 1 to 4 raise it to 5, and the call for round 4 then
     * sets FINISHED.
     */
    private int ptpCmdSendTime;
    /**
     * Commands of the current round whose nptp reply gave no value. Null until the round has a
     * retry.
     */
    private List<String> repeatSendCmds;

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList, Map<Integer, List<String>> needSendCmdMap) {
        handleNptpResult(sendTimes, cmdResultList);
        if (CollectionUtils.isEmpty(repeatSendCmds) || ptpCmdSendTime >= 5) {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    private List<String> handleNptpResult(int sendTimes, List<CmdResult> cmdResultList) {
        // Failures of an earlier round are dropped; those already queued from this round's
        // earlier results are kept.
        repeatSendCmds = needSendCmdMap.get(sendTimes + 1);
        for (CmdResult cmdResult : cmdResultList) {
            // The value is read through PtpResultUtil with arguments 10 and 14; an empty value
            // marks the command for resend.
            String val = PtpResultUtil.checkPtpResult(cmdResult, 10, 14);
            String command = cmdResult.getCommand();
            if (StringUtils.isEmpty(val) && ptpCmdSendTime <= 5) {
                if (CollectionUtils.isEmpty(repeatSendCmds)) {
                    repeatSendCmds = new ArrayList<>();
                }
                // Commands go into the list already stored for the next round when one exists,
                // since Map.get returns that same list.
                repeatSendCmds.add(command);
            }
        }
        if (CollectionUtils.isNotEmpty(repeatSendCmds)) {
            ptpCmdSendTime++;
            // 补发之前sleep 2s
            try {
                // Blocks the calling thread for two seconds in each round that has resends; an
                // interrupt is logged and the resend is still queued.
                Thread.sleep(2000);
            } catch (InterruptedException interruptedException) {
                LOGGER.error("thread {} sleep interrupted exception", new Object[]{Thread.currentThread().getName()});
            }
            needSendCmdMap.put(sendTimes + 1, repeatSendCmds);
        }
        return this.repeatSendCmds;
    }

    @Override
    public void init() {
        List<String> firstBatchCmd = prepareFirstBatchCmd();
        if (CollectionUtils.isEmpty(firstBatchCmd)) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        // Round 1 counts as the first send, so at most four resend rounds are queued before the
        // limit of 5 ends the initializer.
        ptpCmdSendTime++;
        needSendCmdMap.put(1, firstBatchCmd);
        initializerState = EnumInitializerState.INITIALIZED;
    }

    /**
     * Skips boards with no logic name; a board qualifies only if its logic and physical names
     * match ignoring case and LH_CHECK_BOARD finds a match in the logic name. Each qualifying
     * board gets two commands that differ only in their last parameters, addressed by the slot id
     * converted with bid2Hex.
     */
    private List<String> prepareFirstBatchCmd() {
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil.getCachedBoardItem(ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        List<String> firstBatchCmd = new ArrayList<>();
        // 对单板进行过滤，该命令仅对匹配的光合单板下发
        for (BoardInfo boardInfo : cachedBoardItem) {
            String logicBoardName = boardInfo.getLogicBoardName();
            if (StringUtils.isEmpty(logicBoardName)) {
                continue;
            }
            Matcher matcher = RegexConst.LH_CHECK_BOARD.matcher(logicBoardName);
            if (StringUtils.equalsIgnoreCase(logicBoardName, boardInfo.getPhysicalBoardName()) && matcher.find()) {
                firstBatchCmd.add(String.format(Locale.ENGLISH, ":nptp:%s,%s", ParamSlotIdUtil.bid2Hex(boardInfo.getSlotId(), 1, " "), "f8,07,04,50,1"));
                firstBatchCmd.add(String.format(Locale.ENGLISH, ":nptp:%s,%s", ParamSlotIdUtil.bid2Hex(boardInfo.getSlotId(), 1, " "), "f8,07,04,3C,1"));
            }
        }
        return firstBatchCmd;
    }
}
