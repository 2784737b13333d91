/*
 * Runs a two-step nptp check on boards picked from the board cache for the current task and
 * network element. init sends a first batch that reads a value from each selected board.
 * handleResultBySendTimes then dispatches on checkStep: boards whose reply yielded nothing are
 * retried, up to five first-step batches two seconds apart, and the bids of boards whose reply
 * read 03 are collected. Those bids then get a second command, which is repeated for boards whose
 * reply lacks the expected twelve bytes, up to ten second-step batches. checkStep, nptpCmdSendTime
 * and secondNptpBids carry this state across rounds, and each next batch goes into the inherited
 * needSendCmdMap under sendTimes + 1.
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 工单L620022018初始化器类
 */
public class L620022018Initializer extends AbstractBaseMultiCmdListInitializer {
    private final static Logger LOGGER = UniCollectLogFactory.getLogger(L620022018Initializer.class);
    /** 检查步骤1：检查初始TDC是否厂家配置且是否一致，步骤2：检查TDC是否默认值 */
    private CheckStep checkStep;
    /** 发送nptp命令次数 */
    private int nptpCmdSendTime;
    /** 第二次需要发送nptp命令的板卡bid列表 */
    private final List<String> secondNptpBids = new ArrayList<>();

    /**
     * 重写函数
     *
     * @param sendTimes        发送次数
     * @param cmdResultList    命令结果列表
     * @param needSendCmdMap   需要发送的命令列表，key 第几次轮询 value 命令列表
     */
    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        // init sets checkStep and prepareSecondNptpCmd switches it, so each round's results are
        // read by the handler of the step whose commands produced them.
        switch (checkStep) {
            case CHECK_TDC_MANU_FACTORY:
                checkTDCManuFactory(sendTimes, cmdResultList);
                break;
            case CHECK_TDC_DEFAULT:
                checkTDCDefault(sendTimes, cmdResultList);
                break;
            default:
                initializerState = EnumInitializerState.FINISHED;
                break;
        }
    }

    private void checkTDCDefault(int sendTimes, List<CmdResult> cmdResultList) {
        // prepareSecondNptpCmd starts the count at 1 and each retry adds one, so results are
        // examined at counts 1 to 9 and at most ten second-step batches go out; at 10 the
        // initializer ends whatever the replies were.
        if (nptpCmdSendTime < 10) {
            // 分析是否全部检测通过，如果全部检测通过则结束初始化器，若存在异常，则继续重试
            List<String> secondRepeatCmds = handleSecondNptpResult(cmdResultList);
            if (CollectionUtils.isEmpty(secondRepeatCmds)) {
                initializerState = EnumInitializerState.FINISHED;
            } else {
                // Only the commands that failed are resent as the next batch; boards that passed
                // drop out.
                nptpCmdSendTime++;
                needSendCmdMap.put(sendTimes + 1, secondRepeatCmds);
            }
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * 检查nptp结果是否判定成功, 返回校验不通过的命令结果列表
     * @param cmdResultList nptp命令结果列表
     * @return nptp命令列表
     */
    private List<String> handleSecondNptpResult(List<CmdResult> cmdResultList) {
        // With no results there is nothing to retry, which checkTDCDefault treats as every board
        // passing, so it finishes.
        if (CollectionUtils.isEmpty(cmdResultList)) {
            return Collections.emptyList();
        }
        List<String> secondRepeatCmds = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            String result = cmdResult.getResult();
            // A missing or empty reply counts as a failure, so its command is queued again.
            if (StringUtils.isEmpty(result) || !isResultOK(result)) {
                secondRepeatCmds.add(cmdResult.getCommand());
                continue;
            }
        }
        return secondRepeatCmds;
    }

    /**
     * 判断查询TDC内容是否是DS STA
     *
     * @param result 第二步下发nptp命令结果
     */
    private boolean isResultOK(String result) {
        // 此返回结果，需要校验第4~15个字段的内容是否为fe fe 00 00 44 53 20 53 54 41 0d 0a
        String[] splitTemp = result.trim().split("\\s+");
        // Tokens are separated by whitespace after trimming, and at least 16 are required, so a
        // reply of 15 tokens fails even though index 14 would exist.
        if (splitTemp.length < 16) {
            return false;
        }
        // copyOfRange takes indexes 3 to 14, twelve tokens, which are the fourth to fifteenth
        // fields. Joining them with single spaces makes the comparison ignore how many blanks the
        // reply put between fields.
        String[] subArr = Arrays.copyOfRange(splitTemp, 3, 15);
        String joinStr = String.join(" ", subArr);
        return StringUtils.equals(joinStr, "fe fe 00 00 44 53 20 53 54 41 0d 0a");
    }


    /**
     * 检查TDC OID 下发nptp命令，校验是否厂家配置
     */
    private void checkTDCManuFactory(int sendTimes, List<CmdResult> cmdResultList) {
        // 最多发送五次，重复发送累计次数
        if (nptpCmdSendTime < 5) {
            // 分析结果，获取需要重试的第一步nptp
            List<String> repeatBatchCmd = handleFirstNptpResult(cmdResultList);
            // 分析结果，获取需要第二步重试nptp
            // 如果重试nptp列表为空，说明dc全部校验通过，则发送第二批nptp命令
            if (CollectionUtils.isEmpty(repeatBatchCmd)) {
                // An empty retry list also covers the case where every reply gave a non-empty
                // value; only boards that read 03 were queued for the second step.
                prepareSecondNptpCmd(sendTimes);
            } else {
                // 若次数小于5，放入批次命令列表
                nptpCmdSendTime++;
                // Waits two seconds before the retry batch is queued; if interrupted, the
                // interrupt is logged and the retry is still queued.
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException interruptedException) {
                    LOGGER.error("thread {} sleep interrupted exception", Thread.currentThread().getName());
                }
                // init sends batch one at count 1 and each retry adds one, so the fifth batch goes
                // out at count 5. Its results are not parsed, and the flow moves to the second
                // step with the bids collected from the earlier batches.
                needSendCmdMap.put(sendTimes + 1, repeatBatchCmd);
            }
        } else {
            // 发送第二批命令
            prepareSecondNptpCmd(sendTimes);
        }
    }

    private void prepareSecondNptpCmd(int sendTimes) {
        // Empty when no board read 03, including when every first-step reply stayed empty through
        // all retries; the flow then ends.
        if (CollectionUtils.isEmpty(secondNptpBids)) {
            // 无第二次需要操作的bid 则流程结束
            this.initializerState = EnumInitializerState.FINISHED;
            return;
        }
        List<String> secondBatchNptp = new ArrayList<>();
        for (String secondNptpBid : secondNptpBids) {
            // One command per collected bid, using the bid text exactly as it appeared in the
            // first-step command.
            secondBatchNptp.add(
                String.format(Locale.ENGLISH, ":nptp:%s,%s", secondNptpBid, "fe,fe,44,53,20,53,54,41,0d"));
        }
        // 重新进入下一批操作
        this.checkStep = CheckStep.CHECK_TDC_DEFAULT;
        // Resetting the counter makes the ten-batch limit in checkTDCDefault count only
        // second-step batches.
        this.nptpCmdSendTime = 1;
        needSendCmdMap.put(sendTimes + 1, secondBatchNptp);
    }

    /**
     * 初步校验TDC是否厂家配置，获取需要重新校验的nptp命令列表
     * @param cmdResultList 命令结果列表
     * @return nptp命令列表
     */
    private List<String> handleFirstNptpResult(List<CmdResult> cmdResultList) {
        List<String> repeatBatchCmd = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            // 获取nptp内容中第13和14位的内容
            String val = PtpResultUtil.checkPtpResult(cmdResult, 13, 14);
            // The bid is recovered from this command text: for ':nptp:X,fb,b6,...' the part after
            // the last colon, split on commas, gives X.
            String command = cmdResult.getCommand();
            // The value comes from PtpResultUtil.checkPtpResult with positions 13 and 14. A
            // non-empty value other than 03 neither retries nor queues the board, so that board is
            // done.
            if (StringUtils.isNotEmpty(val) && StringUtils.equals(val, "03")) {
                // 存在值为03，明显未设置为厂家默认，此时需要进行二次nptp发送，发送fe fe...
                secondNptpBids.add(command.substring(command.lastIndexOf(':') + 1).split(",")[0]);
                continue;
            }
            // An empty value means no value could be read from the reply, so the same command is
            // queued for retry.
            if (StringUtils.isEmpty(val) && (nptpCmdSendTime <= 5)) {
                repeatBatchCmd.add(cmdResult.getCommand());
            }
        }
        return repeatBatchCmd;
    }

    /**
     * 本初始化器类初始化要做的事情
     */
    @Override
    public void init() {
        // 生成第一批nptp命令
        List<String> firstBatchCmd = prepareFirstBatchCmd();
        // When no board qualifies there is nothing to send, so the initializer finishes without
        // ever setting checkStep.
        if (CollectionUtils.isEmpty(firstBatchCmd)) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        // Counts the first batch, so the retry limit in checkTDCManuFactory starts counting from
        // 1.
        nptpCmdSendTime++;
        needSendCmdMap.put(1, firstBatchCmd);
        checkStep = CheckStep.CHECK_TDC_MANU_FACTORY;
        initializerState = EnumInitializerState.INITIALIZED;
    }

    private List<String> prepareFirstBatchCmd() {
        List<BoardInfo> cachedBoardItem =
            CommonDataCacheUtil.getCachedBoardItem(ContextCache.getInstance().getTaskId(),
                ContextCache.getInstance().getNeId());
        List<String> firstBatchCmd = new ArrayList<>();
        for (BoardInfo boardInfo : cachedBoardItem) {
            String logicBoardName = boardInfo.getLogicBoardName();
            if (StringUtils.isEmpty(logicBoardName)) {
                continue;
            }
            Matcher matcher = RegexConst.LH_CHECK_BOARD.matcher(logicBoardName);
            // A board qualifies only if its logical and physical names match ignoring case and the
            // LH_CHECK_BOARD pattern occurs anywhere in the logical name, because find does not
            // require a full match.
            if (StringUtils.equalsIgnoreCase(logicBoardName, boardInfo.getPhysicalBoardName())
                && matcher.find()) {
                // The slot id goes through ParamSlotIdUtil.bid2Hex, and handleFirstNptpResult
                // later cuts this same text back out of the command.
                firstBatchCmd.add(
                    String.format(Locale.ENGLISH, ":nptp:%s,%s",
                        ParamSlotIdUtil.bid2Hex(boardInfo.getSlotId(), 1, " "),
                        "fb,b6,00,00,00,82,0,1"));
            }
        }
        return firstBatchCmd;
    }

    /**
     * 检查枚举
     */
    private enum CheckStep {
        /** 检查TDC是否厂家配置 */
        CHECK_TDC_MANU_FACTORY,
        /** 检查TDC是否默认 */
        CHECK_TDC_DEFAULT
    }
}
