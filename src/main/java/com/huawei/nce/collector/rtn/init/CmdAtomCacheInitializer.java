/*
 * Gathers the MML commands needed by non-control-board rows of the collection CSV, sends them in
 * one batch, and keeps in CmdResultCache the successful results of commands that other rows depend
 * on. init loads the CSV rows and starts an empty dependency set. getSendCmd fills that set while
 * building the batch, so it must run before handleCmdResult, which reads it. handleCmdResult
 * stores results under the task, NE and collect item ids from ContextCache and counts replies
 * until the number sent is reached. getSendCmd yields commands only once, from the INITIALIZED
 * state.
 */
package com.huawei.nce.collector.rtn.init;

import com.huawei.nce.collector.rtn.bean.CmdCsvBean;
import com.huawei.nce.collector.rtn.bean.CmdResultBean;
import com.huawei.nce.collector.rtn.cache.CmdResultCache;
import com.huawei.nce.collector.rtn.cache.ContextCache;
import com.huawei.nce.collector.rtn.cmd.CmdResultParser;
import com.huawei.nce.collector.rtn.enumeration.EnumCmdSendState;
import com.huawei.nce.collector.rtn.enumeration.EnumInitializerState;
import com.huawei.nce.collector.rtn.util.CommonUtil;
import com.huawei.nce.collector.rtn.util.collect.AsyncMMLCmdUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 部件级同步命令初始化器
 *
 */
public class CmdAtomCacheInitializer implements IAsyncCmdInitializer {
    // 初始化器状态
    private EnumInitializerState initializerState = EnumInitializerState.NEW;
    // 获取命令集合大小
    private int sendCmdSize;
    // 获取命令使用集合大小
    private int receivedCmdSize;
    // 被依赖命令集合
    private Set<String> beDependedCmdSet;
    // 采集csv命令集合
    private List<CmdCsvBean> csvCmdList;

    @Override
    public void init() {
        csvCmdList = CommonUtil.initExecuteCollect();
        beDependedCmdSet = new HashSet<>();
        initializerState = EnumInitializerState.INITIALIZED;
    }

    @Override
    public Map<String, List<String>> getSendCmd() {
        if (initializerState != EnumInitializerState.INITIALIZED) {
            return Collections.emptyMap();
        }
        Map<String, List<String>> cmdListMap = new HashMap<>();
        List<String> sendCmdList = getFormatSendCmdList();
        if (CollectionUtils.isNotEmpty(sendCmdList)) {
            cmdListMap.put("mml", sendCmdList);
            initializerState = EnumInitializerState.WAIT_CMD_RESULT;
            sendCmdSize = sendCmdList.size();
        } else {
            // With nothing to send the initializer finishes at once, so no handleCmdResult call is
            // needed to end it.
            initializerState = EnumInitializerState.FINISHED;
        }
        return cmdListMap;
    }

    /**
     * 命令执行结果写缓存
     *
     * @param cmdResults 命令执行返回结果
     */
    @Override
    public void handleCmdResult(List<CmdResultBean> cmdResults) {
        String taskId = ContextCache.getInstance().getTaskId();
        String neId = ContextCache.getInstance().getNeId();
        String collectItemId = ContextCache.getInstance().getCollectItemId();
        // 过滤执行成功的命令，写缓存
        for (CmdResultBean cmdResult : cmdResults) {
            String sendCmd = cmdResult.getCommand();
            // Only commands recorded as depended on during getSendCmd and sent successfully are
            // cached; results of other commands and failed sends are dropped.
            if (beDependedCmdSet.contains(sendCmd) && cmdResult.getSendState() == EnumCmdSendState.SUCCESS) {
                CmdResultCache.getInstance().saveCmdResult(taskId, neId, collectItemId, sendCmd,
                    CmdResultParser.getCmdResultStr(cmdResult));
            }
        }
        // Counts replies, not distinct commands: with 3 commands sent, a call with 2 results and
        // then one with 1 result finishes on the second call.
        receivedCmdSize += cmdResults.size();
        if (receivedCmdSize >= sendCmdSize) {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * 获取当前初始化器的状态
     *
     * @return 初始化器状态
     */
    @Override
    public EnumInitializerState getState() {
        return initializerState;
    }

    private List<String> getFormatSendCmdList() {
        List<String> mmlCmd = new ArrayList<>();
        for (CmdCsvBean bean : csvCmdList) {
            String boardType = bean.getBoardType();
            String involvedCmd = bean.getInvolvedCommand();
            String cmdType = bean.getCommandType();
            // StringUtils.equals is null-safe, so a row with no board type passes as long as its
            // command type is "mml".
            if (StringUtils.equals(cmdType, "mml")
                && !StringUtils.equals(boardType, "ControlBoard")
                && !StringUtils.equals(boardType, "MainControlBoard")) {
                // Rows with no involved command add their own commands, which are not marked as
                // depended on, so their results are never cached.
                if (StringUtils.isEmpty(involvedCmd)) {
                    List<String> cmdList = AsyncMMLCmdUtil.getNotInvolvedMMLCmd(bean);
                    for (String cmd : cmdList) {
                        if (!mmlCmd.contains(cmd)) {
                            mmlCmd.add(cmd);
                        }
                    }
                } else {
                    // The involved command is normalized by CommonUtil.checkCmdOfColonsIsExist
                    // before it is stored, and that normalized form is what handleCmdResult
                    // matches against each result's command.
                    if (checkInvolvedCmd(involvedCmd)) {
                        involvedCmd = CommonUtil.checkCmdOfColonsIsExist(involvedCmd);
                        if (!mmlCmd.contains(involvedCmd)) {
                            mmlCmd.add(involvedCmd);
                        }
                        beDependedCmdSet.add(involvedCmd);
                    }
                }
            }
        }
        return mmlCmd;
    }

    /**
     * Rejects the two base commands that CmdPreSendCacheInitializer sends, the literal
     * "hasInvolved", and any command already in beDependedCmdSet, so each depended command is
     * added once.
     */
    private boolean checkInvolvedCmd(String cmd) {
        boolean isInvolved = true;
        if (StringUtils.equals(cmd, ":cfg-get-board") ||
            StringUtils.equals(cmd, ":hsc-get-work") ||
            beDependedCmdSet.contains(cmd) || "hasInvolved".equals(cmd)) {
            isInvolved = false;
        }
        return isInvolved;
    }
}
