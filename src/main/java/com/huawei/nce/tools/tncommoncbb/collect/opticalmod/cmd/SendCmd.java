package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.TaskCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSendExceptionHandler;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumConnectorErrorCode;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common.Common;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.CmdResultCacheUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CommandConfig;

import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;

/**
 * Sends MML commands to the network element with retries. Every send first checks whether the
 * collect task was stopped.
 */
public final class SendCmd {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SendCmd.class);
    private static final long HFCP_TIMEOUT = 1800L;

    private SendCmd() {
    }

    /**
     * Send cmd to host
     *
     * @param iNeAgent  utility class for sending commands to network element
     * @param cmd       command will be send
     * @return          command result received from network element
     */
    static ModuleCmdResult sendHostCmd(INeAgent iNeAgent, String cmd) throws PipelineTaskRunException {
        // sendCmd's status reflects only transport and retry. A reply matching HOST_CMD_FAILED is
        // marked as an error here, but its data is kept.
        ModuleCmdResult cmdResult = sendCmd(iNeAgent, "hostCmd", cmd);
        Matcher failMatch = RegexConst.HOST_CMD_FAILED.matcher(cmdResult.getCmdOprData());
        if (failMatch.find()) {
            cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        }
        return cmdResult;
    }

    /**
     * Send cmd to module
     *
     * @param iNeAgent  utility class for sending commands to network element
     * @param cmd       command will be send
     * @return          command result received from network element
     */
    public static ModuleCmdResult sendModuleCmd(INeAgent iNeAgent, String cmd) throws PipelineTaskRunException {
        return sendCmd(iNeAgent, "moduleCmd", cmd);
    }

    /**
     * send command to network element, retrying on failure
     *
     * @param iNeAgent  utility class for sending commands to network element
     * @param cmdType   command type, contains host or module
     * @param cmd       cmd will be send
     */
    private static ModuleCmdResult sendCmd(INeAgent iNeAgent, String cmdType, String cmd)
            throws PipelineTaskRunException, IngestConnectionException {
        // This default of error with empty data is returned when retries are exhausted or on a
        // connection error that is not rethrown.
        ModuleCmdResult cmdRst = new ModuleCmdResult();
        cmdRst.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        cmdRst.setCmdOprData("");

        // Checked once per call, before the first attempt, not between retries. A stopped task
        // raises PipelineTaskRunException with code "512".
        checkStopSignal();
        String cmdResult = "";
        int retryTime = 0;
        // At most 3 attempts. An attempt is used up both when the response status is false and
        // when the reply calls for a retry.
        final int retryTimes = 3;
        try {
            while (retryTime < retryTimes) {
                ICmdResponse iCmdResponse = iNeAgent.sendMml(cmd);
                if (iCmdResponse.isStatus()) {
                    cmdResult = iCmdResponse.getResult();
                    LOGGER.info("sendCmd cmdResult {}",cmdResult);
                    // Every reply with a true status is cached, including replies that will be
                    // retried. A new cache object is opened and closed for each attempt.
                    CmdResultCacheUtil cacheUtil = new CmdResultCacheUtil();
                    cacheUtil.save(cmd, cmdResult ,iCmdResponse.getHfsFilePath());
                    cacheUtil.close();
                    boolean flag = isRetrySendCmd(cmdType, cmdResult, cmd);
                    // Breaking here leaves retryTime below 3, which the check after the loop uses
                    // to tell success from exhaustion.
                    if (!flag) {
                        break;
                    }
                }
                retryTime++;
            }
        } catch (IngestConnectionException e) {
            String errorCode = e.getErrorCode();
            if(LOGGER.isErrorEnabled()) {
                LOGGER.error("Cmd:{} execute failed since IngestConnectionException, " +
                        "the error message is {}, error code:{}", cmd, e.getMessage() ,e.getErrorCode());
            }
            EnumConnectorErrorCode enumConnectorErrorCode = EnumConnectorErrorCode.valueOfErrorCode(errorCode);
            // Error codes accepted by checkCollectionErrorCode propagate to the caller. Other
            // codes become an ordinary error result.
            if (CmdSendExceptionHandler.checkCollectionErrorCode(enumConnectorErrorCode)) {
                throw e;
            } else {
                return cmdRst;
            }
        }

        // retryTime reaches 3 only when every attempt failed or kept asking for a retry. The last
        // reply text is then discarded.
        if (retryTime >= retryTimes) {
            LOGGER.error("Retry to send command:{} times:{} failed.", cmd, retryTime);
            return cmdRst;
        }

        cmdRst.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        cmdRst.setCmdOprData(cmdResult);
        return cmdRst;
    }

    /**
     * check if can retry send command to network element
     *
     * @param cmdType   command type
     * @param cmdResult command echo from network element
     * @param cmd       command
     * @return if can send command again   , return true
     */
    private static boolean isRetrySendCmd(String cmdType, String cmdResult, String cmd) {
        // Host reply without "failed" is final. A "failed" reply matching the known failure or
        // exception patterns is also final; sendHostCmd then marks it as an error. Any other
        // "failed" reply is retried.
        if (StringUtils.equalsIgnoreCase(cmdType, "hostCmd")) {
            if (!StringUtils.containsIgnoreCase(cmdResult, "failed")) {
                return false;
            }
            Matcher failMatch = RegexConst.HOST_CMD_FAILED.matcher(cmdResult);
            Matcher exceptMatch = RegexConst.HOST_CMD_FAILED_EXCEPT.matcher(cmdResult);
            if (failMatch.find() || exceptMatch.find()) {
                return false;
            } else {
                LOGGER.debug("Host command:{} echo:{} error.", cmd, cmdResult);
                if (StringUtils.containsIgnoreCase(cmdResult, "NSERR_SFTM_CONFLICT_BDINFO")) {
                    // A board info conflict waits via sleepTime(90) before the next attempt.
                    Common.sleepTime(90);
                }
                return true;
            }
        } else {
            // Module replies are checked for "fail", which is broader than the host check for
            // "failed". A timeout on a log upload status command is final and not retried.
            if (StringUtils.containsIgnoreCase(cmdResult, "fail")) {
                Matcher cmdLogUploadSts = RegexConst.BOARD_CMD_LOG_UPLOAD_STS.matcher(cmd);
                if (cmdLogUploadSts.find() &&
                        StringUtils.containsIgnoreCase(cmdResult, "CMD_EXECUTE_TIMEOUT")) {
                    return false;
                }
                LOGGER.debug("Module command:{} echo:{} error.", cmd, cmdResult);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * upload file from network element to server
     *
     * @param iNeAgent  utility class for sending commands to network element
     * @param file      file name will be upload
     * @param savePath  path on server will save file
     */
    public static ICmdResponse uploadFileByHfcp(INeAgent iNeAgent, String file, String savePath)
            throws IngestConnectionException {
        CommandConfig cmdConfig = new CommandConfig();
        cmdConfig.setTimeout(HFCP_TIMEOUT);
        cmdConfig.setSavePath(savePath);
        return iNeAgent.sendHfcp(file, cmdConfig);
    }

    /**
     * check if current collect task is stopped
     *
     * @throws PipelineTaskRunException : PipelineTaskRunException
     */
    private static void checkStopSignal() throws PipelineTaskRunException {
        ContextCache context = ContextCache.getInstance();
        String taskId = context.getTaskId();
        String neId = context.getNeId();
        String collectItemId = context.getCollectItemId();
        boolean stopSignal = TaskCache.getInstance().isStopCollect(taskId, neId, collectItemId);
        if (stopSignal) {
            String message = "current collect item " + collectItemId + "need to be stopped";
            throw new PipelineTaskRunException("512", message);
        }
    }
}
