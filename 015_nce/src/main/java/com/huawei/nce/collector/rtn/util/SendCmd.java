package com.huawei.nce.collector.rtn.util;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.SendCommandCallback;
import com.huawei.nce.collector.rtn.cache.ContextCache;
import com.huawei.nce.collector.rtn.cache.TaskCache;
import com.huawei.nce.collector.rtn.exception.StopCollectException;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CommandConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Check command is or not stop, then using agent to send command.
 */
public final class SendCmd {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SendCmd.class);

    private SendCmd() {
    }

    /**
     * asyncSendCmd
     *
     * @param cmd cmd
     * @param cmdTypeEnum cmd type
     * @param iNeAgent ne agent
     * @param targetFilePath target file path
     * @param cmdCallBack cmd call back
     */
    public static void asyncSendCmd(String cmd, String cmdTypeEnum, INeAgent iNeAgent, String targetFilePath,
                                    SendCommandCallback cmdCallBack) throws StopCollectException {
        // Wraps the single command in a mutable list so both overloads share one send path.
        List<String> cmdList = new ArrayList<>(Arrays.asList(cmd));
        asyncSendCmd(cmdList, cmdTypeEnum, iNeAgent, targetFilePath, cmdCallBack);
    }

    /**
     * asyncSendCmd
     *
     * @param cmdList cmdList
     * @param senCmdType cmd type
     * @param iNeAgent ne agent
     * @param targetFilePath target file path
     * @param cmdCallBack cmd call back
     */
    public static void asyncSendCmd(List<String> cmdList, String senCmdType, INeAgent iNeAgent, String targetFilePath,
                                    SendCommandCallback cmdCallBack) throws StopCollectException {
        // Before start the command, check stop signal.
        SendCmd.checkStopSignal();
        //set command timeout
        CommandConfig cmdConfig = new CommandConfig();
        // This timeout and the empty save path apply only to mml and eqx batches. Each hfcp
        // command gets a new config that holds just targetFilePath.
        cmdConfig.setTimeout(1800L);
        cmdConfig.setSavePath("");
        //send by command type
        switch (senCmdType) {
            case "mml":
                iNeAgent.asyncSendMml(cmdList, cmdConfig, cmdCallBack);
                break;
            case "hfcp":
                // hfcp is sent one command per call rather than as a batch.
                for (String cmd : cmdList) {
                    cmdConfig = getCommandConfig(targetFilePath);
                    iNeAgent.asyncSendHfcp(cmd, cmdConfig, cmdCallBack);
                }
                break;
            case "eqx":
                iNeAgent.asyncSendEqx(cmdList, cmdConfig, cmdCallBack);
                break;
            default:
                // An unknown type is only logged: nothing is sent and no exception reaches the
                // caller.
                LOGGER.error("Cmd {} is unknown type", JSON.toJSONString(cmdList));
                break;
        }
    }

    /**
     * getCommandConfig
     *
     * @param targetFilePath targetFilePath
     */
    private static CommandConfig getCommandConfig(String targetFilePath) {
        CommandConfig commandConfig = new CommandConfig();
        commandConfig.setSavePath(targetFilePath);
        return commandConfig;
    }

    /**
     * If Pipeline stop signal is true, throw {@link StopCollectException}
     */
    private static void checkStopSignal() throws StopCollectException {
        // The stop flag is looked up by the task, NE and collect item held in ContextCache, so it
        // applies to the item current on this context.
        ContextCache context = ContextCache.getInstance();
        String taskId = context.getTaskId();
        String neId = context.getNeId();
        String collectItemId = context.getCollectItemId();
        boolean stopSignal = TaskCache.getInstance().isStopCollect(taskId, neId, collectItemId);
        // Throwing here stops the send before any command reaches the agent.
        if (stopSignal) {
            String message = "current collect item " + collectItemId + "need to be stopped";
            throw new StopCollectException(message);
        }
    }
}
