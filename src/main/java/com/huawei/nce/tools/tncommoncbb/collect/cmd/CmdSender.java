/*
 * Sends commands to a network element through an INeAgent, either synchronously or asynchronously,
 * and records the outcome. Every public send first checks the stop signal in TaskCache for the
 * task, element and collect item held in ContextCache, and throws StopCollectExceptiopn if that
 * signal is set. The synchronous path runs getCmdResponse, which fills in the timeout and save
 * path. It then calls getResponse to dispatch by CmdTypeEnum, and handleCmdRes to write failures
 * or results through the CmdResultSaver in ContextCache. On both paths an IllegalStateException
 * from the agent becomes a StopCollectExceptiopn with code 512.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cmd;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.SendCommandCallback;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.TaskCache;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CmdTimeOutCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.CacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.DeviceTypeUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LogFileCollectUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CommandConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;

/**
 * 命令发送器类
 * 主要实现命令发送通用方法
 *
 */
public final class CmdSender {
    /**
     * Turns elapsed milliseconds into seconds for the cost logs; the double avoids integer
     * division, so 2500 ms logs as 2.5 s rather than 2.
     */
    private static final double THOUSAND = 1000.0;

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdSender.class);

    private CmdSender() {}

    /**
     * 发送命令，保存结果默认Res_All_Data.log中
     *
     * @param cmd 发送命令的字符窜
     * @param cmdTypeEnum 命令类型
     * @param iNeAgent 命令发送器接口
     * @return 格式化的命令返回对象
     */
    public static ICmdResponse sendCmd(String cmd, CmdTypeEnum cmdTypeEnum, INeAgent iNeAgent)
            throws StopCollectExceptiopn {
        // Delegates to the five-argument overload, so the stop check still runs; a fresh
        // CommandConfig has no timeout, so getCmdResponse applies 1800.
        return sendCmd(cmd, "Res_All_Data.log", cmdTypeEnum, iNeAgent, new CommandConfig());
    }

    /**
     * 发送命令，保存结果默认Res_All_Data.log中，可设置超时时间
     *
     * @param cmd 发送命令的字符窜
     * @param cmdTypeEnum 命令类型
     * @param iNeAgent 命令发送器接口
     * @param cmdConfig 命令超时信息
     * @return 格式化的命令返回对象
     */
    public static ICmdResponse sendCmd(String cmd, CmdTypeEnum cmdTypeEnum, INeAgent iNeAgent,
        CommandConfig cmdConfig) throws StopCollectExceptiopn {
        // Same default log file as above, but the caller's config is used; its timeout is kept
        // only if it is set and positive.
        return sendCmd(cmd, "Res_All_Data.log", cmdTypeEnum, iNeAgent, cmdConfig);
    }

    /**
     * 发送命令
     *
     * @param cmd 发送命令的字符窜
     * @param savePath 命令在目录中保存的位置
     * @param cmdTypeEnum 命令类型
     * @param iNeAgent 命令发送器接口
     * @return 格式化的命令返回对象
     */
    public static ICmdResponse sendCmd(String cmd, String savePath, CmdTypeEnum cmdTypeEnum, INeAgent iNeAgent)
            throws StopCollectExceptiopn {
        // The stop signal is checked before any config is touched, so a stopped collect item sends
        // nothing.
        checkStopSignal();
        return getCmdResponse(cmd, savePath, cmdTypeEnum, iNeAgent, new CommandConfig());
    }


    /**
     * 发送命令，传递命令超时信息
     *
     * @param cmd 发送命令的字符窜
     * @param savePath 命令在目录中保存的位置
     * @param cmdTypeEnum 命令类型
     * @param iNeAgent 命令发送器接口
     * @param cmdConfig 命令超时信息
     * @return 格式化的命令返回对象
     */
    public static ICmdResponse sendCmd(String cmd, String savePath, CmdTypeEnum cmdTypeEnum, INeAgent iNeAgent,
        CommandConfig cmdConfig) throws StopCollectExceptiopn {
        checkStopSignal();
        return getCmdResponse(cmd, savePath, cmdTypeEnum, iNeAgent, cmdConfig);
    }

    /**
     * 异步发送单条命令
     *
     * @param cmd 发送的cmd
     * @param savePath 结果的保存地址
     * @param cmdTypeEnum cmd类型
     * @param iNeAgent 命令发送器接口
     * @param cmdCallBack 命令发送回调类
     */
    public static void asyncSendCmd(String cmd, String savePath, CmdTypeEnum cmdTypeEnum, INeAgent iNeAgent,
        SendCommandCallback cmdCallBack) throws StopCollectExceptiopn {
        // Wraps the single command in a one-element list so both async overloads share one code
        // path.
        List<String> cmdList = new ArrayList<>(Arrays.asList(cmd));
        asyncSendCmd(cmdList, savePath, cmdTypeEnum, iNeAgent, cmdCallBack);
    }

    /**
     * 异步发送命令列表
     *
     * @param cmdList 发送的cmd集合
     * @param savePath 结果的保存地址
     * @param cmdTypeEnum cmd类型
     * @param iNeAgent 命令发送器接口
     * @param cmdCallBack 命令发送回调类
     */
    public static void asyncSendCmd(List<String> cmdList, String savePath, CmdTypeEnum cmdTypeEnum, INeAgent iNeAgent,
        SendCommandCallback cmdCallBack) throws StopCollectExceptiopn {
        checkStopSignal();

        // Async sends always start from 1800 and an empty save path, so results are not written by
        // this class and are left to the callback.
        CommandConfig cmdConfig = new CommandConfig();
        cmdConfig.setTimeout(1800L);
        setTimeoutByDevType(cmdConfig);
        cmdConfig.setSavePath("");

        try {
            // SSH has no async case and falls to default with any other type; it is logged,
            // nothing is sent and the callback is not called.
            switch (cmdTypeEnum) {
                case MML:
                    LoggerUtil.logOfCollectItem("send MML cmd {}", JSON.toJSONString(cmdList));
                    iNeAgent.asyncSendMml(cmdList, cmdConfig, cmdCallBack);
                    break;
                case HFCP:
                    // 已采集过的日志不再重复发送
                    for (String hfcpCmd : cmdList) {
                        // The duplicate check uses savePath, which is the same for every command
                        // in the list, so the whole list is either sent or skipped.
                        if (!CacheUtil.isLogCollected(savePath)) {
                            LoggerUtil.logOfCollectItem("send hfcp cmd {}", hfcpCmd);
                            iNeAgent.asyncSendHfcp(hfcpCmd, cmdConfig, cmdCallBack);
                        }
                    }
                    break;
                case EQX:
                    LoggerUtil.logOfCollectItem("send eqx cmd {}", JSON.toJSONString(cmdList));
                    iNeAgent.asyncSendEqx(cmdList, cmdConfig, cmdCallBack);
                    break;
                default:
                    LOGGER.error("Cmd {} is unknown type", JSON.toJSONString(cmdList));
                    break;
            }
        } catch (IllegalStateException e) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("Ne:{} execute failed since IllegalStateException, the error message is {}",
                    ContextCache.getInstance().getNeId(), e.getMessage());
            }
            String errorMessage = "WDM_I18N_PLUGIN_INNER_PROGRESS_ERROR";
            // The case-insensitive match on the agent's message picks the specific i18n key; any
            // other message gets the generic inner-error key.
            if (StringUtils.equalsIgnoreCase(e.getMessage(), "no available command sender")) {
                errorMessage = "WDM_I18N_NO_AVAILABLE_COMMAND_SENDER";
            }
            throw new StopCollectExceptiopn("512", errorMessage);
        }
    }

    /**
     * Sets the inter-frame timeout to 10 when DeviceTypeUtil.isForthPlatform() is true, otherwise
     * to 75; only the inter-frame value changes and the overall timeout is left as is.
     */
    private static void setTimeoutByDevType(CommandConfig cmdConfig) {
        if (DeviceTypeUtil.isForthPlatform()) {
            cmdConfig.setInterFrameTimeout(10L);
        } else {
            cmdConfig.setInterFrameTimeout(75L);
        }
    }

    /**
     * 发送并处理命令返回结果
     *
     * @param cmd 命令
     * @param savePath 结果保存到日志路径
     * @param cmdTypeEnum 命令类型 如MML， HFCP
     * @param iNeAgent INeAgent
     * @param cmdConfig 命令时间配置
     * @return 格式化的命令返回对象
     */
    public static ICmdResponse getCmdResponse(String cmd, String savePath, CmdTypeEnum cmdTypeEnum,
        INeAgent iNeAgent, CommandConfig cmdConfig) throws StopCollectExceptiopn {

        // Keeps a timeout already set on the caller's config, otherwise uses 1800, and overwrites
        // the save path. After this, a per-command entry in the timeout config (MML and EQX) can
        // still change the timeout.
        Long currentTimeout = cmdConfig.getTimeout();
        if (currentTimeout == null || currentTimeout <= 0L) {
            cmdConfig.setTimeout(1800L);
        }
        cmdConfig.setSavePath(savePath);

        // 发送命令
        LOGGER.info("try to send cmd {} with save path {}", cmd, savePath);
        // Both getResponse and handleCmdRes run inside the try; an IngestConnectionException is
        // not rethrown but turned into a response by CmdSendExceptionHandler, which is returned to
        // the caller.
        try {
            // 获取命令返回
            ICmdResponse cmdResponse = getResponse(cmd, savePath, cmdTypeEnum, iNeAgent, cmdConfig);

            // 命令结果处理
            handleCmdRes(cmd, cmdTypeEnum, cmdResponse, savePath);
            return cmdResponse;
        } catch (IngestConnectionException e) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("Cmd:{} of ne:{} execute failed since " +
                        "IngestConnectionException, the error message is {}, error code:{}",
                    cmd, ContextCache.getInstance().getNeId(), e.getMessage(), e.getErrorCode());
            }

            // 命令返回的异常处理
            return CmdSendExceptionHandler.handleCollectException(e);
        } catch (IllegalStateException e) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("Cmd:{} of ne:{} execute failed since IllegalStateException, the error message is {}",
                    cmd, ContextCache.getInstance().getNeId(), e.getMessage());
            }
            String errorMessage = "WDM_I18N_PLUGIN_INNER_PROGRESS_ERROR";
            if (StringUtils.equalsIgnoreCase(e.getMessage(), "no available command sender")) {
                errorMessage = "WDM_I18N_NO_AVAILABLE_COMMAND_SENDER";
            }
            // Mirrors the async path: the same message test and the same code 512, so callers see
            // one stop exception for an unusable agent.
            throw new StopCollectExceptiopn("512", errorMessage);
        }
    }

    /**
     * Dispatches on the command type and returns the agent's response, or a FailedCmdResponse when
     * the command is not sent.
     */
    private static ICmdResponse getResponse(String cmd, String savePath, CmdTypeEnum cmdTypeEnum,
        INeAgent iNeAgent, CommandConfig cmdConfig) {
        ICmdResponse cmdResponse;
        long startTime = System.currentTimeMillis();
        // Set again here because getCmdResponse is public and may receive a config that never went
        // through the async path.
        setTimeoutByDevType(cmdConfig);

        switch (cmdTypeEnum) {
            case MML:
                // Runs after the 1800 default is applied, so a matching entry in the timeout
                // config overrides both the default and any caller timeout.
                updateMmlCmdTimeOut(cmd, cmdConfig);
                cmdResponse = iNeAgent.sendMml(cmd, cmdConfig);
                long costTime = System.currentTimeMillis() - startTime;
                LOGGER.info("[Time_Cost] ***** send MML cmd {} cost {}s *****",
                    cmd, costTime / THOUSAND);
                break;
            case HFCP:
                // 已采集过的日志不再重复发送，直接返回失败结果
                String formatSavePath = LogFileCollectUtil.formatSavePath(savePath);
                cmdConfig.setSavePath(formatSavePath);
                if (CacheUtil.isLogCollected(formatSavePath)) {
                    // Status is false, so handleCmdRes records this as a failed command with code
                    // COLLECTED_DUPLICATE_LOG instead of sending it again.
                    cmdResponse = new FailedCmdResponse("COLLECTED_DUPLICATE_LOG", formatSavePath);
                } else {
                    cmdResponse = iNeAgent.sendHfcp(cmd, cmdConfig);
                }
                costTime = System.currentTimeMillis() - startTime;
                LOGGER.info("[Time_Cost] ***** send HFCP cmd {} cost {}s *****",
                        cmd, costTime / THOUSAND);
                break;
            case EQX:
                // Unlike MML, the whole EQX command string is the lookup key in the timeout
                // config, not a name extracted from it.
                updateCmdTimeOut(cmd, cmdConfig);
                cmdResponse = iNeAgent.sendEqx(cmd, cmdConfig);
                costTime = System.currentTimeMillis() - startTime;
                LOGGER.info("[Time_Cost] ***** send EQX cmd {} cost {}s *****",
                        cmd, costTime / THOUSAND);
                break;
            case SSH:
                // SSH is sent without cmdConfig, so neither the timeout nor the save path applies
                // to it.
                cmdResponse = iNeAgent.sendSsh(cmd);
                costTime = System.currentTimeMillis() - startTime;
                LOGGER.info("[Time_Cost] ***** send SSH cmd {} cost {}s *****",
                        cmd, costTime / THOUSAND);
                break;
            default:
                LOGGER.error("[FAULT] Cmd {} is unknow type", cmd);
                // An unknown type yields a failure response rather than an exception, so callers
                // still get a non-null result.
                cmdResponse = new FailedCmdResponse("UNKNOW_TYPE", "unknow cmd Type");
                break;
        }
        return cmdResponse;
    }

    /**
     * Writes a failure line, or a successful result when item files are enabled; a failed response
     * never reaches save.
     */
    private static void handleCmdRes(String cmd, CmdTypeEnum cmdTypeEnum, ICmdResponse cmdResponse,
        String savePath) {
        // 如果命令发送失败，记录错误码
        if (!cmdResponse.isStatus()) {
            String errorCode = cmdResponse.getErrorCode();
            String errorMsg = cmdResponse.getErrorMsg();
            IUtil iUtil = ContextCache.getInstance().getData().getIUtil();
            String errorInfo = String.format(Locale.ENGLISH,
                    "Command %s failed to be executed, the errorCode is:%s, the errorMsg is:%s.",
                    cmd, errorCode, errorMsg);
            // The error text is written only when an IUtil is present in the context, though the
            // saver itself is fetched separately; the blank entry after it separates entries in
            // the output.
            if (iUtil != null) {
                CmdResultSaver cmdResultSaver = ContextCache.getInstance().getData().getCmdResultSaver();
                cmdResultSaver.saveCustomizedInfo(errorInfo);
                cmdResultSaver.saveCustomizedInfo(" ");
            }
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("Cmd:{} of ne:{} execute failed, the error code is {}, the error message is {}.",
                    cmd, ContextCache.getInstance().getNeId(), errorCode, errorMsg);
            }
        } else if (ContextCache.getInstance().getData().isGenerateCollectItemFile()) {
            // 如果命令执行成功，并且已开启生成采集项文件，则执行该流程
            CmdResultSaver cmdResultSaver = ContextCache.getInstance().getData().getCmdResultSaver();
            // Runs only for a successful response and only when generating collect item files is
            // on; the response's HFS file path is passed along with the save path.
            cmdResultSaver.save(cmdTypeEnum, cmd, cmdResponse.getResult(), cmdResponse.getHfsFilePath(),
                    savePath);
        }
    }

    /**
     * 从mml命令中提取命令名，按命令超时配置更新命令的timeout值
     *
     * @param cmd String：命令
     * @param cmdConfig CommandConfig：命令配置
     */
    private static void updateMmlCmdTimeOut(String cmd, CommandConfig cmdConfig) {
        // The command name is capture group 1 of CMD_NAME_REG; if nothing matches, the timeout is
        // left unchanged.
        Matcher matcher = RegexConst.CMD_NAME_REG.matcher(cmd);
        if (matcher.find()) {
            String cmdName = matcher.group(1);
            updateCmdTimeOut(cmdName, cmdConfig);
        }
    }

    /**
     * 如果命令超时配置中包含该命令且配置值为数字，则将timeout值修改到命令中
     *
     * @param cmdName String：被修改的命令
     * @param cmdConfig CommandConfig：命令配置信息
     */
    private static void updateCmdTimeOut(String cmdName, CommandConfig cmdConfig) {
        Map<String, CmdTimeOutCfg> cmdTimeOutMap = ConfigManager.getInstance().getCmdTimeOutMap();
        if (cmdTimeOutMap != null && cmdTimeOutMap.containsKey(cmdName)) {
            CmdTimeOutCfg cmdTimeOutCfg = cmdTimeOutMap.get(cmdName);
            String timeOutInterval = cmdTimeOutCfg.getTimeOutInterval().trim();
            // The value is trimmed before the check, so " 90 " sets 90, while "1.5", "-1" or an
            // empty string leave the timeout unchanged.
            if (StringUtils.isNumeric(timeOutInterval)) {
                cmdConfig.setTimeout(Long.parseLong(timeOutInterval));
            }
        }
    }

    /**
     * 检查当前采集项任务信号，是否被设置为停止
     */
    private static void checkStopSignal() throws StopCollectExceptiopn {
        ContextCache context = ContextCache.getInstance();
        String taskId = context.getTaskId();
        String neId = context.getNeId();
        String collectItemId = context.getCollectItemId();

        // The stop flag is keyed by all three IDs, so stopping one collect item does not affect
        // others on the same element.
        boolean stopSignal = TaskCache.getInstance().isStopCollect(taskId, neId, collectItemId);
        if (stopSignal) {
            String message = "current collect item " + collectItemId + "need to be stopped";
            throw new StopCollectExceptiopn(message);
        }
    }
}
