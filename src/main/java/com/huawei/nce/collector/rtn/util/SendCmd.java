/*
 * Sends MML, HFCP and EQX commands to a network element through INeAgent, either returning the
 * reply or passing it to a callback. The four-argument form first checks the collect status of the
 * context cached in ContextCache and sets per-command MML timeouts from MMLCmdTimeOutConst. It
 * records every reply, failed or not, in ContextCache's MsgDataMgr, which CommonUtil later
 * serializes. The asynchronous form checks the task stop signal in TaskCache instead and leaves
 * the replies to the caller's callback. In the returning forms, an IngestConnectionException is
 * logged and leaves a null response.
 */
package com.huawei.nce.collector.rtn.util;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.SendCommandCallback;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.collector.rtn.bean.CmdResultBean;
import com.huawei.nce.collector.rtn.cache.ContextCache;
import com.huawei.nce.collector.rtn.cache.TaskCache;
import com.huawei.nce.collector.rtn.cmd.FailedCmdResponse;
import com.huawei.nce.collector.rtn.constant.FilePathConst;
import com.huawei.nce.collector.rtn.constant.MMLCmdTimeOutConst;
import com.huawei.nce.collector.rtn.constant.RegexConst;
import com.huawei.nce.collector.rtn.exception.StopCollectException;
import com.huawei.nce.collector.rtn.util.collect.ResultChangeUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CommandConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;

/**
 * 发送命令工具类
 *
 */
public final class SendCmd {
    /**
     * 常量1000
     *
     */
    private static final double THOUSAND = 1000.0;

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SendCmd.class);

    private SendCmd() {
    }

    /**
     * 发送命令
     * @param cmd 命令
     * @param senCmdType 发送命令的类型 mml hfcp eqx
     * @param iNeAgent iNeAgent
     * @return ICmdResponse
     */
    public static ICmdResponse sendCmd(String cmd, String senCmdType, INeAgent iNeAgent) {
        // A null senCmdType throws NullPointerException from the String switch; null is returned
        // when the send throws IngestConnectionException.
        ICmdResponse cmdResponse = null;
        try {
            switch (senCmdType) {
                // eqx命令
                case "eqx":
                    // EQX and HFCP sent here go straight to the agent, with no collect status
                    // check and no entry in MsgDataMgr.
                    long startTime1 = System.currentTimeMillis();
                    cmdResponse = iNeAgent.sendEqx(cmd);
                    // Elapsed milliseconds are divided by 1000.0 for the log, so 1500 ms is logged
                    // as 1.5s.
                    long costTime1 = System.currentTimeMillis() - startTime1;
                    LOGGER.info("[Time Cost] ***** send EQX cmd {} cost {}s *****", cmd, costTime1 / THOUSAND);
                    break;
                case "hfcp":
                    long startTime3 = System.currentTimeMillis();
                    CommandConfig commandConfig3 = new CommandConfig();
                    // HFCP gets a fixed timeout of 900 and no save path here.
                    commandConfig3.setTimeout(900);
                    cmdResponse = iNeAgent.sendHfcp(cmd, commandConfig3);
                    long costTime3 = System.currentTimeMillis() - startTime3;
                    LOGGER.info("[Time Cost] ***** send HFCP cmd {} cost {}s *****", cmd, costTime3 / THOUSAND);
                    break;
                case "mml":
                case "cachemml":
                    // Both MML kinds go through the four-argument form with the MML collect file
                    // path, so they are status-checked and recorded.
                    cmdResponse = sendCmd(cmd, senCmdType, iNeAgent, FilePathConst.MML_COLLECT_FILE_PATH);
                    break;
                default:
                    LOGGER.error("[FAULT] Cmd {} is unknow type", cmd);
                    // An unknown type is never sent; the caller gets a FailedCmdResponse with code
                    // UNKNOW_TYPE rather than null.
                    cmdResponse = new FailedCmdResponse("UNKNOW_TYPE", "unknow cmd Type");
                    break;
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("Command collection failed. cmd {}", cmd);
        }
        return cmdResponse;
    }

    /**
     * 发送命令
     * @param cmd 命令
     * @param senCmdType 发送命令的类型 mml hfcp cachemml
     * @param iNeAgent iNeAgent
     * @param targetFilePath 命令结果保存的目录
     * @return ICmdResponse
     */
    public static ICmdResponse sendCmd(String cmd, String senCmdType, INeAgent iNeAgent, String targetFilePath) {
        ICmdResponse cmdResponse = null;
        // 发送命令前先判断采集状态，采集已停止则不发送命令
        if (CacheUtil.isCollectStatus(ContextCache.getInstance().getIContext())) {
            try {
                switch (senCmdType) {
                    case "mml":
                        long startTime2 = System.currentTimeMillis();
                        // Each command gets its own config with the target save path; its timeout
                        // comes from MMLCmdTimeOutConst by command name, and an unlisted command
                        // gets 0.
                        CommandConfig commandConfig2 = getCommandConfig(targetFilePath);
                        // 设置超时时间
                        setTimeout(commandConfig2, cmd);
                        cmdResponse = iNeAgent.sendMml(cmd, commandConfig2);
                        long costTime2 = System.currentTimeMillis() - startTime2;
                        LOGGER.info("[Time Cost] ***** send MML cmd {} cost {}s *****", cmd, costTime2 / THOUSAND);
                        break;
                    case "hfcp":
                        long startTime3 = System.currentTimeMillis();
                        CommandConfig commandConfig3 = getCommandConfig(targetFilePath);
                        // HFCP keeps the fixed 900 timeout but, unlike the three-argument form,
                        // saves to targetFilePath.
                        commandConfig3.setTimeout(900);
                        cmdResponse = iNeAgent.sendHfcp(cmd, commandConfig3);
                        long costTime3 = System.currentTimeMillis() - startTime3;
                        LOGGER.info("[Time Cost] ***** send HFCP cmd {} cost {}s *****", cmd, costTime3 / THOUSAND);
                        break;
                    case "cachemml":
                        long startTime = System.currentTimeMillis();
                        CommandConfig commandConfig = getCommandConfig(targetFilePath);
                        // 设置缓存使用时间是30分钟
                        commandConfig.setCacheValidTime(1800);
                        // Cached MML gets no per-command timeout, only the 1800-second cache
                        // validity and the save path.
                        cmdResponse = iNeAgent.sendMml(cmd, commandConfig);
                        long costTime = System.currentTimeMillis() - startTime;
                        LOGGER.info("[Time Cost] ***** send Common cmd {} cost {}s *****", cmd, costTime / THOUSAND);
                        break;
                    default:
                        LOGGER.error("[FAULT] Cmd {} is unknow type", cmd);
                        cmdResponse = new FailedCmdResponse("UNKNOW_TYPE", "unknow cmd Type");
                        break;
                }
            } catch (IngestConnectionException e) {
                // The exception leaves cmdResponse null, and that null response is still recorded
                // below with the command and target path.
                LOGGER.error("Command collection failed. cmd {}", cmd);
            }
        } else {
            // A stopped collection returns before the recording step, so nothing is added to
            // MsgDataMgr.
            LOGGER.info("common collect stop");
            return null;
        }
        // 将命令结果添加到缓存的MsgDataMgr中
        ContextCache.getInstance().getMsgDataMgr()
            .addMsgData(
                ResultChangeUtil.icmdResponseToMsgData(cmd, new CmdResultBean(targetFilePath, cmdResponse)));
        return cmdResponse;
    }

    /**
     * Sends one command asynchronously; its result comes to the callback.
     *
     * @param cmd cmd
     * @param cmdTypeEnum cmd type
     * @param iNeAgent ne agent
     * @param targetFilePath target file path
     * @param cmdCallBack cmd call back
     */
    public static void asyncSendCmd(String cmd, String cmdTypeEnum, INeAgent iNeAgent, String targetFilePath,
                                    SendCommandCallback cmdCallBack) throws StopCollectException {
        // Wraps the single command in a mutable list and sends it through the batch form, so the
        // stop check and the type rules are the same.
        List<String> cmdList = new ArrayList<>(Arrays.asList(cmd));
        asyncSendCmd(cmdList, cmdTypeEnum, iNeAgent, targetFilePath, cmdCallBack);
    }

    /**
     * Sends a batch of commands of one type asynchronously; each result comes to the callback.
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
        checkStopSignal();
        //set command timeout
        CommandConfig cmdConfig = new CommandConfig();
        // MML and EQX batches share this config, with timeout 1800 and an empty save path.
        cmdConfig.setTimeout(1800L);
        cmdConfig.setSavePath("");
        //send by command type
        switch (senCmdType) {
            case "mml":
                iNeAgent.asyncSendMml(cmdList, cmdConfig, cmdCallBack);
                break;
            case "hfcp":
                // HFCP is sent one command at a time, each with a new config that carries only
                // targetFilePath and no timeout, in place of the shared config.
                for (String cmd : cmdList) {
                    cmdConfig = getCommandConfig(targetFilePath);
                    iNeAgent.asyncSendHfcp(cmd, cmdConfig, cmdCallBack);
                }
                break;
            case "eqx":
                iNeAgent.asyncSendEqx(cmdList, cmdConfig, cmdCallBack);
                break;
            default:
                // An unknown type sends nothing and never calls the callback, and the caller gets
                // no exception.
                LOGGER.error("Cmd {} is unknown type", JSON.toJSONString(cmdList));
                break;
        }
    }

    /**
     * If Pipeline stop signal is true, throw {@link StopCollectException}
     */
    private static void checkStopSignal() throws StopCollectException {
        // The stop flag is keyed by the task, NE and collect item ids cached in ContextCache; when
        // it is set, the exception is thrown before any command is sent.
        ContextCache context = ContextCache.getInstance();
        String taskId = context.getTaskId();
        String neId = context.getNeId();
        String collectItemId = context.getCollectItemId();
        boolean stopSignal = TaskCache.getInstance().isStopCollect(taskId, neId, collectItemId);
        if (stopSignal) {
            String message = "current collect item " + collectItemId + "need to be stopped";
            throw new StopCollectException(message);
        }
    }

    private static CommandConfig getCommandConfig(String targetFilePath) {
        // A new config is made on each call, so settings on one command's config never carry over
        // to another.
        CommandConfig commandConfig = new CommandConfig();
        commandConfig.setSavePath(targetFilePath);
        return commandConfig;
    }

    /**
     * 获取到具体当前命令的超时时间
     * @param cmd 命令
     * @return long 超时时间
     */
    private static long getCommandTimeOut(String cmd) {
        long durationTime = 0;
        // 匹配出具体的mml命令
        Matcher matcher = RegexConst.CMD_REG.matcher(cmd);
        // Only the first match of RegexConst.CMD_REG is looked up; no match or an unlisted command
        // gives 0.
        if (matcher.find()) {
            // 取第一个匹配的命令查询超时时间
            String newCmd = matcher.group();
            Map<String, Long> timeOutCmdMap = MMLCmdTimeOutConst.getTimeOutCmdMap();
            if (timeOutCmdMap.containsKey(matcher.group())) {
                return timeOutCmdMap.get(newCmd);
            }
            return durationTime;
        }
        return durationTime;
    }

    /**
     * 设置超时时间
     * @param commandConfig 发送命令配置信息
     * @param cmd 发送的命令内容
     */
    private static void setTimeout(CommandConfig commandConfig, String cmd) {
        commandConfig.setTimeout(getCommandTimeOut(cmd));
        // :dbms-compare-all also gets a first frame timeout of 240 on top of its table timeout;
        // contains matches it anywhere in the command text.
        if (StringUtils.contains(cmd, ":dbms-compare-all")) {
            commandConfig.setFirstFrameTimeout(240L);
        }
    }
}
