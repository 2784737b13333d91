/*
 * Sends SSH commands and SFTP downloads through the NE agent and records each outcome in the
 * caller's MsgDataMgr, which V5ControlAbstract.run serializes. Command echoes go under
 * "/cmd_echo", keyed by the send timestamp plus the command. Downloaded files go under "/log_file"
 * with their stored file path. A connection failure on a command is recorded and returned as text.
 * A false status throws V5ExecuteException, and so does any download connection error whose code
 * is not "102" or "107"; either one ends the list helpers at that element.
 */
package com.huawei.nce.ptnvrpfault.collect.v5.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.ptnvrpfault.collect.v5.bean.V5ErrorCodeEnum;
import com.huawei.nce.ptnvrpfault.collect.v5.bean.V5ExecuteException;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CommandConfig;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgData;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 命令执行工具类
 * 
 */
public final class V5CommandUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(V5CommandUtil.class);

    private static final long DEFAULT_TIMEOUT = 1800L;

    private V5CommandUtil() {

    }

    /**
     * SSH 命令;
     *
     * @param cmd 命令
     * @return SSH 命令执行结果
     */
    public static String sendSSH(MsgDataMgr msgDataMgr, String cmd, INeAgent iNeAgent) {
        CommandConfig commandConfig = new CommandConfig();
        // Sets a cache valid time of zero along with the default timeout; callers that need other
        // settings use the four-argument overload.
        commandConfig.setTimeout(DEFAULT_TIMEOUT);
        commandConfig.setCacheValidTime(0L);
        return sendSSH(msgDataMgr, cmd, iNeAgent, commandConfig);
    }

    /**
     * SSH 命令;
     *
     * @param cmd 命令
     * @return SSH 命令执行结果
     */
    public static String sendSSH(MsgDataMgr msgDataMgr, String cmd, INeAgent iNeAgent, CommandConfig cmdCfg) {
        // The timestamp is taken before sending, so it marks when the command was issued. It
        // prefixes the command to form the record key.
        String dateNowStr = new SimpleDateFormat("<yyyy-MM-dd HH:mm:ss>", Locale.ENGLISH).format(new Date());
        ICmdResponse iCmdResponse;
        try {
            iCmdResponse = iNeAgent.sendSsh(cmd, cmdCfg);
        } catch (IngestConnectionException e) {
            LOGGER.error("sendSSH {} error", cmd, e);
            // This failure is not thrown. The caller gets this fixed text as the command output,
            // so a parser such as getFileList finds no matching rows in it.
            String errorStr = "sendSSH error:IngestConnectionException";
            msgDataMgr.addMsgData(new MsgData(dateNowStr + cmd, errorStr,
                    "", "/cmd_echo"));
            return errorStr;
        }

        if (!iCmdResponse.isStatus()) {
            LOGGER.error("send {} error===>>>{}===>>>{}", cmd, iCmdResponse.getErrorCode(), iCmdResponse.getErrorMsg());
            // Nothing is recorded for a command whose response status is false.
            throw new V5ExecuteException(V5ErrorCodeEnum.PTN_V5_SEND_COMMAND_ERR);
        }

        String cmdResStr = iCmdResponse.getResult();
        msgDataMgr.addMsgData(new MsgData(dateNowStr + cmd, cmdResStr, "", "/cmd_echo"));
        LOGGER.error("================>>>>>{}===>>>{}", cmd, cmdResStr);

        return cmdResStr;
    }

    /**
     * 列表中的命令批量发送
     * 
     * @param cmdList
     */
    public static void sendSSHList(MsgDataMgr msgDataMgr, List<String> cmdList, INeAgent iNeAgent) {
        for (String cmd : cmdList) {
            sendSSH(msgDataMgr, cmd, iNeAgent);
        }
    }

    /**
     * 下载单个文件
     * 
     * @param filePath 路径相对路径和绝对路径
     */
    public static void sendSftp(MsgDataMgr msgDataMgr, String filePath, INeAgent iNeAgent) {
        ICmdResponse iCmdResponse;
        try {
            iCmdResponse = iNeAgent.sendSftp(filePath);
        } catch (IngestConnectionException e) {
            LOGGER.error("download file {} error===>>>", filePath, e);
            // Codes "102" and "107" skip the file silently, with no record and no exception, so a
            // batch in sendSftpList continues.
            if ("102".equals(e.getErrorCode())
                    || "107".equals(e.getErrorCode())) {
                return;
            }
            throw new V5ExecuteException(V5ErrorCodeEnum.PTN_V5_DOWNLOAD_FILE_ERR);
        }

        if (!iCmdResponse.isStatus()) {
            LOGGER.error("download file {} error===>>>{}===>>>{}", filePath, iCmdResponse.getErrorCode(),
                    iCmdResponse.getErrorMsg());
            throw new V5ExecuteException(V5ErrorCodeEnum.PTN_V5_DOWNLOAD_FILE_ERR);
        }

        msgDataMgr.addMsgData(new MsgData(filePath, "",
                iCmdResponse.getHfsFilePath(), "/log_file"));
        LOGGER.error("download file {} success===>>>", filePath);
    }

    /**
     * 批量下载文件的方法
     * 
     * @param fileList 文件列表文件路径列表 path在前面 文件名称在后面
     */
    public static void sendSftpList(MsgDataMgr msgDataMgr, List<String> fileList, INeAgent iNeAgent) {
        for (String fileName : fileList) {
            // Files are fetched in list order. The first thrown failure stops the loop, but
            // records for earlier files stay in the store.
            sendSftp(msgDataMgr, fileName, iNeAgent);
        }
    }
}
