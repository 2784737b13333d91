package com.huawei.nce.inspectan.base;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.SSHCommandConfig;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.cache.TaskCache;
import com.huawei.nce.inspectan.util.CollectScriptUtil;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.InteractionServiceInstance;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgData;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;

import java.util.Locale;

/**
 * <p>Abstract class for collect item, supports common method of sending asynchronous command</p>
 *
 */
public abstract class AbsCollectItem implements ICollectScript {
    /**
     * logger
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AbsCollectItem.class);

    /**
     * logger info
     */
    private static final String COLLECT_SCRIPT_LOGGER_INFO = "{}: taskId: {}, collectItem: {}, neUUID: {}, neIp: {}";

    /**
     * script response
     */
    protected final ScriptResponse scriptResponse = new ScriptResponse();

    /**
     * inspectAN context
     */
    protected IContext context;

    /**
     * neAgent
     */
    protected INeAgent agent;


    /**
     * save MsgData information for echo result source
     *
     * @param scriptResponse context
     * @param cmd            command
     * @param icontext       context
     * @param response       echo result
     */
    public static void setEcho(ScriptResponse scriptResponse, String cmd, IContext icontext, String response) {
        // Appends this echo to the per-NE message store keyed by the NE UUID, then serializes
        // every message stored so far, so cmdEchoInfo always holds the whole echo history for that
        // NE, not only this command.
        MsgData msgData = new MsgData(cmd, response, "",
                "/cmd_echo");
        MsgDataMgr msgDataMgr = InteractionServiceInstance.getInstance().getMsgDataMgr(icontext.getNeInfo().getUuid());
        msgDataMgr.addMsgData(msgData);
        scriptResponse.setCmdEchoInfo(JSON.toJSONString(msgDataMgr.getMsgDatas()));
    }

    /**
     * save MsgData information for echo result source
     *
     * @param cmd      command
     * @param response echo result
     */
    public void setEcho(String cmd, String response) {
        MsgData msgData = new MsgData(cmd, response, "",
                "/cmd_echo");
        // Reads the context stored by run(), so it must only be called after run() has started;
        // otherwise context is still null.
        MsgDataMgr msgDataMgr = InteractionServiceInstance.getInstance().getMsgDataMgr(context.getNeInfo().getUuid());
        msgDataMgr.addMsgData(msgData);
        scriptResponse.setCmdEchoInfo(JSON.toJSONString(msgDataMgr.getMsgDatas()));
    }


    /**
     * <p>
     * Parse SSHCommandConfig from Arguments String
     * example:"-c 60"
     * <br> -c: command timeout
     * <br> -i: wait timeout after received a new frame
     * <br> -m: is weirdly return result，and value is 1, wait log end with return end tag.
     * is weirdly return result，and value is 2, return result directly when received a match result
     * other values keep the default action
     * <br> -d: command timeout as well, the larger of -c and -d is used
     * <br> -p: the end pattern of the response
     * </p>
     *
     * @param arguments Arguments String
     * @return SSHCommandConfig
     */
    public static SSHCommandConfig parseSSHCommandConfig(String arguments) {
        // Defaults when no flag is given: command timeout 30, inter-frame timeout 10, expired time
        // 5, and a placeholder end pattern.
        long cmdSendTimeout = 30;
        long interFrameTimeout = 10;
        // how long we think the weirdly return is unusually when received no frame response
        long cmdExpiredTime = 5;
        // the pattern of received response frame to stop weirdly return
        String endpattern = "Nothing Really Matters to me";
        // Every token is visited, values included; a value is ignored unless it spells a flag
        // itself. A flag in last position throws ArrayIndexOutOfBoundsException, and a non-numeric
        // value throws NumberFormatException.
        String[] ary = arguments.split("\\s+");
        for (int i = 0; i < ary.length; i++) {
            switch (ary[i]) {
                case "-c":
                case "-d":
                    // -c and -d can only raise the timeout, never lower it below 30. For example,
                    // "-c 10" keeps 30, and "-c 40 -d 50" gives 50.
                    long ret = Long.parseLong(ary[i + 1]);
                    if (cmdSendTimeout < ret) {
                        cmdSendTimeout = ret;
                    }
                    break;
                case "-i":
                    interFrameTimeout = Long.parseLong(ary[i + 1]);
                    break;
                case "-m":
                    ret = Long.parseLong(ary[i + 1]);
                    // -m 2 sets expired time to 0 and -m 1 sets it to 20; any other value keeps 5.
                    if (ret == 2) {
                        cmdExpiredTime = 0;
                    }
                    if (ret == 1) {
                        cmdExpiredTime = 20;
                    }
                    break;
                case "-p":
                    // The pattern is a single whitespace-split token, so it cannot contain spaces.
                    endpattern = ary[i + 1];
                    break;
                default:
                    break;
            }
        }
        return new SSHCommandConfig(cmdSendTimeout, interFrameTimeout, cmdExpiredTime, endpattern);
    }

    /**
     * execute business implementation
     *
     * @throws SendFailException        send command exception
     * @throws StopCollectExceptiopn unnecessary business collect, default implement is unneeded collect the business
     */
    public abstract void execute() throws SendFailException, StopCollectExceptiopn;

    /**
     * echo sshCommand, and return result of collector
     *
     * @param context  collect context
     * @param agent    neAgent
     * @param iUtil util
     * @return json
     */
    @Override
    public ScriptResponse run(IContext context, INeAgent agent, IUtil iUtil) {
        // Stored first because execute(), setEcho(cmd, response) and sendAsyncCmdWeirdly read
        // these fields.
        this.context = context;
        this.agent = agent;
        // Resets the cached current collect item for this task, NE and item before any command is
        // sent.
        TaskCache.getInstance().clearCurrentCollectItem(context.getTaskId(), context.getNeInfo().getPhyNeId(),
                context.getCollectItemName());
        try {
            execute();
        } catch (SendFailException e) {
            // A send failure becomes SEND_COMMAND_FAIL on the shared response, which
            // ScriptResponseExpChecker lets through rather than failing the pipeline.
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg("Send command failed: " + e.getMessage());
            return scriptResponse;
        } catch (StopCollectExceptiopn stopCollectExceptiopn) {
            // A stop returns the response built by CollectScriptUtil instead of scriptResponse.
            return CollectScriptUtil.getStopResponse(stopCollectExceptiopn, context);
        }

        // On normal completion the error code is whatever execute() or its helpers left on
        // scriptResponse.
        return scriptResponse;
    }

    /**
     * service stop, default implement is unneeded stop
     *
     * @param context context
     * @return ScriptResponse
     */
    @Override
    public ScriptResponse stop(IContext context) {
        // Returns a fresh empty response; there is nothing to cancel here.
        return new ScriptResponse();
    }

    /**
     * logger the info of log content
     *
     * @param logger     logger
     * @param logContent log content
     * @param context    context
     */
    public void logInfo(Logger logger, String logContent, IContext context) {
        logger.info(COLLECT_SCRIPT_LOGGER_INFO, logContent, context.getTaskId(), context.getCollectItemName(),
                context.getNeInfo().getUuid(), context.getNeInfo().getIp());
    }


    /**
     * unsealed sendAsyncCmdWeirdly
     *
     * @param cmd     cmd
     * @param argsStr argsStr
     * @return echo value
     * @throws SendFailException exception
     */
    protected String sendAsyncCmdWeirdly(String cmd, String argsStr) throws SendFailException {
        // Returns null when the connection fails, with the error recorded on scriptResponse.
        // SendFailException is not caught and still propagates.
        String retStr = null;
        StringBuilder sb = new StringBuilder();
        try {
            String interaction = dispatchAsyncSSHWeirdly(cmd, argsStr);
            sb.append(interaction);
            retStr = sb.toString();

            LOGGER.info("[cmd]=({}) -> [echo]=({})", cmd, retStr);
        } catch (IngestConnectionException e) {
            LOGGER.error("dispatchAsyncSSHWeirdly failed !", e);
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
        return retStr;

    }


    /**
     * dispatchAsyncSSHWeirdly
     *
     * @param cmd     cmd
     * @param argsStr argsStr
     * @return echo
     * @throws SendFailException send failed
     */
    private String dispatchAsyncSSHWeirdly(String cmd, String argsStr) throws SendFailException {
        SSHCommandConfig cmdConfig = parseSSHCommandConfig(argsStr);
        ICmdResponse response = agent.sendAsyncSSHWeirdly(cmd, cmdConfig);
        // The status is checked before anything is logged, so a failed send raises without dumping
        // the HFS path.
        if (!response.isStatus()) {
            // Locale.ROOT keeps the message format independent of the platform locale.
            String msg = String.format(Locale.ROOT, "Ne[%s] send command [%s] failed", context.getNeInfo().getIp(),
                    cmd);
            throw new SendFailException(msg);
        }

        LOGGER.info("dump ICmdResponse, HfsFilePath={}, ErrorMsg={}", response.getHfsFilePath(),
                response.getErrorMsg());
        return response.getResult();
    }


}
