/*
 * Builds one MML batch for CSV rows that either name an involved command or target a control
 * board. Each such row is expanded through AsyncMMLCmdUtil.getMMLCmdByInvolved, and repeats are
 * dropped in first-seen order. Replies are only counted, not cached, and getSendCmd yields
 * commands once, from the INITIALIZED state.
 */
package com.huawei.nce.collector.rtn.init;

import com.huawei.nce.collector.rtn.bean.CmdCsvBean;
import com.huawei.nce.collector.rtn.bean.CmdResultBean;
import com.huawei.nce.collector.rtn.enumeration.EnumInitializerState;
import com.huawei.nce.collector.rtn.util.CommonUtil;
import com.huawei.nce.collector.rtn.util.collect.AsyncMMLCmdUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 单板级同步命令初始化器
 *
 */
public class CmdInvolvedCacheInitializer implements IAsyncCmdInitializer {
    // 初始化器状态
    private EnumInitializerState initializerState = EnumInitializerState.NEW;
    // 获取命令集合大小
    private int sendCmdSize;
    // 获取命令使用集合大小
    private int receivedCmdSize;
    // 采集csv命令集合
    private List<CmdCsvBean> csvCmdList;

    @Override
    public void init() {
        csvCmdList = CommonUtil.initExecuteCollect();
        initializerState = EnumInitializerState.INITIALIZED;
    }

    @Override
    public Map<String, List<String>> getSendCmd() {
        if (initializerState != EnumInitializerState.INITIALIZED) {
            return Collections.emptyMap();
        }
        Map<String, List<String>> cmdListMap = new HashMap<>();
        List<String> cmdMML = new ArrayList<>();
        for (CmdCsvBean bean : csvCmdList) {
            String boardType = bean.getBoardType();
            String involvedCmd = bean.getInvolvedCommand();
            String cmdType = bean.getCommandType();
            // A row is skipped when its type is not "mml", or when it has no involved command and
            // its board type is neither control board name; e.g. an "mml" row for
            // "MainControlBoard" with no involved command is kept.
            if (!StringUtils.equals(cmdType, "mml") ||
                (!StringUtils.isNotEmpty(involvedCmd) &&
                    !StringUtils.equals(boardType, "ControlBoard") &&
                    !StringUtils.equals(boardType, "MainControlBoard"))) {
                continue;
            }
            List<String> cmdSend = AsyncMMLCmdUtil.getMMLCmdByInvolved(bean);
            for (String cmd : cmdSend) {
                if (!cmdMML.contains(cmd)) {
                    cmdMML.add(cmd);
                }
            }
        }
        if (CollectionUtils.isNotEmpty(cmdMML)) {
            cmdListMap.put("mml", cmdMML);
        }
        // This waits even when nothing is sent: sendCmdSize becomes 0, and the first
        // handleCmdResult call, even with an empty list, meets 0 >= 0 and finishes.
        initializerState = EnumInitializerState.WAIT_CMD_RESULT;
        sendCmdSize = cmdMML.size();
        return cmdListMap;
    }

    @Override
    public void handleCmdResult(List<CmdResultBean> cmdResults) {
        // Completion depends on the reply count alone; the results themselves are not inspected.
        receivedCmdSize += cmdResults.size();
        if (receivedCmdSize >= sendCmdSize) {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    @Override
    public EnumInitializerState getState() {
        return initializerState;
    }
}
