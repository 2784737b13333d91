package com.huawei.nce.ptnvrpfault.collect.vrp.common.util;

import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.AcousticHornException;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.ErrorCatalog;
import com.huawei.nce.ptnvrpfault.input.util.TaskUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CommandConfig;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.InteractionServiceInstance;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgData;

import java.text.MessageFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * vrp common util
 *
 */
public final class CmdUtil {
    /**
     * cmd:return
     */
    public static final String CMD_RETURN = "return";

    /**
     * cmd:system-view
     */
    public static final String CMD_SYSTEM = "system-view";

    /**
     * view-cmd:diagnose
     */
    public static final String CMD_DIAGNOSE = "diagnose";

    /**
     * view-cmd: alarm
     */
    public static final String CMD_ALARM = "alarm";

    /**
     * timeout 时间(30min)
     */
    public static final long TIMEOUT_HALFHOUR = 30 * 60;

    /**
     * timeout 时间(5min)
     */
    public static final long TIMEOUT_FIVE_MINUTE = 5 * 60;

    /**
     * Allowed gap between output frames, in seconds. Only the SSH path used for gateway NEs sets
     * it.
     */
    private static final long INTER_FRAME_TIMEOUT = 75;

    /**
     * Wait for the first output frame, 5 * 60 = 300 seconds. Ordinary SSH commands also use it as
     * their overall timeout.
     */
    private static final long FIRST_FRAME_TIMEOUT = 5 * 60;

    private CmdUtil() {
    }

    /**
     * 构造留证文件
     *
     * @param command cmd
     * @param response vrp 响应内容
     * @param prefix /cmd_echo 或者 /log_file
     * @return middle result msg data
     */
    public static MsgData buildMsgData(String command, ICmdResponse response, String prefix) {
        // The timestamp goes in angle brackets on its own line above the command, using the
        // platform line separator.
        String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("<yyyy-MM-dd HH:mm:ss>",
                Locale.ENGLISH));
        String commandWithTime = time + System.getProperty("line.separator") + command;
        MsgData msgData;
        // Exactly one of result text and file path is recorded. If the agent stored the output as
        // a file, only its path is kept and the inline result is left empty.
        if (StringUtils.isNotEmpty(response.getHfsFilePath())) {
            msgData = new MsgData(commandWithTime, "", response.getHfsFilePath(), prefix);
        } else {
            msgData = new MsgData(commandWithTime, response.getResult(), "", prefix);
        }
        return msgData;
    }

    /**
     * send by cmd and record vrp raw
     *
     * @param iContext task context
     * @param iNeAgent vrp channel
     * @param cmd vrp cmd
     * @return response result
     */
    public static String sendCmdOnVrp(IContext iContext, INeAgent iNeAgent, String cmd) {
        NeBaseInfo neInfo = iContext.getNeInfo();
        // A failed send throws before anything is recorded, so failed commands leave no echo
        // record.
        ICmdResponse iCmdResponse = sendCmdOnVrpNotRecord(iContext, iNeAgent, cmd);
        InteractionServiceInstance.getInstance()
                .getMsgDataMgr(neInfo.getUuid())
                .addMsgData(buildMsgData(cmd, iCmdResponse, "/cmd_echo"));
        return iCmdResponse.getResult();
    }

    /**
     * send by cmd, not record vrp raw
     *
     * @param iContext task context
     * @param iNeAgent vrp channel
     * @param cmd vrp cmd
     * @return ICmdResponse
     */
    public static ICmdResponse sendCmdOnVrpNotRecord(IContext iContext, INeAgent iNeAgent, String cmd) {
        // The stop check runs before every command, so a stop request ends the sequence at the
        // next command by throwing.
        checkStopSignal(iContext);
        NeBaseInfo neInfo = iContext.getNeInfo();
        ICmdResponse iCmdResponse;
        // Gateway NEs go over SSH with explicit frame timeouts. Other NEs use sendEqx with its
        // default settings.
        if (neInfo.getGateWayFlag()) {
            CommandConfig commandConfig = new CommandConfig();
            commandConfig.setFirstFrameTimeout(FIRST_FRAME_TIMEOUT);
            commandConfig.setInterFrameTimeout(INTER_FRAME_TIMEOUT);
            commandConfig.setTimeout(FIRST_FRAME_TIMEOUT);
            iCmdResponse = iNeAgent.sendSsh(cmd, commandConfig);
        } else {
            iCmdResponse = iNeAgent.sendEqx(cmd);
        }
        // Any unsuccessful response becomes an exception, so callers never receive a failed
        // response from this method.
        if (!iCmdResponse.isStatus()) {
            String msg = MessageFormat.format(ErrorCatalog.CMD_SEND_ERROR.toString(),
                    neInfo.getSysname(),
                    neInfo.getGateWayFlag(),
                    iCmdResponse.getErrorCode(),
                    iCmdResponse.getErrorMsg());
            throw new AcousticHornException(msg);
        }
        return iCmdResponse;
    }

    /**
     * 执行长命令，超时时间设置为 1800s
     *
     * @param iContext task context
     * @param iNeAgent vrp channel
     * @param cmd vrp cmd
     * @return response result
     */
    public static String sendCmdOnVrpTimeOut(IContext iContext, INeAgent iNeAgent, String cmd) {
        // There is no stop check here, so a stop request does not prevent a long command from
        // being sent.
        NeBaseInfo neInfo = iContext.getNeInfo();
        CommandConfig commandConfig = new CommandConfig();
        // 30 * 60 = 1800 seconds overall on both channels. Only the SSH branch also gets frame
        // timeouts.
        commandConfig.setTimeout(TIMEOUT_HALFHOUR);
        ICmdResponse iCmdResponse;
        if (!neInfo.getGateWayFlag()) {
            iCmdResponse = iNeAgent.sendEqx(cmd, commandConfig);
        } else {
            commandConfig.setFirstFrameTimeout(FIRST_FRAME_TIMEOUT);
            commandConfig.setInterFrameTimeout(INTER_FRAME_TIMEOUT);
            iCmdResponse = iNeAgent.sendSsh(cmd, commandConfig);
        }
        // Failure throws before the record is added, so only successful long commands are
        // recorded.
        if (!iCmdResponse.isStatus()) {
            String msg = MessageFormat.format(ErrorCatalog.CMD_SEND_LONG_ERROR.toString(), neInfo.getSysname(),
                    neInfo.getGateWayFlag(), iCmdResponse.getErrorCode(), iCmdResponse.getErrorMsg());
            throw new AcousticHornException(msg);
        }
        // 添加中间结果文件
        InteractionServiceInstance.getInstance()
                .getMsgDataMgr(neInfo.getUuid())
                .addMsgData(buildMsgData(cmd, iCmdResponse, "/cmd_echo"));
        return iCmdResponse.getResult();
    }

    /**
     * send sftp, download file and record it
     *
     * @param iContext task context
     * @param iNeAgent vrp channel
     * @param fileName vrp file name
     * @param commandConfig command config
     * @return ICmdResponse
     */
    public static ICmdResponse sendSftp(IContext iContext, INeAgent iNeAgent, String fileName,
        CommandConfig commandConfig) {
        // The response is recorded whatever its status and failure is not raised here, so the
        // caller must check isStatus.
        ICmdResponse iCmdResponse = iNeAgent.sendSftp(fileName, commandConfig);
        InteractionServiceInstance.getInstance()
                .getMsgDataMgr(iContext.getNeInfo().getUuid())
                .addMsgData(buildMsgData(fileName, iCmdResponse, "/log_file"));
        return iCmdResponse;
    }

    /**
     * send hftp, download file and record it
     *
     * @param iContext task context
     * @param iNeAgent vrp channel
     * @param fileName vrp file name
     * @param commandConfig command config
     * @return ICmdResponse
     */
    public static ICmdResponse sendHftp(IContext iContext, INeAgent iNeAgent, String fileName,
        CommandConfig commandConfig) {
        ICmdResponse iCmdResponse = iNeAgent.sendHftp(fileName, commandConfig);
        InteractionServiceInstance.getInstance()
                .getMsgDataMgr(iContext.getNeInfo().getUuid())
                .addMsgData(buildMsgData(fileName, iCmdResponse, "/log_file"));
        return iCmdResponse;
    }

    /**
     * 进入对应的模式
     *
     * @param iContext task context
     * @param iNeAgent vrp channel
     * @param view view
     */
    public static void enterRightView(IContext iContext, INeAgent iNeAgent, String view) {
        // Any other value, including null, only sends "return" and leaves the session in user
        // view.
        if (CMD_SYSTEM.equals(view)) {
            enterSystemView(iContext, iNeAgent);
        } else if (CMD_DIAGNOSE.equals(view)) {
            enterDiagnoseView(iContext, iNeAgent);
        } else if (CMD_ALARM.equals(view)) {
            enterAlarmView(iContext, iNeAgent);
        } else {
            sendCmdOnVrp(iContext, iNeAgent, CMD_RETURN);
        }
    }

    /**
     * 进入系统视图模式
     *
     * @param iContext task context
     * @param iNeAgent vrp channel
     */
    public static void enterSystemView(IContext iContext, INeAgent iNeAgent) {
        // Starting with "return" makes system-view run from user view whatever view the session
        // was in.
        sendCmdOnVrp(iContext, iNeAgent, CMD_RETURN);
        sendCmdOnVrp(iContext, iNeAgent, CMD_SYSTEM);
    }

    /**
     * user视图下，进入系统视图模式
     *
     * @param iContext task context
     * @param iNeAgent vrp channel
     */
    public static void enterSystemViewFromUser(IContext iContext, INeAgent iNeAgent) {
        // Sends no "return"; the session must already be in user view.
        sendCmdOnVrp(iContext, iNeAgent, CMD_SYSTEM);
    }

    /**
     * system视图下，进入诊断模式
     *
     * @param iContext task context
     * @param iNeAgent vrp channel
     */
    public static void enterDiagnoseViewFromSystem(IContext iContext, INeAgent iNeAgent) {
        // The session must already be in system view.
        sendCmdOnVrp(iContext, iNeAgent, CMD_DIAGNOSE);
    }

    /**
     * user视图下，进入诊断模式
     *
     * @param iContext task context
     * @param iNeAgent vrp channel
     */
    public static void enterDiagnoseViewFromUser(IContext iContext, INeAgent iNeAgent) {
        // The session must already be in user view.
        sendCmdOnVrp(iContext, iNeAgent, CMD_SYSTEM);
        sendCmdOnVrp(iContext, iNeAgent, CMD_DIAGNOSE);
    }

    /**
     * 进入诊断视图模式
     *
     * @param iContext task context
     * @param iNeAgent vrp channel
     */
    public static void enterDiagnoseView(IContext iContext, INeAgent iNeAgent) {
        // Each step throws on failure, so a later view command is never sent after an earlier one
        // fails.
        sendCmdOnVrp(iContext, iNeAgent, CMD_RETURN);
        sendCmdOnVrp(iContext, iNeAgent, CMD_SYSTEM);
        sendCmdOnVrp(iContext, iNeAgent, CMD_DIAGNOSE);
    }

    /**
     * 进入告警视图模式
     *
     * @param iContext task context
     * @param iNeAgent vrp channel
     */
    public static void enterAlarmView(IContext iContext, INeAgent iNeAgent) {
        sendCmdOnVrp(iContext, iNeAgent, CMD_RETURN);
        sendCmdOnVrp(iContext, iNeAgent, CMD_SYSTEM);
        sendCmdOnVrp(iContext, iNeAgent, CMD_ALARM);
    }

    /**
     * 进入用户视图模式
     *
     * @param iContext task context
     * @param iNeAgent vrp channel
     */
    public static void enterUserView(IContext iContext, INeAgent iNeAgent) {
        sendCmdOnVrp(iContext, iNeAgent, CMD_RETURN);
    }

    /**
     * send cmd list
     *
     * @param iContext task context
     * @param iNeAgent vrp channel
     * @param cmdVos cmd list
     */
    public static void sendCmdOnVrpGroup(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVos) {
        // Commands go in list order. The first failure throws and the rest are not sent.
        cmdVos.forEach(cmdVo -> sendCmdOnVrp(iContext, iNeAgent, cmdVo.getCmd()));
    }

    /**
     * 检查任务中断信号
     *
     * @param context context
     */
    public static void checkStopSignal(IContext context) {
        String taskId = context.getTaskId();
        String neId = context.getNeInfo().getPhyNeId();
        String collectItemId = context.getCollectItemName();
        // The stop flag is looked up by task id, physical NE id and collect item name.
        boolean stopSignal = TaskUtil.getInstance().isStopCollect(taskId, neId, collectItemId);
        if (stopSignal) {
            String message = "current collect item " + collectItemId + " need to be stopped";
            NeBaseInfo neInfo = context.getNeInfo();
            String msg = MessageFormat.format(ErrorCatalog.CMD_STOP_SEND_ERROR.toString(), neInfo.getSysname(),
                    neInfo.getGateWayFlag(), message);
            // Stopping throws the same exception type as a send failure, so callers cannot tell
            // them apart by type.
            throw new AcousticHornException(msg);
        }
    }
}
