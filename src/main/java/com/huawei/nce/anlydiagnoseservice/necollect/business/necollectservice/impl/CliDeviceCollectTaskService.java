/*
 * Collects CLI output from one device over SSH and uploads it as a text file. startCollect
 * resolves the node for the device id, builds SSH connection parameters and records the connection
 * id against the device. saveFiles then writes every command's output to a local file, sends that
 * file to the HDFS CLI dataset and closes the connection. The result info is marked SUCCESS only
 * when both writing and upload return; any exception passes to the caller after the connection is
 * closed.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp.NodeQuerier;
import com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.DeviceCollectTaskService;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskStatus;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CommandDto;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskResultInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.ErrorCode;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.ConnectParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect.CmdSendParam;
import com.huawei.nce.anlydiagnoseservice.necollect.util.CollectConstants;
import com.huawei.nce.anlydiagnoseservice.necollect.util.CommonUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.util.ConnectUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.util.SshUtil;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * CliDeviceCollectTaskService
 *
 */
@Component
public class CliDeviceCollectTaskService implements DeviceCollectTaskService {
    private static final OssLog LOGGER = OssLogFactory
            .getLogger(CliDeviceCollectTaskService.class);

    @Autowired
    private SshUtil sshUtil;

    @Autowired
    private ConnectUtil connectUtil;

    @Autowired
    private NodeQuerier nodeQuerier;
    /**
     * start collect
     *
     * @param deviceTaskParam Device task param
     * @param deviceTaskResultInfo device task result info
     */
    @Override
    public void startCollect(DeviceTaskParam deviceTaskParam,
                             DeviceTaskResultInfo deviceTaskResultInfo)
            throws AnlyServiceException {
        Node node = nodeQuerier.queryNodeByDeviceId(deviceTaskParam.getDeviceId());
        ConnectParam connectParam = connectUtil.getSshConnectParam(node);
        // The connection id is handed to connectUtil before any command runs, so this happens even
        // when collection later fails.
        connectUtil.saveConnectId(connectParam.getConnectId(), deviceTaskParam.getDeviceId());
        saveFiles(deviceTaskParam, deviceTaskResultInfo, connectParam);
    }

    private void saveFiles(DeviceTaskParam deviceTaskParam,
                           DeviceTaskResultInfo deviceTaskResultInfo,
                           ConnectParam connectParam)
            throws AnlyServiceException {
        // The millisecond suffix gives two runs for the same device in different milliseconds
        // different names.
        String fileName = String.format(Locale.ROOT, "%s_%s.txt",
                deviceTaskParam.getDeviceId(),
                System.currentTimeMillis());
        String filePath = CollectConstants.CLI_FILE_PATH + fileName;
        try {
            writeCli2File(deviceTaskParam.getCmds(), filePath, connectParam);
            CommonUtil.sendFile2Hdfs(CollectConstants.DEVICE_CLI_DATASET, filePath, fileName,
                    connectParam.getNode().getManagementIp());
        } finally {
            // Closing in finally releases the SSH connection whether writing or upload throws, and
            // it happens before the success fields are set.
            sshUtil.closeConnection(deviceTaskResultInfo, connectParam);
        }
        // Only the bare file name is stored, not filePath with its local directory prefix.
        deviceTaskResultInfo.setFilePaths(Collections.singletonList(fileName));
        deviceTaskResultInfo.setDeviceTaskStatus(CollectTaskStatus.SUCCESS);
        deviceTaskResultInfo.setSuccessMsg(connectUtil.getSuccessMsg(
                connectParam.getNode().getName(), connectParam.getNode().getManagementIp()));
    }

    private void writeCli2File(List<CommandDto> cmds,
                               String fileName,
                               ConnectParam connectParam)
            throws AnlyServiceException {
        // Despite its name, fileName receives the full path; the file is created or truncated
        // there, and both streams close when the loop ends or throws.
        try (OutputStream outputStream = Files.newOutputStream(Paths.get(fileName));
             BufferedWriter writer = new BufferedWriter(
                     new OutputStreamWriter(outputStream, StandardCharsets.UTF_8))) {
            // An empty command list still yields an empty file, which saveFiles uploads and
            // reports as success.
            for (CommandDto cmd : cmds) {
                // The useEqx flag from the connection's extended settings goes into each command's
                // send parameters.
                CmdSendParam cmdSendParam = sshUtil.buildCmdSendParam(
                        cmd.getCommand(), connectParam.getExtendBO().useEqx());
                // Each block is a rule of '=' characters, the indented command, a second rule, a
                // blank line, then the device output from sendCmd in the command's view, and a
                // line break.
                String result = "===============================================================================" +
                        CollectConstants.LINE_BREAK +
                        "                 " + cmd.getCommand() +
                        CollectConstants.LINE_BREAK +
                        "===============================================================================" +
                        CollectConstants.LINE_BREAK +
                        CollectConstants.LINE_BREAK +
                        sshUtil.sendCmd(cmdSendParam, connectParam, cmd.getView()) +
                        CollectConstants.LINE_BREAK;
                // Blocks are written in list order; if sendCmd throws, blocks already written stay
                // in the file and the exception passes up unchanged.
                writer.write(result);
            }
        } catch (IOException e) {
            LOGGER.error("Writer file failed.", e);
            // Only an IOException is converted here, with the device's management IP passed as the
            // message argument.
            throw new AnlyServiceException(ErrorCode.FILE_TO_CLI_FAIL.getCode(),
                    ErrorCode.FILE_TO_CLI_FAIL.getValue(), null,
                    new Object[]{connectParam.getNode().getManagementIp()});
        }
    }
}
