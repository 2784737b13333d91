/*
 * Entry point for sending commands with the INeAgent and context held in ContextCache. The async
 * methods drop empty input and pass an empty save path to CmdSender. The sync methods use
 * CmdSender's default-log overload and turn each ICmdResponse into a CmdResult through
 * CmdResultProvider. The list method reuses element-level results from CmdResultCache, so a
 * command that is already cached is not sent again.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cmd;

import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.SendCommandCallback;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CmdResultCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumCmdSendState;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 命令发送统一入口
 *
 */
public final class UniCmdSendHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UniCmdSendHandler.class);

    private UniCmdSendHandler() {}

    /**
     * 异步发送单条命令
     *
     * @param cmd 发送的cmd
     * @param cmdType 发送cmd的类型
     * @param neAgent INeAgent
     * @param cmdCallBack 异步回调
     */
    public static void asyncSendCmd(String cmd, CmdTypeEnum cmdType, INeAgent neAgent,
        SendCommandCallback cmdCallBack) throws StopCollectExceptiopn {
        // A null or empty command returns before CmdSender runs, so there is no stop-signal check
        // and the callback is never called.
        if (StringUtils.isEmpty(cmd)) {
            return;
        }

        // 异步发送不指定结果保存路径
        CmdSender.asyncSendCmd(cmd, "", cmdType, neAgent, cmdCallBack);
    }

    /**
     * 异步发送命令列表
     *
     * @param cmdList 发送的cmd集合
     * @param cmdType 发送cmd的类型
     * @param neAgent INeAgent
     * @param cmdCallBack 异步回调
     */
    public static void asyncSendCmd(List<String> cmdList, CmdTypeEnum cmdType, INeAgent neAgent,
        SendCommandCallback cmdCallBack) throws StopCollectExceptiopn {
        // A null or empty list returns early in the same way, without a stop check or callback.
        if (CollectionUtils.isEmpty(cmdList)) {
            return;
        }

        // 异步发送不指定结果保存路径
        CmdSender.asyncSendCmd(cmdList, "", cmdType, neAgent, cmdCallBack);
    }

    /**
     * 同步发送单条命令
     *
     * @param cmd 发送的cmd
     * @param cmdTypeEnum 命令类型
     * @return 命令结果
     * @throws StopCollectExceptiopn 人为停止异常
     */
    public static CmdResult syncSendCmd(String cmd, CmdTypeEnum cmdTypeEnum) throws StopCollectExceptiopn {
        // The agent comes from the shared context rather than from a parameter, so the context
        // must be filled before this is called.
        INeAgent neAgent = ContextCache.getInstance().getData().getINeAgent();

        // The three-argument overload checks the stop signal, uses a fresh config with the 1800
        // default, and saves to the default log file.
        ICmdResponse cmdResponse = CmdSender.sendCmd(cmd, cmdTypeEnum, neAgent);

        // 格式化返回的结果
        return CmdResultProvider.formatCmdResultFromResponse(cmd, cmdResponse);
    }

    /**
     * 同步发送命令，不发送缓存中有结果的命令
     *
     * @param cmdListMap 发送的cmd集合
     * @return 命令结果
     * @throws StopCollectExceptiopn 人为停止异常
     */
    public static List<CmdResult> syncSendCmdList(Map<CmdTypeEnum, List<String>> cmdListMap)
            throws StopCollectExceptiopn {
        // Results come back in map iteration order, then in list order within each type.
        List<CmdResult> cmdResultList = new ArrayList<CmdResult>();

        INeAgent neAgent = ContextCache.getInstance().getData().getINeAgent();

        // Counts every command, including cached ones, so on a normal exit it equals the number of
        // results logged below.
        int sendCmdSize = 0;

        // 循环处理
        for (Map.Entry<CmdTypeEnum, List<String>> cmdListEntry : cmdListMap.entrySet()) {
            CmdTypeEnum cmdTypeEnum = cmdListEntry.getKey();
            List<String> cmdList = cmdListEntry.getValue();

            // A type mapped to a null or empty list is skipped without counting.
            if (CollectionUtils.isEmpty(cmdList)) {
                continue;
            }

            for (String cmd : cmdList) {
                sendCmdSize++;

                // 如果该命令在缓存中有结果，直接使用缓存结果，否则发送命令
                String neLevelCmdResult = CmdResultCache.getInstance().getNeLevelCmdResult(cmd);
                CmdResult cmdResult = new CmdResult();
                // An empty or missing cache value means the command is sent to the element.
                if (StringUtils.isEmpty(neLevelCmdResult)) {
                    // A StopCollectExceptiopn here leaves the whole method, so the results
                    // gathered so far are not returned.
                    ICmdResponse cmdResponse = CmdSender.sendCmd(cmd, cmdTypeEnum, neAgent);

                    // 格式化返回结果
                    cmdResult = CmdResultProvider.formatCmdResultFromResponse(cmd, cmdResponse);
                } else {
                    try {
                        // The cached value is JSON for a full CmdResult, so its command, state and
                        // result all come from the cache.
                        cmdResult = JsonUtil.unMarshal(neLevelCmdResult, CmdResult.class);
                    } catch (IOException e) {
                        // On a parse error a FAILED result with an empty body is recorded, which
                        // UniCmdResultManager.saveCmdResult skips.
                        cmdResult.setCommand(cmd);
                        cmdResult.setSendState(EnumCmdSendState.FAILED);
                        cmdResult.setStateInfo("transform error");
                        cmdResult.setResult("");
                        LOGGER.error("transform json str to object cmdResult failed since exception:", e);
                    }
                }
                cmdResultList.add(cmdResult);
            }
        }

        String neId = ContextCache.getInstance().getNeId();
        String collectItemId = ContextCache.getInstance().getCollectItemId();
        LOGGER.info("neId:{}, collectItem:{} send cmd size:{} with result size:{}",
                neId, collectItemId, sendCmdSize, cmdResultList.size());

        return cmdResultList;
    }
}
