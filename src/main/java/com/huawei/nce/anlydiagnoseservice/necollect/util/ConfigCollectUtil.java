/*
 * Collects network element configuration in two ways. The batch path gets a packaged configuration
 * location, polls until packaging ends, then syncs the files with HFSUtil. The per-device path
 * opens an SSH connection and runs "display current-configuration", then writes the output locally
 * or redirects it to a file on the device. queryNodes chooses the devices and buildUUIDList splits
 * their ids into requests of at most 300, each of which downloadConfigFiles can handle. Every SSH
 * method stores its connection id through ConnectUtil first and closes the connection in a finally
 * block. saveRecord writes records through the same DAO that queryNodes reads.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp.NodeQuerier;
import com.huawei.nce.anlydiagnoseservice.common.util.TimeUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.db.dao.CollectParamDao;
import com.huawei.nce.anlydiagnoseservice.necollect.db.entity.ConfigCollectRecord;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DataSetType;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskResultInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.ErrorCode;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.ConnectParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect.CmdSendParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.southvo.NeCfgLoc;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.southvo.NeInfoList;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.huawei.nce.hfs.api.HFSUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * ConfigCollectUtil
 *
 */
@Component
public class ConfigCollectUtil {
    private static final OssLog LOGGER = OssLogFactory.getLogger(ConfigCollectUtil.class);

    /**
     * Used as hours in queryNodes. There it is added to local midnight together with
     * AUTO_TASK_MIN, which queryNodes converts with TimeUnit.SECONDS.
     */
    private static final int AUTO_TASK_HOUR = 5;

    /**
     * Converted with TimeUnit.SECONDS in queryNodes. The cutoff is therefore 18,000,000 + 10,000 =
     * 18,010,000 ms after the zero point of the day.
     */
    private static final int AUTO_TASK_MIN = 10;

    @Autowired
    private SshUtil sshUtil;

    @Autowired
    private NodeQuerier nodeQuerier;

    @Autowired
    private ConnectUtil connectUtil;

    @Autowired
    private CollectParamDao paramDao;

    /**
     * downloadConfigFiles
     *
     * @param neInfoList neInfoList
     * @return NeCfgLoc
     * @throws AnlyServiceException AnlyServiceException
     */
    public NeCfgLoc downloadConfigFiles(NeInfoList neInfoList) throws AnlyServiceException {
        // 获取配置文件存储路径
        NeCfgLoc neCfgLoc = getNeCfgLoc(neInfoList);
        LOGGER.info("Get config file location success.");
        // Must run before the sync, because it only returns normally once packaging for this
        // request id reports "complete". A "failed" state, repeated query errors or a timeout all
        // throw, so no download is attempted.
        checkFilePrepareProgress(neCfgLoc.getRequestId());
        // 下载配置文件
        int status = HFSUtil.syncFromServer(neCfgLoc.getPath(), true);
        // Any status other than 0 counts as a failed sync and becomes SYN_FILE_FAIL.
        if (status != 0) {
            LOGGER.error("[downloadConfigFiles] syn file fail, status : {}", status);
            throw new AnlyServiceException(ErrorCode.SYN_FILE_FAIL.getValue());
        }
        LOGGER.info("[downloadConfigFiles] syn file success.");
        return neCfgLoc;
    }

    /**
     * Tries the location query twice. If the first attempt fails it sleeps 10 s (10 × 1) and if
     * the second fails it sleeps 20 s (10 × 2). It then leaves the loop and throws
     * GET_NODES_CONF_PACKAGE_FILE_FAIL. An interrupted sleep is only logged and the next step goes
     * on.
     */
    private NeCfgLoc getNeCfgLoc(NeInfoList neInfoList) throws AnlyServiceException {
        for (int i = 0; i < 2; i++) {
            int retryTime = i + 1;
            try {
                // 获取配置文件存储路径
                return CommonUtil.getSftpFileLocation(neInfoList);
            } catch (AnlyServiceException e) {
                LOGGER.error("Get config file location error. Begin to retry {} time.", retryTime, e);
                int waitTime = 10 * retryTime;
                try {
                    TimeUnit.SECONDS.sleep(waitTime);
                } catch (InterruptedException e1) {
                    LOGGER.info("Wait {} second to retry {} time.", waitTime, retryTime);
                }
            }
        }
        LOGGER.error("Get config file location failed.");
        throw new AnlyServiceException(ErrorCode.GET_NODES_CONF_PACKAGE_FILE_FAIL.getValue());
    }

    /**
     * buildUUIDList
     *
     * @param neIdMap neIdMap
     * @param neInfos neInfos
     * @return List<NeInfoList>
     */
    public List<NeInfoList> buildUUIDList(Map<String, String> neIdMap, List<Node> neInfos) {
        // The caller's map is changed in place before the ids are batched.
        updateNeMap(neInfos, neIdMap);
        List<String> deviceIds = getDeviceIds(neInfos);
        List<NeInfoList> neInfoLists = new ArrayList<>();
        // 每批最多300个设备
        for (int i = 0; i < deviceIds.size(); i += 300) {
            NeInfoList neInfoList = new NeInfoList();
            // Copies each slice so a batch does not share the backing list of deviceIds. For
            // example, 650 ids give the batches [0,300), [300,600) and [600,650). An empty node
            // list gives an empty result.
            List<String> uuids = new ArrayList<>(deviceIds.subList(i,
                    Math.min(i + 300, deviceIds.size())));
            neInfoList.setUuids(uuids);
            // Every batch asks for file number "1".
            neInfoList.setFilenumber("1");
            neInfoLists.add(neInfoList);
        }
        return neInfoLists;
    }

    /**
     * queryNodes
     *
     * @param fullAmount 是否全量查询
     * @return 节点列表
     * @throws AnlyServiceException AnlyServiceException
     */
    public List<Node> queryNodes(boolean fullAmount) throws AnlyServiceException {
        try {
            // 判断是否是自主采集或表为空
            if (fullAmount || paramDao.isRecordEmpty()) {
                // A full query is made for explicit full collection or when there are no records
                // yet. Otherwise only devices outside the skip list built below are returned.
                return nodeQuerier.queryAllNodes();
            }
            // 判断上一个周期是否采集完成,未完成则不下发采集任务
            List<String> allDevices = nodeQuerier.queryDeviceIds();
            // With no devices known, no node query is made.
            if (CollectionUtils.isEmpty(allDevices)) {
                return Collections.emptyList();
            }
            // Starts the skip list from every device id held by paramDao. The ids returned by
            // queryCollectDeviceIds are then taken out of it, so they stay candidates.
            List<String> collectedDevices = paramDao.queryAllDeviceIds();
            List<String> collectDevices = paramDao.queryCollectDeviceIds();
            if (CollectionUtils.isNotEmpty(collectDevices)) {
                collectedDevices.removeAll(collectDevices);
            }
            // Today's cutoff is local midnight plus 5 hours and 10 seconds, as traced on the
            // constants.
            long autoTaskTime = TimeUtil.getZeroPointOfDay() + TimeUnit.HOURS.toMillis(AUTO_TASK_HOUR)
                    + TimeUnit.SECONDS.toMillis(AUTO_TASK_MIN);
            List<String> expireDevices = paramDao.queryDeviceIdsWithTime(autoTaskTime);
            // Only after today's cutoff has passed are the devices returned by
            // queryDeviceIdsWithTime also taken off the skip list. Before the cutoff they stay
            // skipped.
            if (autoTaskTime < System.currentTimeMillis() && CollectionUtils.isNotEmpty(expireDevices)) {
                collectedDevices.removeAll(expireDevices);
            }
            // What remains is every device not on the skip list. This includes devices that have
            // no record at all.
            allDevices.removeAll(collectedDevices);
            return nodeQuerier.queryNodesByDeviceResIds(allDevices);
        } catch (AnlyServiceException e) {
            // Any query failure is reported under one error code. The original exception only
            // reaches the log.
            LOGGER.error("[buildUUIDList] queryAllNes fail.", e);
            throw new AnlyServiceException(ErrorCode.QUERY_5GSERVICE_NODES_FAIL.getValue());
        }
    }

    private void updateNeMap(List<Node> neInfos, Map<String, String> neIdMap) {
        // Nodes without an rssUuid or id are ignored. computeIfAbsent keeps the first id seen for
        // each rssUuid and never overwrites an entry already in the map.
        neInfos.stream().filter(Objects::nonNull).filter(neInfo -> neInfo.getRssUuid() != null
                && neInfo.getId() != null).forEach(neInfo -> {
            neIdMap.computeIfAbsent(neInfo.getRssUuid(), k -> neInfo.getId());
        });
    }

    private List<String> getDeviceIds(List<Node> neInfos) {
        // Keeps list order and duplicates. Nodes without an rssUuid are dropped, so they never
        // reach a batch.
        return neInfos.stream()
                .filter(neInfo -> neInfo.getRssUuid() != null)
                .map(Measurable::getRssUuid).collect(Collectors.toList());
    }

    /**
     * Polls up to 30 times, 10 s apart, which is about 300 s. It returns on "complete" and throws
     * on "failed" or when the polls run out.
     */
    private void checkFilePrepareProgress(String requestId) throws AnlyServiceException {
        String state = null;
        int errorCount = 0;
        // 每10秒轮询一次，最多30次
        for (int i = 0; i < 30; i++) {
            // 查询流水号对应的文件打包进度，直到打包完成（complete）/打包失败(failed)/超时
            try {
                state = CommonUtil.getFilePrepareProgress(requestId).getState();
            } catch (AnlyServiceException e) {
                // Errors are counted over the whole loop, not only consecutive ones. The third
                // error throws. After an error, state keeps its previous value (null at first), so
                // the loop sleeps and polls again.
                errorCount++;
                LOGGER.error("Check config prepare progress error.", e);
                if (errorCount > 2) {
                    throw new AnlyServiceException(ErrorCode.GET_CONF_PREPARE_STATUS_FAIL.getValue());
                }
            }
            if ("complete".equals(state)) {
                LOGGER.info("File prepare complete, requestId:{}.", requestId);
                return;
            }
            if ("failed".equals(state)) {
                LOGGER.error("File prepare failed, requestId:{}.", requestId);
                throw new AnlyServiceException(ErrorCode.NODES_CONF_PREPARE_FAIL.getValue());
            }
            // The sleep also follows a failed query, so each error still costs one 10 s slot.
            try {
                TimeUnit.SECONDS.sleep(10L);
            } catch (InterruptedException e) {
                LOGGER.info("Wait 10 second to check status.");
            }
        }
        LOGGER.error("Check file prepare status time out.");
        throw new AnlyServiceException(ErrorCode.CHECK_NODES_CONF_PREPARE_STAUTS_TIMEOUT.getValue());
    }

    /**
     * 采集CLI并写文件
     *
     * @param fileName     CLI文件路径
     * @param connectParam connectParam
     * @throws AnlyServiceException AnlyServiceException
     */
    public void writeCli2File(String fileName, ConnectParam connectParam)
            throws AnlyServiceException {
        // Files.newOutputStream with no options creates the file or truncates an existing one. The
        // try-with-resources closes the UTF-8 writer before the stream. Only an IOException is
        // turned into FILE_TO_CLI_FAIL with the management IP. An AnlyServiceException from
        // sshUtil passes through unchanged. The connection is not closed here, so the caller must
        // close it.
        try (OutputStream outputStream = Files.newOutputStream(Paths.get(fileName));
             BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8))) {
            // 创建用于发送命令的各个参数的对象
            CmdSendParam cmdSendParam = sshUtil.buildCmdSendParam("display current-configuration",
                    connectParam.getExtendBO().useEqx());
            // 向网元发送CLI命令并得到响应结果
            String result = sshUtil.sendCmd(cmdSendParam, connectParam, null);
            // 响应结果（网元配置数据写进文件）
            writer.write(result);
        } catch (IOException e) {
            LOGGER.error("Writer file failed.", e);
            throw new AnlyServiceException(ErrorCode.FILE_TO_CLI_FAIL.getCode(), ErrorCode.FILE_TO_CLI_FAIL.getValue(),
                    null, connectParam.getNode().getManagementIp());
        }
    }

    /**
     * collectConfigByCommand
     *
     * @param resultInfo   resultInfo
     * @param fileName     fileName
     * @param node         node
     * @throws AnlyServiceException AnlyServiceException
     */
    public void collectConfigByCommand(DeviceTaskResultInfo resultInfo, String fileName, Node node)
            throws AnlyServiceException {
        // ssh连接设备，执行cli命令
        ConnectParam connectParam = getSshConnectParam(node);
        // The connection is opened before the try. If opening fails there is nothing to close, and
        // after it succeeds the finally always closes it. The same local path CONFIG_FILE_PATH +
        // fileName is written and then uploaded, with fileName as the upload name.
        try {
            // 写配置文件
            writeCli2File(CollectConstants.CONFIG_FILE_PATH + fileName, connectParam);
            // 发送配置文件到HDFS
            CommonUtil.sendFile2Hdfs(DataSetType.CFG.getDataSetType(),
                    CollectConstants.CONFIG_FILE_PATH + fileName, fileName, node.getManagementIp());
        } finally {
            sshUtil.closeConnection(resultInfo, connectParam);
        }
    }

    /**
     * saveCurrentConfig
     *
     * @param fileName     fileName
     * @param resultInfo   resultInfo
     * @param node         node
     * @return 配置文件路径
     * @throws AnlyServiceException AnlyServiceException
     */
    public String saveCurrentConfig(String fileName, DeviceTaskResultInfo resultInfo, Node node)
            throws AnlyServiceException {
        // Opening the connection also stores its id against the node id.
        ConnectParam connectParam = getSshConnectParam(node);
        // The device writes the configuration into fileName itself, so the command's output is not
        // kept.
        CmdSendParam cmdSendParam = sshUtil.buildCmdSendParam(String.format(Locale.ROOT,
                "display current-configuration > %s", fileName), connectParam.getExtendBO().useEqx());
        try {
            sshUtil.sendCmd(cmdSendParam, connectParam, null);
            // Takes the first line of getCurrentPath's output that contains "cfcard". If no line
            // does, it falls back to "cfcard:/".
            String echo = Arrays.stream(sshUtil.getCurrentPath(connectParam).split("\r?\n"))
                    .filter(line -> line.contains("cfcard"))
                    .findFirst().orElse("cfcard:/").trim();
            String[] echos = echo.split("\\s+");
            // Returns the last whitespace-separated token of that line. For example, a trimmed
            // line "dir cfcard:/x" yields "cfcard:/x", and the fallback yields "cfcard:/".
            return echos[echos.length - 1];
        } finally {
            sshUtil.closeConnection(resultInfo, connectParam);
        }
    }

    /**
     * Opens the SSH connection and records its id under node.getId(). ConnectUtil.cleanConnection
     * can later find the connection through that record.
     */
    private ConnectParam getSshConnectParam(Node node) throws AnlyServiceException {
        ConnectParam connectParam = connectUtil.getSshConnectParam(node);
        connectUtil.saveConnectId(connectParam.getConnectId(), node.getId());
        return connectParam;
    }

    /**
     * sendDeleteCmd
     *
     * @param fileName     fileName
     * @param resultInfo   resultInfo
     * @param node         node
     * @return ConnectParam
     * @throws AnlyServiceException AnlyServiceException
     */
    public ConnectParam sendDeleteCmd(String fileName, DeviceTaskResultInfo resultInfo,
                                      Node node) throws AnlyServiceException {
        // The returned ConnectParam has already been closed by the finally block. Its connect id
        // and other fields stay readable.
        ConnectParam connectParam = getSshConnectParam(node);
        try {
            sendDeleteCmd(connectParam, fileName);
        } finally {
            sshUtil.closeConnection(resultInfo, connectParam);
        }
        return connectParam;
    }

    /**
     * Sends "delete /quiet <fileName>" over a connection the caller has already opened. This
     * overload does not close it.
     */
    private void sendDeleteCmd(ConnectParam connectParam, String fileName) throws AnlyServiceException {
        CmdSendParam cmdSendParam = sshUtil.buildCmdSendParam(String.format(Locale.ROOT,
                "delete /quiet %s", fileName), connectParam.getExtendBO().useEqx());
        sshUtil.sendCmd(cmdSendParam, connectParam, null);
    }

    /**
     * deleteTempFile
     *
     * @param filePath     tmp路径
     * @param tempFilePath 临时文件
     */
    public void deleteTempFile(String filePath, String tempFilePath) {
        // deleteQuietly returns false both when the file is missing and when deletion fails, and
        // both cases are logged as an error.
        if (!FileUtils.deleteQuietly(new File(filePath))) {
            LOGGER.error("Delete file error.");
        }
        try {
            // Failures deleting the directory are logged and not rethrown, so cleanup never
            // interrupts the caller.
            FileUtils.deleteDirectory(new File(tempFilePath));
        } catch (IOException e) {
            LOGGER.error("Delete file error.", e);
        }
    }

    /**
     * saveRecord
     *
     * @param latestDataDate 最新时间
     * @param deviceId       设备id
     * @param collectType    采集类型
     */
    public void saveRecord(String latestDataDate, String deviceId, String collectType) {
        ConfigCollectRecord record = new ConfigCollectRecord();
        record.setDeviceId(deviceId);
        // The collect time is stamped here from the current clock. latestDataDate is stored
        // exactly as the caller passed it.
        record.setLatestCollectTime(System.currentTimeMillis());
        record.setLatestCollectType(collectType);
        record.setLatestDataDate(latestDataDate);
        paramDao.saveRecord(record);
    }

}
