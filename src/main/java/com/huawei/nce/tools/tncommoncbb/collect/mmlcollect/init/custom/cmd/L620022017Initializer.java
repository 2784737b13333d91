/*
 * Sends three nptp queries to each qualifying board and resends, two seconds apart, those whose
 * reply lacks the expected value. The resending stops when nothing is left to resend or five
 * complete rounds have passed. init builds the first batch from the cached board list.
 * handleResultBySendTimes collects failed commands through isRequiredRepeatSend, waits until
 * isCurSendingCmdAllReceived reports the round complete, then schedules the failures under
 * sendTimes + 1. Replies are only checked and not stored.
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

public class L620022017Initializer extends AbstractBaseMultiCmdListInitializer {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(L620022017Initializer.class);

    /**
     * Complete rounds so far; the fifth one ends the flow even if commands are still pending.
     */
    private int cycleSendTimes;

    private List<String> repeatSendCmds = new ArrayList<>();

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
            Map<Integer, List<String>> needSendCmdMap) {
        // 收集需要重发的命令，再判断是否数据全部接收到了
        addRepeatSendCmds(cmdResultList);
        if (!isCurSendingCmdAllReceived()) {
            return;
        }
        this.cycleSendTimes++;
        //发送五轮后无论是否需要重复发送均需要置为结束
        if (this.cycleSendTimes == 5) {
            this.initializerState = EnumInitializerState.FINISHED;
            return;
        }
        // Copying and then swapping in a new list keeps failures from the next round separate from
        // the batch being scheduled.
        List<String> curBatchNeedSendCmds = new ArrayList<>(this.repeatSendCmds);
        this.repeatSendCmds = new ArrayList<>();
        if (CollectionUtils.isEmpty(curBatchNeedSendCmds)) {
            this.initializerState = EnumInitializerState.FINISHED;
        } else {
            // 下发指令前休眠2秒，防止再次下发的指令执行不到
            sleep2Sconds();
            needSendCmdMap.put(sendTimes + 1, curBatchNeedSendCmds);
        }
    }

    private void sleep2Sconds() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException exception) {
            LOGGER.error("case 20022017 thread sleep interrupted", exception);
        }
    }

    private void addRepeatSendCmds(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            if (isRequiredRepeatSend(cmdResult)) {
                this.repeatSendCmds.add(command);
            }
        }
    }

    /**
     * 判断命令执行结果是否未获取到有效值，需要重发
     *
     * @param cmdResult 命令执行结果
     * @return boolean
     */
    private boolean isRequiredRepeatSend(CmdResult cmdResult) {
        String command = cmdResult.getCommand();
        // The handler is chosen by the command suffix. The third query, ending "f0,18,1,0,1,2,6b",
        // and any other command fall through to the WDM IP check.
        if (StringUtils.endsWith(command, "f0,18,1,0,1,2,aa")) {
            return !isModTypeGet(cmdResult);
        } else if (StringUtils.endsWith(command, "fa,85,1,0,1,0,1")) {
            return !isPaopGet(cmdResult);
        } else {
            return !isWdmIpGet(cmdResult);
        }
    }

    private boolean isPaopGet(CmdResult cmdResult) {
        return isServiceValueGet(cmdResult, "fa850000");
    }

    private boolean isWdmIpGet(CmdResult cmdResult) {
        return isServiceValueGet(cmdResult, "f0180000");
    }

    private boolean isServiceValueGet(CmdResult cmdResult, String checkWord) {
        String result = cmdResult.getResult();
        if (StringUtils.isEmpty(result)) {
            return false;
        }
        String[] resArr = result.trim().split("\\s+");
        // A reply passes when it has at least 18 tokens, token 0 is "ncmd", and tokens 3 to 6
        // joined equal checkWord. For example, "ncmd 07 00 fa 85 00 00 ..." with 18 tokens
        // satisfies the PAOP check. An empty reply always fails.
        if (resArr.length < 18) {
            return false;
        }
        String headStr = resArr[0];
        String checkStr = resArr[3] + resArr[4] + resArr[5] + resArr[6];
        return StringUtils.equals(headStr, "ncmd") && StringUtils.equals(checkStr, checkWord);
    }

    private boolean isModTypeGet(CmdResult cmdResult) {
        //ex:ncmd 07 00 0c 00 00 00 00 00 01 00 00 01 2d 01 04 04 06 08 00
        String modTypeRet = PtpResultUtil.checkPtpResult(cmdResult, 12);
        return StringUtils.isNotEmpty(modTypeRet);
    }

    @Override
    public void init() {
        // With no qualifying board the flow finishes at once; otherwise the batch becomes round 1.
        List<String> firstBatchCmd = prepareFirstBatchCmd();
        if (CollectionUtils.isEmpty(firstBatchCmd)) {
            // 没有需要检查的单板，直接返回不需要进行后面的评估流程
            this.initializerState = EnumInitializerState.FINISHED;
        } else {
            this.needSendCmdMap.put(1, firstBatchCmd);
            this.initializerState = EnumInitializerState.INITIALIZED;
        }
    }

    private List<String> prepareFirstBatchCmd() {
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil
                .getCachedBoardItem(ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        List<String> firstBatchCmd = new ArrayList<>();
        // Uses the same board filter as the name check and LH_CHECK_BOARD pattern, adding three
        // commands per matching board in a fixed order.
        for (BoardInfo boardInfo : cachedBoardItem) {
            String logicBoardName = boardInfo.getLogicBoardName();
            // 跳过逻辑板名为空或与物理板名不一致的单板
            if (StringUtils.isEmpty(logicBoardName)
                    || !StringUtils.equalsIgnoreCase(logicBoardName, boardInfo.getPhysicalBoardName())) {
                continue;
            }
            Matcher matcher = RegexConst.LH_CHECK_BOARD.matcher(logicBoardName);
            if (matcher.find()) {
                String bid = boardInfo.getSlotId();
                String hexBid = ParamSlotIdUtil.bid2Hex(bid, 1, " ");
                // 获取单板模块类型
                firstBatchCmd.add(String.format(Locale.ENGLISH, ":nptp:%s,%s", hexBid, "f0,18,1,0,1,2,aa"));
                // 获取PAOP信息
                firstBatchCmd.add(String.format(Locale.ENGLISH, ":nptp:%s,%s", hexBid, "fa,85,1,0,1,0,1"));
                // 获取WDM IP信息
                firstBatchCmd.add(String.format(Locale.ENGLISH, ":nptp:%s,%s", hexBid, "f0,18,1,0,1,2,6b"));
            }
        }
        return firstBatchCmd;
    }
}
