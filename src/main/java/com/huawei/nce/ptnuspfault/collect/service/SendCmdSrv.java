/*
 * Sends MML commands to a network element through an agent for one collection context and records
 * the results in a MsgDataMgr. Each command and its echo go under the echo directory, and
 * collected log file paths go under the log directory. Every sendCmd call first checks whether the
 * task was stopped, then timestamps, sends and stores "<timestamp>command" with the output. A
 * connection exception is logged, recorded as an error echo and yields "", while a response with a
 * failed status aborts with ScriptExecuteException. checkCmdRes is a separate check on the
 * returned text, so passing it the "" from a connection error also ends in an exception.
 */
package com.huawei.nce.ptnuspfault.collect.service;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.ptnuspfault.collect.bean.ErrorCodeEnum;
import com.huawei.nce.ptnuspfault.collect.exception.ScriptExecuteException;
import com.huawei.nce.ptnuspfault.input.util.TaskUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CommandConfig;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgData;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 封装了发送命令服务与上传日志服务的类
 *
 */
public class SendCmdSrv {
    /**
     * 日志记录器
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SendCmdSrv.class);

    /**
     * 发送命令echo文件的目录
     */
    private static final String ECHO_PATH = "/cmd_echo";

    /**
     * 收集上来的日志文件的目录
     */
    private static final String LOG_PATH = "/log_file";

    /**
     * 匹配的回车换行的正则表达式
     */
    private static final String ENTER_REG = "\\r\\n";

    /**
     * 默认超时时间
     */
    private static final long DEFAULT_TIMEOUT = 1800L;

    /**
     * Collects echo and log entries for the whole collection; exposed through getMsgDataMgr.
     */
    private final MsgDataMgr msgDataMgr;

    private final INeAgent iNeAgent; // 网元agent，用于下发命令

    private final IContext iContext; // 采集上下文

    /**
     * The element's IP, used as the prefix of every log line from this instance.
     */
    private final String logTag;

    /**
     * 构造函数
     *
     * @param msgDataMgr msgDataMgr
     * @param iNeAgent iNeAgent
     * @param iContext iContext
     */
    public SendCmdSrv(MsgDataMgr msgDataMgr, INeAgent iNeAgent, IContext iContext) {
        this.msgDataMgr = msgDataMgr;
        this.iNeAgent = iNeAgent;
        this.iContext = iContext;
        // iContext.getNeInfo() must be non-null at construction, because the log tag is read from
        // it here.
        this.logTag = iContext.getNeInfo().getIp();
    }

    /**
     * 使用默认超时时间1800下发MML命令，并保存命令回显
     *
     * @param cmd 下发的命令
     * @return result
     */
    public String sendCmd(String cmd) {
        // A cache valid time of 0 is passed, and the timeout is DEFAULT_TIMEOUT in whatever unit
        // CommandConfig expects.
        CommandConfig commandConfig = new CommandConfig();
        commandConfig.setTimeout(DEFAULT_TIMEOUT);
        commandConfig.setCacheValidTime(0L);
        return sendCmd(cmd, commandConfig);
    }

    /**
     * 按指定的命令配置下发MML命令，并保存命令回显；命令执行失败时抛出异常
     *
     * @param cmd 下发的命令
     * @param commandConfigPara 命令配置类实例
     * @return result
     */
    public String sendCmd(String cmd, CommandConfig commandConfigPara) {
        // The stop check runs before each send, so a stop request takes effect at the next
        // command, not during one already running.
        checkStopSignal(iContext);

        // The timestamp is taken before sending, so it marks when the command was issued. It is
        // joined to the command with no separator, giving "<yyyy-MM-dd HH:mm:ss>CMD".
        final String dateNowStr = LocalDateTime.now()
                .format(DateTimeFormatter.ofPattern("<yyyy-MM-dd HH:mm:ss>", Locale.ENGLISH));
        ICmdResponse iCmdResponse;
        try {
            // iCmdResponse是SDK自带回响
            iCmdResponse = iNeAgent.sendMml(cmd, commandConfigPara);
        } catch (IngestConnectionException e) {
            LOGGER.error("{} sendMML {} error:", logTag, cmd, e);
            // The error text is stored in place of the output so the failed command still appears
            // in the echo file.
            msgDataMgr.addMsgData(new MsgData(dateNowStr + cmd, "sendMml error:IngestConnectionException",
                    "", ECHO_PATH));
            // The empty result lets collection go on; the failure surfaces only if the caller
            // checks the result, for example through checkCmdRes.
            return "";
        }
        // A response that reached the element but reports failure stops the whole collection,
        // unlike a connection error.
        if (!iCmdResponse.isStatus()) {
            LOGGER.error("{} sendMML {} error===>>>{}===>>>{}", logTag, cmd, iCmdResponse.getErrorCode(),
                    iCmdResponse.getErrorMsg());
            // 命令执行失败，中断采集
            throw new ScriptExecuteException(ErrorCodeEnum.PTN_USP_SEND_COMMAND_ERR);
        }

        // The same timestamped command key is used as in the error path, pairing each command with
        // its output in the echo file.
        msgDataMgr.addMsgData(new MsgData(dateNowStr + cmd, iCmdResponse.getResult(), "", ECHO_PATH));
        return iCmdResponse.getResult();
    }

    /**
     * 给msgDataMgr添加日志
     *
     * @param fileName 生成文件的原名，如：EQM_BRD
     * @param hfsFilePath 实际存储的路径，如：$ {CP_INSTALL_ROOT}/coll/MPU-101-EQM_BRD.log
     */
    public void loadHfsPath(String fileName, String hfsFilePath) {
        // Log entries carry no content, only the stored path, and are filed under LOG_PATH instead
        // of ECHO_PATH.
        msgDataMgr.addMsgData(new MsgData(fileName, "", hfsFilePath, LOG_PATH));
    }

    /**
     * 判断cmd命令回显中是否包含错误码
     *
     * @param cmd 下发的命令
     * @param cmdResponse 命令执行后的回显
     */
    public void checkCmdRes(String cmd, String cmdResponse) {
        // StringUtils.isEmpty covers both null and "", including the "" that sendCmd returns after
        // a connection error.
        if (StringUtils.isEmpty(cmdResponse)) {
            LOGGER.error("{} send {} error===>>>{}", this.logTag, cmd, "cmdResponse is null");
            throw new ScriptExecuteException(ErrorCodeEnum.PTN_USP_SEND_COMMAND_ERR);
        }
        // Only the text before the first CRLF is checked; without a CRLF the whole response is the
        // first line, and errors on later lines pass.
        String firstLine = cmdResponse.split(ENTER_REG)[0];
        // For example, "... failed! cmd:LSTBRD error:1001 timeout" matches, and group 1
        // "cmd:LSTBRD error:1001 timeout" is logged; the pattern is compiled again on every call.
        Matcher mError = Pattern.compile("failed! (cmd:\\w+ error:\\w+ \\w+)").matcher(firstLine);
        if (mError.find()) {
            LOGGER.error("{} send {} error===>>>{}", logTag, cmd, mError.group(1));
            throw new ScriptExecuteException(ErrorCodeEnum.PTN_USP_SEND_COMMAND_ERR);
        }
    }

    /**
     * 校验任务是否取消
     *
     * @param context context
     */
    public void checkStopSignal(IContext context) {
        // A stop is looked up by task ID, physical element ID and collect item name together.
        String taskId = context.getTaskId();
        String neId = context.getNeInfo().getPhyNeId();
        String collectItemId = context.getCollectItemName();
        boolean stopSignal = TaskUtil.getInstance().isStopCollect(taskId, neId, collectItemId);
        if (stopSignal) {
            LOGGER.error("{} Manually stopping {}-{}-{}", logTag, taskId, neId, collectItemId);
            throw new ScriptExecuteException(ErrorCodeEnum.PTN_USP_USER_STOP);
        }
    }

    public MsgDataMgr getMsgDataMgr() {
        return msgDataMgr;
    }
}
