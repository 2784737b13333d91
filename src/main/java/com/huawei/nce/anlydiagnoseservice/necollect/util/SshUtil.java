/*
 * Sends CLI and SFTP commands to a network element through a REST connection service, and lists
 * and sorts log files on the device. Every CLI command goes through sendCmd. It first sends
 * "return" to reset the view, may then enter system-view or diagnose, and posts the command
 * through sendCommand and getResponse, which retry and resend while the device reports
 * "collecting". sendSftpCmd handles the whole life of one connection: it records the connect id,
 * fetches the file, then always closes the connection and deletes the id. getFileList requests a
 * file listing, falls back to a dir of the log directory, and orders the result by the task's time
 * window.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.common.tokenhelper.util.URIPathUtil;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.TimeUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskResultInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTypeEnum;
import com.huawei.nce.anlydiagnoseservice.necollect.model.ErrorCode;
import com.huawei.nce.anlydiagnoseservice.necollect.model.FileType;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.ConnectParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect.CmdConfig;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect.CmdSendParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect.ConnectionResponse;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect.ConnectorSupportProtocol;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SshUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(SshUtil.class);
    /**
     * Only these two views are entered after the reset to "return"; any other view value,
     * including null, skips the second view change.
     */
    private static final Set<String> VIEWS = new HashSet<>(Arrays.asList("system-view", "diagnose"));
    /**
     * Error message the connection service returns while the device is busy collecting;
     * getResponse and sftpFile treat it as a reason to resend or wait rather than fail outright.
     */
    private static final String COLLECTING = "collecting";
    /**
     * Resend limit in getResponse; because the check is collectTimes > 5 before each resend, up to
     * six extra requests go out before it gives up.
     */
    private static final int COLLECTING_TIMES = 5;

    /**
     * Used only to get SFTP connection parameters and to save and delete connect ids; the other
     * methods work from the ConnectParam they are given.
     */
    @Autowired
    private ConnectUtil connectUtil;

    /**
     * 发送sftp命令查询文件
     *
     * @param filePath ：文件路径
     * @param resultInfo ：执行结果
     * @param node ：节点信息
     * @return ：临时文件路径或命令执行结果
     * @throws AnlyServiceException ：AnlyServiceException
     */
    public String sendSftpCmd(String filePath, DeviceTaskResultInfo resultInfo, Node node)
            throws AnlyServiceException {
        ConnectParam connectParam = connectUtil.getSftpConnectParam(node);

        // The connect id is stored against the node id before any transfer, so closeConnection can
        // delete it afterwards.
        connectUtil.saveConnectId(connectParam.getConnectId(), node.getId());
        try {
            return sftpFile(filePath, connectParam);
        } finally {
            closeConnection(resultInfo, connectParam);
        }
    }

    /**
     * 发送保存日志命令
     *
     * @param connectParam ：connectParam
     * @throws AnlyServiceException ：AnlyServiceException
     */
    public void sendSaveLogCmd(ConnectParam connectParam) throws AnlyServiceException {
        // Sent with no view, so it runs in the base view that sendCmd's "return" reset leaves.
        CmdSendParam saveLogCmd = buildCmdSendParam("save logfile", connectParam.getExtendBO().useEqx());
        sendCmd(saveLogCmd, connectParam, null);
    }

    /**
     * send command
     *
     * @param param        :
     * @param connectParam :
     * @param view         :
     * @return String
     * @throws AnlyServiceException :
     */
    public String sendCmd(CmdSendParam param, ConnectParam connectParam, String view) throws AnlyServiceException {
        // "return" is always sent first so that any later view change starts from the same base
        // view, whatever an earlier command left active.
        if (!changeView(connectParam, "return")) {
            LOGGER.error("Change view failed.");
            throw new AnlyServiceException(ErrorCode.SEND_CMD_FAIL.getCode(),
                    ErrorCode.SEND_CMD_FAIL.getValue(),
                    null, connectParam.getNode().getManagementIp());
        }
        // A null or unknown view skips this step, because HashSet.contains(null) is false here.
        if (VIEWS.contains(view) && !changeView(connectParam, view)) {
            LOGGER.error("Change view failed.");
            throw new AnlyServiceException(ErrorCode.SEND_CMD_FAIL.getCode(),
                    ErrorCode.SEND_CMD_FAIL.getValue(),
                    null, connectParam.getNode().getManagementIp());
        }
        // Only the result text is returned; a false status has already been turned into an
        // exception inside sendCommand.
        String result = sendCommand(param, connectParam.getConnectId(),
                connectParam.getNodeIp(), connectParam.getNode().getManagementIp()).getResult();

        LOGGER.info("Send cmd success.");
        return result;
    }

    /**
     * Wraps getResponse and turns a response with a false status into SEND_CMD_FAIL carrying the
     * device IP.
     */
    private ConnectionResponse sendCommand(CmdSendParam param, String connectionId, String nodeIp,
                                           String deviceIp) throws AnlyServiceException {
        ConnectionResponse connectionResponse = getResponse(param, connectionId, nodeIp, deviceIp);
        if (!connectionResponse.getStatus()) {
            LOGGER.error("Send cmd failed, connection:{}.", connectionId);
            throw new AnlyServiceException(ErrorCode.SEND_CMD_FAIL.getCode(),
                    ErrorCode.SEND_CMD_FAIL.getValue(),
                    null, deviceIp);
        }
        return connectionResponse;
    }

    /**
     * build CmdSendParam
     *
     * @param command :命令
     * @param useEqx :是否使用EQX协议
     * @return CmdSendParam
     */
    public CmdSendParam buildCmdSendParam(String command, boolean useEqx) {
        // Every command gets the same config: cache validity 1000, timeout 1000 and the MML index
        // check off. The protocol is EQX when the connection's extend data says so, otherwise SSH.
        CmdConfig cmdConfig = new CmdConfig();
        cmdConfig.setCacheValidTime((long) 1000);
        cmdConfig.setTimeOut((long) 1000);
        cmdConfig.setUseMmlIndexCheck(false);
        CmdSendParam cmdSendParam = new CmdSendParam();
        cmdSendParam.setCmdConfig(cmdConfig);
        cmdSendParam.setCommand(command);
        cmdSendParam.setProtocol(useEqx ? ConnectorSupportProtocol.ProtocolEnum.EQX
                : ConnectorSupportProtocol.ProtocolEnum.SSH);
        return cmdSendParam;
    }

    /**
     * Turns a failed view command into false, so sendCmd can log it and throw its own
     * SEND_CMD_FAIL with the device IP.
     */
    private boolean changeView(ConnectParam connectParam, String view) {
        try {
            sendViewCmd(connectParam, view);
            return true;
        } catch (AnlyServiceException e) {
            LOGGER.error("Change view failed.", e);
            return false;
        }
    }

    /**
     * The view name itself is the command text, for example "system-view" or "return".
     */
    private void sendViewCmd(ConnectParam connectParam, String view) throws AnlyServiceException {
        CmdSendParam cmdSendParam = buildCmdSendParam(view, connectParam.getExtendBO().useEqx());
        sendCommand(cmdSendParam, connectParam.getConnectId(),
                connectParam.getNodeIp(), connectParam.getNode().getManagementIp());
    }

    /**
     * Posts the command to the connection's commands endpoint, with at most two attempts. A true
     * status returns at once, and "collecting" triggers immediate resends. A ServiceException is
     * logged and the attempt repeated. Between attempts it sleeps 3 × the attempt number seconds,
     * and after two failed attempts it throws SEND_CMD_FAIL.
     */
    private ConnectionResponse getResponse(CmdSendParam param, String connectionId, String nodeIp, String deviceIp)
            throws AnlyServiceException {
        for (int i = 0; i < 2; i++) {
            int retryTime = i + 1;
            try {
                String url = "/rest/uniconnectorhwtransservice/v1/connection/{}/commands";
                // The connection id replaces the {} placeholder in the path.
                url = URIPathUtil.getUrl(url, connectionId);
                // An empty Optional throws AnlyServiceException, which the ServiceException catch
                // below does not handle, so it leaves the method without a retry.
                ConnectionResponse response = NeConnectUtil.getRestResponse(url,
                        nodeIp, deviceIp, JsonUtil.toJson(param),
                        "post").orElseThrow(() -> new AnlyServiceException(ErrorCode.SEND_CMD_FAIL.getCode(),
                        ErrorCode.SEND_CMD_FAIL.getValue(),
                        null, deviceIp));
                if (response.getStatus()) {
                    return response;
                }

                // 设备处于采集状态时重新发送请求
                int collectTimes = 0;
                // Resends follow each other with no delay. Example: if the first response and six
                // resends all say "collecting", collectTimes reaches 6 and the method throws.
                while (COLLECTING.equals(response.getErrorMsg())) {
                    if (collectTimes > COLLECTING_TIMES) {
                        LOGGER.error("Send cmd time out.");
                        throw new AnlyServiceException(ErrorCode.SEND_CMD_FAIL.getCode(),
                                ErrorCode.SEND_CMD_FAIL.getValue(),
                                null, deviceIp);
                    }
                    response = NeConnectUtil.getRestResponse(url, nodeIp, deviceIp, JsonUtil.toJson(param), "post")
                            .orElseThrow(() -> new AnlyServiceException(ErrorCode.SEND_CMD_FAIL.getValue()));
                    collectTimes++;
                }
                // Any other error, or a resend whose status is still false, falls through to the
                // wait and the next attempt.
                if (response.getStatus()) {
                    return response;
                }
            } catch (ServiceException e) {
                LOGGER.error("Send cmd error. Begin to retry {} time.", retryTime);
            }

            // The first wait is 3 s and the second 6 s. The second wait also runs before the final
            // throw, so a call that fails both attempts sleeps at least 9 s.
            int waitTime = 3 * retryTime;
            try {
                TimeUnit.SECONDS.sleep(waitTime);
            } catch (InterruptedException e) {
                LOGGER.error("Wait {} second to retry {} time.", waitTime, retryTime);
            }
        }
        LOGGER.error("Send cmd failed.");
        throw new AnlyServiceException(ErrorCode.SEND_CMD_FAIL.getCode(),
                ErrorCode.SEND_CMD_FAIL.getValue(),
                null, deviceIp);
    }

    /**
     * Runs "dir" from the base view and returns the raw listing text.
     */
    public String getCurrentPath(ConnectParam connectParam) throws AnlyServiceException {
        CmdSendParam cmdSendParam = buildCmdSendParam("dir", connectParam.getExtendBO().useEqx());
        return sendCmd(cmdSendParam, connectParam, null);
    }

    /**
     * Makes up to two transfer attempts through NeConnectUtil.sendFtpCmd. On success, EQX
     * connections return the response result text and others return the temp file path. A
     * "collecting" error waits 30 s and goes straight to the next attempt, which uses up one of
     * the two. IO errors, service errors and other false statuses wait 3 s and then 6 s. After
     * both attempts fail it throws SEND_CMD_FAIL.
     */
    public String sftpFile(String filePath, ConnectParam connectParam) throws AnlyServiceException {
        for (int i = 0; i < 2; i++) {
            int retryTime = i + 1;
            try {
                // An empty Optional raises AnlyServiceException, which the catch below logs as a
                // failed attempt.
                ConnectionResponse response = NeConnectUtil.sendFtpCmd(connectParam, filePath)
                        .orElseThrow(() -> {
                            LOGGER.error("Send sftp cmd error.");
                            return new AnlyServiceException(ErrorCode.SEND_CMD_FAIL.getCode(),
                                    ErrorCode.SEND_CMD_FAIL.getValue(),
                                    null, connectParam.getNode().getManagementIp());
                        });
                if (response.getStatus()) {
                    return connectParam.getExtendBO().useEqx() ? response.getResult() : response.getTempFilePath();
                }

                if (COLLECTING.equals(response.getErrorMsg())) {
                    try {
                        TimeUnit.SECONDS.sleep(30L);
                    } catch (InterruptedException e) {
                        LOGGER.info("Waiting collect finish.");
                    }
                    // Skips the 3 × retry wait, since the 30 s pause has already run.
                    continue;
                }
            } catch (IOException | AnlyServiceException e) {
                LOGGER.error("Send sftp cmd error, begin to retry {} time.", retryTime, e);
            }

            int waitTime = 3 * retryTime;
            try {
                TimeUnit.SECONDS.sleep(waitTime);
            } catch (InterruptedException e) {
                LOGGER.info("Wait {} second to retry. Retry {} time", waitTime, retryTime);
            }
        }
        LOGGER.error("Send sftp status error.");
        throw new AnlyServiceException(ErrorCode.SEND_CMD_FAIL.getCode(),
                ErrorCode.SEND_CMD_FAIL.getValue(),
                null, connectParam.getNode().getManagementIp());
    }

    /**
     * 通过dir命令获取diag文件，并处理。
     * 通过info-center logfile命令过滤一遍文件时，发现有些设备版本无法通过info-center logfile命令查询指定文件，通过以下逻辑过滤一遍
     *
     * @param connectParam connectID
     * @param param param
     * @param command command
     * @return Pair <是否批量采集，文件列表>
     */
    public Pair<Boolean, Map<String, String>> getFileList(ConnectParam connectParam, DeviceTaskParam param,
                                                          String command)
            throws AnlyServiceException {
        // The listing command is built by LogFileUtil.buildFileListCmd from the task parameters
        // and the given command.
        CmdSendParam cmdSendParam = buildCmdSendParam(LogFileUtil.buildFileListCmd(param, command),
                connectParam.getExtendBO().useEqx());
        String fileList = sendCmd(cmdSendParam, connectParam, null);
        // 获取文件列表
        Pair<Boolean, Map<String, String>> filePair = Pair.of(false, LogFileUtil.getFiles(fileList));
        // If the first listing yields no files, a dir of the log directory is used instead; that
        // path throws rather than returning an empty map.
        if (filePair.getValue().isEmpty()) {
            filePair = getLogFileListByDir(command, connectParam);
        }

        // One file needs no sorting, so the pair, with any batch flag from the dir fallback, is
        // returned unchanged; the sort below therefore sees at least two names.
        if (filePair.getValue().size() == 1) {
            return filePair;
        }

        // 按时间排序
        Map<String, String> fileMap = filePair.getValue();
        List<String> files = new ArrayList<>(fileMap.keySet());

        // The start and end timestamps become number-only dates in the time zone built from the
        // raw offset, and FileNameSortUtil uses them to select and order the names.
        String timeZone = TimeUtil.getTimeZone(param.getOccurTimeRawOffset());
        files = FileNameSortUtil.getFileList(files,
                TimeUtil.timeStamp2DateOnlyNumber(param.getStartTime(),
                        timeZone),
                TimeUtil.timeStamp2DateOnlyNumber(param.getEndTime(),
                        timeZone));

        // LinkedHashMap keeps the sorted order; only names the sort returned are copied, each with
        // its original value from fileMap.
        Map<String, String> res = new LinkedHashMap<>();
        for (String key : files) {
            res.put(key, fileMap.get(key));
        }

        // The batch flag is false when the first listing produced the files, and comes from
        // getLogFileListByDir when the fallback did.
        return Pair.of(filePair.getKey(), res);
    }

    /**
     * close collector connection
     *
     * @param resultInfo : return result info
     * @param connectParam     ：connection id
     * @throws AnlyServiceException ：exception
     */
    public void closeConnection(DeviceTaskResultInfo resultInfo, ConnectParam connectParam)
            throws AnlyServiceException {
        try {
            // An empty Optional counts as failure through orElse(false); failure does not throw
            // but writes SSH_CONNECT_ERROR, formatted with the device IP, into resultInfo.
            if (!NeConnectUtil.closeConnection(connectParam.getNode().getId(),
                    connectParam.getConnectId(), connectParam.getNodeIp(),
                    connectParam.getNode().getManagementIp())
                    .map(ConnectionResponse::getStatus).orElse(false)) {
                LOGGER.error("Close connect error.");
                resultInfo.setErrorMsg(MessageFormat.format(ErrorCode.SSH_CONNECT_ERROR.getValue(),
                        connectParam.getNode().getManagementIp()));
            }
        } finally {
            // In finally, so the saved connect id is removed even if the close call throws.
            connectUtil.deleteConnectId(connectParam.getNode().getId());
        }
    }

    /**
     * Lists log files with the CX dir command format and, if that throws, with the ATN format.
     * When both fail it returns the empty string rather than an exception.
     */
    String sendDirLogCmd(ConnectParam connectParam, FileType fileType) {
        String dirString = "";
        CmdSendParam cmdSendParam = buildCmdSendParam(String.format(Locale.ROOT,
                DeviceTypeEnum.CX.getDirCmd(), DeviceTypeEnum.CX.getLogNameByFileType(fileType)), connectParam
                .getExtendBO().useEqx());
        try {
            dirString = sendCmd(cmdSendParam, connectParam, null);
        } catch (AnlyServiceException e) {
            LOGGER.error("send dir log cmd fail.");
            cmdSendParam = buildCmdSendParam(String.format(Locale.ROOT, DeviceTypeEnum.ATN.getDirCmd(),
                    DeviceTypeEnum.ATN.getLogNameByFileType(fileType)), connectParam.getExtendBO().useEqx());
            try {
                dirString = sendCmd(cmdSendParam, connectParam, null);
            } catch (AnlyServiceException e1) {
                LOGGER.error("send dir log cmd fail.");
            }
        }
        return dirString;
    }

    private Pair<Boolean, Map<String, String>> getLogFileListByDir(String command, ConnectParam connectParam)
            throws AnlyServiceException {
        // Commands containing "slave" list the slave card's log directory; all others list the
        // main card's.
        CmdSendParam dirCmdSendParam = buildCmdSendParam(command.contains("slave") ? "dir slave#cfcard:/logfile/" :
                "dir cfcard:/logfile/", connectParam.getExtendBO().useEqx());
        String fileList = sendCmd(dirCmdSendParam, connectParam, null);
        boolean isDiag = command.contains("diagnose");
        // Diagnose commands keep "dblg" entries, and all others keep "log" entries.
        Map<String, String> fileMap = LogFileUtil.getFilesByDir(fileList, isDiag ? "dblg" : "log");
        // An empty filtered listing is reported as DEVICE_VERSION_NOT_SUPPORTED.
        if (fileMap.isEmpty()) {
            LOGGER.error("The device version is not supported.");
            throw new AnlyServiceException(ErrorCode.DEVICE_VERSION_NOT_SUPPORTED.getValue());
        }
        boolean isBinary = false;
        // The binary batch flag is set only for diagnose commands on a platform version containing
        // "VRP5", and then the diagnose template must exist; a null version skips this.
        if (isDiag && connectParam.getNode().getDetailPlatformVersion() != null
                && connectParam.getNode().getDetailPlatformVersion().contains("VRP5")) {
            isBinary = true;
            checkDiagTemplate(connectParam);
        }
        // isBinary is set only inside the isDiag branch, so this key is equal to isBinary.
        return Pair.of(isDiag && isBinary, fileMap);
    }

    /**
     * Looks for logbook.xml with dir, judged by a substring match on the output. If it is absent,
     * the method creates it from the diagnose view and lists again, then throws
     * DIAG_TEMPLATE_NOT_EXIST if it is still missing.
     */
    private void checkDiagTemplate(ConnectParam connectParam) throws AnlyServiceException {
        CmdSendParam templateCmdSendParam = buildCmdSendParam("dir logbook.xml",
                connectParam.getExtendBO().useEqx());
        String diagTemplateList = sendCmd(templateCmdSendParam, connectParam, null);
        if (!diagTemplateList.contains("logbook.xml")) {
            CmdSendParam generateTemplateCmdParam = buildCmdSendParam("info-center create logbook logbook.xml",
                    connectParam.getExtendBO().useEqx());
            String cmdOutPut = sendCmd(generateTemplateCmdParam, connectParam, "diagnose");
            LOGGER.info("The diagnose template is generated, cmd output is: {}", cmdOutPut);
            diagTemplateList = sendCmd(templateCmdSendParam, connectParam, null);
            if (!diagTemplateList.contains("logbook.xml")) {
                LOGGER.error("Not such file: {}.", "cfcard:/logbook.xml");
                throw new AnlyServiceException(ErrorCode.DIAG_TEMPLATE_NOT_EXIST.getValue());
            }
        }
    }
}
