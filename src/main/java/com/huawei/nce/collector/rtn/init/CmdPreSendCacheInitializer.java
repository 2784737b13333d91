/*
 * Sends the base commands that board information depends on and turns their replies into board
 * data. init prepares CmdResultCache for the task, NE and collect item held in ContextCache.
 * getSendCmd always sends ":cfg-get-board" and adds ":hsc-get-work" only when
 * CollectCommonCmd.isSendHSCCmd allows it. handleCmdResult parses the replies into "boardResult"
 * and "mainControlBoardResult" maps and passes them to
 * CommonBoardBaseCache.initBoardInfoByCmdResult. CmdAtomCacheInitializer leaves these two commands
 * out of its dependency set.
 */
package com.huawei.nce.collector.rtn.init;

import com.huawei.nce.collector.rtn.bean.CmdResultBean;
import com.huawei.nce.collector.rtn.cache.CmdResultCache;
import com.huawei.nce.collector.rtn.cache.CommonBoardBaseCache;
import com.huawei.nce.collector.rtn.cache.ContextCache;
import com.huawei.nce.collector.rtn.cmd.CmdResultParser;
import com.huawei.nce.collector.rtn.enumeration.EnumInitializerState;
import com.huawei.nce.collector.rtn.util.collect.CollectCommonCmd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 基础命令初始化器
 *
 */
public class CmdPreSendCacheInitializer implements IAsyncCmdInitializer {
    // 初始化器状态
    private EnumInitializerState initializerState = EnumInitializerState.NEW;
    // 获取命令集合大小
    private int sendCmdSize;
    // 获取命令使用集合大小
    private int receivedCmdSize;

    /**
     * 结果缓存初始化
     */
    @Override
    public void init() {
        String taskId = ContextCache.getInstance().getTaskId();
        String neId = ContextCache.getInstance().getNeId();
        String collectItemId = ContextCache.getInstance().getCollectItemId();
        CmdResultCache.getInstance().init(taskId, neId, collectItemId);
        initializerState = EnumInitializerState.INITIALIZED;
    }

    /**
     * 获取待发送命令列表
     *
     * @return 待发送命令列表
     */
    @Override
    public Map<String, List<String>> getSendCmd() {
        if (initializerState != EnumInitializerState.INITIALIZED) {
            return Collections.emptyMap();
        }
        Map<String, List<String>> cmdListMap = new HashMap<>();
        List<String> cmdList = new ArrayList<>();
        // 获取板信息
        cmdList.add(":cfg-get-board");
        // 获取主控命令
        if (CollectCommonCmd.isSendHSCCmd(":hsc-get-work")) {
            cmdList.add(":hsc-get-work");
        }
        // The list always holds at least ":cfg-get-board", so this initializer never finishes
        // without waiting for replies.
        cmdListMap.put("mml", cmdList);
        initializerState = EnumInitializerState.WAIT_CMD_RESULT;
        sendCmdSize = cmdList.size();
        return cmdListMap;
    }

    /**
     * 命令执行结果写缓存
     *
     * @param cmdResults 命令执行返回结果
     */
    @Override
    public void handleCmdResult(List<CmdResultBean> cmdResults) {
        // 命令执行返回结果
        Map<String, String> cmdResultsMap = CmdResultParser.formatCmdResultToMap(cmdResults);
        // Keyed by cache name; each value is the parsed map of one command's output.
        Map<String, Map<String, String>> cacheResultMap = new HashMap<>();
        // 处理初始命令执行结果
        for (Map.Entry<String, String> entry : cmdResultsMap.entrySet()) {
            String cmd = entry.getKey();
            String cmdResult = entry.getValue();
            if (StringUtils.equals(":cfg-get-board", cmd)) {
                cacheResultMap.put("boardResult",
                    CmdResultParser.parseResult(":cfg-get-board", cmdResult));
            }
            if (StringUtils.equals(":hsc-get-work", cmd)) {
                cacheResultMap.put("mainControlBoardResult",
                    CmdResultParser.parseResult(":hsc-get-work", cmdResult));
            }
            // 单系统主控板不需要下发命令
            if (!CollectCommonCmd.isSendHSCCmd(":hsc-get-work")) {
                String productType = ContextCache.getInstance().getData().getIContext().getNeInfo().getProductType();
                Map<String, String> resultMap = CollectCommonCmd.getSingleSystemControlBoard(productType);
                cacheResultMap.put("mainControlBoardResult", resultMap);
            }
        }
        CommonBoardBaseCache.initBoardInfoByCmdResult(cacheResultMap);
        // Counts raw result beans, not the distinct commands in cmdResultsMap, against the one or
        // two commands sent.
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
}
