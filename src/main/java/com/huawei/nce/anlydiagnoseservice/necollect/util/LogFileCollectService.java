/*
 * Collects log files from a network device's main board and slave board and stores them in HDFS,
 * in two phases. buildCollectLogFiles opens an SSH connection and reads the device time offset and
 * the slave board timestamp. It then sends a save-log command and fills a LogFileCollectParam with
 * the main-board and slave-board file maps. collectLogFile opens an SFTP connection and reads the
 * pairs and slave time stored by buildCollectLogFiles, so it expects that call first. It uploads
 * main-board files and then slave-board files. Each file is renamed, skipped if HDFS already holds
 * it, then fetched, converted and sent to HDFS, and the names are returned sorted.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice.FileOperService;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectDataType;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskResultInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.ErrorCode;
import com.huawei.nce.anlydiagnoseservice.necollect.model.FileType;
import com.huawei.nce.anlydiagnoseservice.necollect.model.LogFileCollectParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.ConnectParam;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.LogParser;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.XmlFileParser;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 单板日志文件采集
 */
@Component
public class LogFileCollectService {
    private static final Logger LOGGER = LoggerFactory.getLogger(LogFileCollectService.class);
    /**
     * Names of uncompressed log files; any other collected file name is treated as an already
     * zipped file.
     */
    private static final Set<String> LOG_FILE_TYPE = new HashSet<>(Arrays.asList("log.log", "diag.log"));

    @Autowired
    private SshUtil sshUtil;

    @Autowired
    private ConnectUtil connectUtil;

    @Autowired
    private HdfsUtil hdfsUtil;

    @Autowired
    private FileOperService fileOperService;

    @Autowired
    private DevTimezoneService timezoneService;

    /**
     * 单板日志文件采集入口
     *
     * @param param DeviceTaskParam
     * @param fileCollectParam LogFileCollectParam
     * @param resultInfo DeviceTaskResultInfo
     * @param node Node
     * @return List<String>
     * @throws AnlyServiceException Common Exception
     */
    public List<String> collectLogFile(DeviceTaskParam param, LogFileCollectParam fileCollectParam,
        DeviceTaskResultInfo resultInfo, Node node) throws AnlyServiceException {
        ConnectParam connectParam = connectUtil.getSftpConnectParam(node);
        // Binds this SFTP connection to the device; the prefix set next is deviceId plus current
        // millis, so every file uploaded in one run shares a distinct prefix.
        connectUtil.saveConnectId(connectParam.getConnectId(), param.getDeviceId());
        fileCollectParam.setPrefix(param.getDeviceId() + "_" + System.currentTimeMillis());
        List<String> resultFilePath = Lists.newArrayList();
        try {
            // Main-board files go before slave-board files; each call queries HDFS again for
            // already collected names.
            resultFilePath.addAll(uploadLogFiles(param, fileCollectParam, connectParam, true));
            resultFilePath.addAll(uploadLogFiles(param, fileCollectParam, connectParam, false));
        } finally {
            // Runs whether or not an upload throws, so the SFTP connection is closed on every
            // path.
            sshUtil.closeConnection(resultInfo, connectParam);
            resultInfo.setSuccessMsg(
                connectUtil.getSuccessMsg(connectParam.getNode().getName(), connectParam.getNode().getManagementIp()));
        }

        // Orders results by the text after the last underscore of each name, not by upload order.
        LogFileUtil.sortList(resultFilePath);
        return resultFilePath;
    }

    /**
     * Uploads the files of one board and returns the HDFS names, either new ones or existing
     * duplicates; the pair's key marks binary diag logs and its value maps unified names to device
     * paths.
     */
    private List<String> uploadLogFiles(DeviceTaskParam param, LogFileCollectParam fileCollectParam,
        ConnectParam connectParam, boolean isMainBoard) throws AnlyServiceException {
        List<String> oldFiles = getOldFiles(param, fileCollectParam, connectParam);
        List<String> resultFilePath = Lists.newArrayList();
        Pair<Boolean, Map<String, String>> filePair =
            isMainBoard ? fileCollectParam.getMainBoardPair() : fileCollectParam.getSlaveBoardPair();
        boolean isBinaryDiagLog = filePair.getKey(); // 二进制diag日志
        Map<String, String> fileMap = filePair.getValue();
        // A working directory per management IP; it holds the diag template, raw copies and parsed
        // copies, and is deleted after the loop.
        String tmpDir = Paths.get(DefaultEnvUtil.getAppTmpDir(), connectParam.getNode().getManagementIp()).toString();
        // The parser is built once per board and reused for every file, and only for binary diag
        // logs.
        LogParser logParser = isBinaryDiagLog ? getDiagLogParser(connectParam, tmpDir) : null;
        for (Map.Entry<String, String> fileNameEntry : fileMap.entrySet()) {
            // fileNameEntry key表示LogFile#的形式，主控板/slot#_diag.log.00000 主控板/var/log/log.log
            String namedFileName = getTempFileName(fileNameEntry.getKey()); // 取路径中最后一段作为文件名
            // For example "log.log" is not zipped and becomes "Z_log.log.zip" on the main board,
            // while "log_0_12.log.zip" counts as zipped and becomes "log_12.log.zip".
            boolean isZip = !LOG_FILE_TYPE.contains(namedFileName);
            String partFileName = LogFileUtil.changeFileName(namedFileName, fileCollectParam.getSlaveBoardTimeStr(),
                isMainBoard, !isZip, fileCollectParam.getFileType());
            // 查找HDFS中已采集过的同名文件
            Optional<String> repeatFileName = LogFileUtil.filterRepeatFile(oldFiles, param.getDeviceId(), partFileName);
            // Uncompressed main-board files are fetched on every run even if HDFS has a match; all
            // other files are fetched only when no matching name exists.
            if ((isMainBoard && !isZip) || !repeatFileName.isPresent()) {
                String rawFilePath = fileNameEntry.getValue();
                String hfsPath = collectLogFiles(connectParam, isMainBoard, rawFilePath);
                // A nonzero sync status aborts the whole collection with SYN_FILE_FAIL.
                int status = HFSUtil.syncFromServer(hfsPath, true);
                if (status != 0) {
                    LOGGER.error("[downloadConfigFiles] syn file fail, status : {}", status);
                    throw new AnlyServiceException(ErrorCode.SYN_FILE_FAIL.getValue());
                }
                HFSFile hfsFile = new HFSFile(hfsPath);
                // Stored name is "<deviceId>_<millis>_" plus the converted name, which later lets
                // filterRepeatFile find it by device id and converted name.
                String fileName = fileCollectParam.getPrefix() + '_' + partFileName;
                Pair<Boolean, Boolean> typePair = Pair.of(isZip, isBinaryDiagLog);
                // Both streams are closed by try-with-resources, and the finally deletes the local
                // HFS copy even when conversion or upload fails.
                try (InputStream inToHdfs = Files.newInputStream(Paths.get(hfsFile.getCanonicalPath()))) {
                    // 上传到hdfs相对路径
                    try (InputStream handledStream = handleLogStream(inToHdfs, typePair, tmpDir, logParser,
                        namedFileName)) {
                        hdfsUtil.sendInputStream2Hdfs(param.getDeviceId(), param.getDataType(), handledStream,
                            fileName);
                        resultFilePath.add(fileName);
                    }
                } catch (IOException e) {
                    LOGGER.error("read file fail.", e);
                    // Any IOException here is reported as an HDFS upload failure carrying the
                    // device management IP.
                    throw new AnlyServiceException(ErrorCode.SEND_FILE_TO_HDFS_FAIL.getCode(),
                        ErrorCode.SEND_FILE_TO_HDFS_FAIL.getValue(), null,
                        new Object[] {connectParam.getNode().getManagementIp()});
                } finally {
                    CommonUtil.deleteHfsFile(hfsFile);
                }
            } else {
                // The existing HDFS name is returned so the result still lists the file without
                // re-uploading it.
                resultFilePath.add(repeatFileName.get());
            }
        }
        CommonUtil.deleteTempFiles(Paths.get(tmpDir));
        return resultFilePath;
    }

    private String collectLogFiles(ConnectParam connectParam, boolean isMainBoard, String rawFilePath)
        throws AnlyServiceException {
        // Slave-board paths are passed to sftpFile with a "slave#" prefix; main-board paths are
        // passed unchanged.
        return sshUtil.sftpFile(isMainBoard ? rawFilePath : "slave#" + rawFilePath, connectParam);
    }

    /**
     * 查询HDFS已经存在的文件
     *
     * @param param DeviceTaskParam
     * @param fileCollectParam LogFileCollectParam
     * @param connectParam ConnectParam
     * @return List
     * @throws AnlyServiceException AnlyServiceException
     */
    private List<String> getOldFiles(DeviceTaskParam param, LogFileCollectParam fileCollectParam,
        ConnectParam connectParam) throws AnlyServiceException {
        // 查询HDFS已经存在的文件
        try {
            // Lists the HDFS names already stored for this device and file type; a
            // ServiceException becomes an AnlyServiceException carrying the management IP.
            return fileOperService.queryFiles(param.getDeviceId(), fileCollectParam.getFileType());
        } catch (ServiceException e) {
            LOGGER.error("Query hdfs file error.", e);
            throw new AnlyServiceException(ErrorCode.QUERY_FILE_FROM_HDFS_FAIL.getCode(),
                ErrorCode.QUERY_FILE_FROM_HDFS_FAIL.getValue(), null,
                new Object[] {connectParam.getNode().getManagementIp()});
        }
    }

    /**
     * Returns the text after the last "/", e.g. "/slot#/var/log/log.log" gives "log.log"; a name
     * without "/" is returned whole.
     */
    private String getTempFileName(String file) {
        String[] fileNames = file.split("/");
        return fileNames[fileNames.length - 1];
    }

    /**
     * 构建日志文件采集参数
     *
     * @param param bo
     * @param resultInfo DeviceTaskResultInfo
     * @param node Node
     * @throws AnlyServiceException Common Exception
     * @return LogFileCollectParam
     */
    public LogFileCollectParam buildCollectLogFiles(DeviceTaskParam param, DeviceTaskResultInfo resultInfo, Node node)
        throws AnlyServiceException {
        // This phase uses an SSH connection, unlike the SFTP connection used by collectLogFile.
        ConnectParam connectParam = connectUtil.getSshConnectParam(node);
        connectUtil.saveConnectId(connectParam.getConnectId(), param.getDeviceId());
        // Only DIAG_LOG and SYSTEM_LOG are accepted; any other data type throws
        // COLLECT_DATA_TYPE_INVALID.
        FileType fileType = getFileTypeByDataType(param.getDataType());
        LogFileCollectParam logFileCollectParam =
            new LogFileCollectParam(fileType, getDataSetNameByDataType(param.getDataType()));
        try {
            // The offset must be stored on param before getFileTimeStamp and the file-list
            // commands read it.
            param.setOccurTimeRawOffset(timezoneService.getTimeOffset(connectParam, param.getDeviceId()));
            String dirString = sshUtil.sendDirLogCmd(connectParam, fileType);
            // Empty when the directory output has no month token or its time lies outside the task
            // window; an empty value makes prepareCollectLogFiles skip the slave board.
            String slaveBoardTimeStr = LogFileUtil.getFileTimeStamp(dirString, param);
            LOGGER.info("command response, slave slaveBoardTimeStr is:{}.", slaveBoardTimeStr);
            logFileCollectParam.setSlaveBoardTimeStr(slaveBoardTimeStr);
            prepareCollectLogFiles(param, connectParam, logFileCollectParam);
        } finally {
            sshUtil.closeConnection(resultInfo, connectParam);
        }
        return logFileCollectParam;
    }

    private FileType getFileTypeByDataType(CollectDataType dataType) throws AnlyServiceException {
        if (dataType == CollectDataType.DIAG_LOG) {
            return FileType.DIAGLOG;
        } else if (dataType == CollectDataType.SYSTEM_LOG) {
            return FileType.SYSLOG;
        }
        throw new AnlyServiceException(ErrorCode.COLLECT_DATA_TYPE_INVALID.getValue());
    }

    private String getDataSetNameByDataType(CollectDataType dataType) throws AnlyServiceException {
        if (dataType == CollectDataType.DIAG_LOG) {
            return CollectConstants.DEVICE_DIAGLOG_DATASET;
        } else if (dataType == CollectDataType.SYSTEM_LOG) {
            return CollectConstants.DEVICE_SYSLOG_DATASET;
        }
        throw new AnlyServiceException(ErrorCode.COLLECT_DATA_TYPE_INVALID.getValue());
    }

    private void prepareCollectLogFiles(DeviceTaskParam param, ConnectParam connectParam,
        LogFileCollectParam logFileCollectParam) throws AnlyServiceException {
        // The save-log command is sent before the file lists are requested.
        sshUtil.sendSaveLogCmd(connectParam);
        String mainBoardCmd = LogFileUtil.getMainBoardFilesCmd(logFileCollectParam.getFileType());
        Pair<Boolean, Map<String, String>> mainBoardPair = sshUtil.getFileList(connectParam, param, mainBoardCmd);
        LOGGER.info("mainBoardFiles size is:{}.", mainBoardPair.getValue().size());
        logFileCollectParam.setMainBoardPair(mainBoardPair);

        // Default when the slave board is skipped: not binary and no files, so uploadLogFiles
        // loops zero times for it.
        Pair<Boolean, Map<String, String>> slaveBoardPair = Pair.of(false, Maps.newLinkedHashMap());
        if (StringUtils.isNotEmpty(logFileCollectParam.getSlaveBoardTimeStr())) {
            String slaveBoardCmd = LogFileUtil.getSlaveBoardFilesCmd(logFileCollectParam.getFileType());
            slaveBoardPair = sshUtil.getFileList(connectParam, param, slaveBoardCmd);
            LOGGER.info("slaveBoardFiles size is:{}.", slaveBoardPair.getValue().size());
        }
        logFileCollectParam.setSlaveBoardPair(slaveBoardPair);
    }

    /**
     * Fetches the diag log template from the device only when no local copy exists, copies it to
     * localXmlPath and removes the HFS copy.
     */
    private void collectDiagLogXmlTemplate(ConnectParam sftpParam, String localXmlPath) throws AnlyServiceException {
        File file = new File(localXmlPath);
        if (!file.exists()) {
            LOGGER.info("The diag log template is required, start to collect..., {}", "cfcard:/logbook.xml");
            String hfsPath = sshUtil.sftpFile("cfcard:/logbook.xml", sftpParam);
            LOGGER.info("Successfully collect diag log template");
            int status = HFSUtil.syncFromServer(hfsPath, true);
            if (status != 0) {
                LOGGER.error("[downloadConfigFiles] syn file fail, status : {}", status);
                throw new AnlyServiceException(ErrorCode.SYN_FILE_FAIL.getValue());
            }
            HFSFile hfsFile = new HFSFile(hfsPath);
            try {
                FileUtils.copyFile(hfsFile, file);
                CommonUtil.deleteHfsFile(hfsFile);
            } catch (IOException e) {
                LOGGER.error("Fail to read diag log xml template.", e);
                throw new AnlyServiceException(ErrorCode.FILE_IS_NOT_EXIST.getValue());
            }
        }
    }

    /**
     * Creates tmpDir before its template and parse subdirectories, as createDirectory needs the
     * parent to exist; handleLogStream writes parsed output under "parse".
     */
    private LogParser getDiagLogParser(ConnectParam sftpParam, String tmpDir) throws AnlyServiceException {
        Path tmpXmlDir = Paths.get(tmpDir, "template");
        Path tmpParseDir = Paths.get(tmpDir, "parse");
        LogFileUtil.createTempDirectories(Arrays.asList(Paths.get(tmpDir), tmpXmlDir, tmpParseDir));
        String localXmlPath = Paths.get(tmpXmlDir.toString(), "logbook.xml").toString();
        collectDiagLogXmlTemplate(sftpParam, localXmlPath);
        return new LogParser(XmlFileParser.persistDictionary(localXmlPath));
    }

    /**
     * Returns a zipped stream in every case: binary diag logs are unzipped if needed, parsed and
     * zipped again, plain zips pass through, and plain logs are zipped.
     */
    private InputStream handleLogStream(InputStream inToHdfs, Pair<Boolean, Boolean> typePair, String tmpFileDir,
        LogParser logParser, String fileName) throws AnlyServiceException {
        boolean isZip = typePair.getKey();
        boolean isBinDiagLog = typePair.getValue();
        InputStream handledStream;
        // E.g. "diaglog_0_12.log.zip" gives "diaglog_0_12.log"; names without ".zip" stay
        // unchanged.
        String unZipFileName = StringUtils.removeEnd(fileName, ".zip");
        // 二进制diag日志: zip文件先解压 -> 解析 -> 压缩
        if (isBinDiagLog) {
            handledStream = isZip ? CommonUtil.deCompress(inToHdfs) : inToHdfs;
            Path tempFilePath = Paths.get(tmpFileDir, unZipFileName);
            Path parsedFilePath = Paths.get(tmpFileDir, "parse", unZipFileName);
            try {
                // The raw log is written to tmpDir and parsed into the parse subdirectory under
                // the same name.
                FileUtils.copyInputStreamToFile(handledStream, tempFilePath.toFile());
                logParser.parseLogFile(tempFilePath.toString(), parsedFilePath.toString());
                // The compressed stream wraps a newly opened stream of the parsed file and is
                // closed by the caller's try-with-resources.
                handledStream = CommonUtil.compress(Files.newInputStream(parsedFilePath), fileName);
            } catch (IOException e) {
                LOGGER.error("Failed to save the file to the local host， ", e);
                throw new AnlyServiceException(ErrorCode.SEND_FILE_TO_HDFS_FAIL.getValue());
            }
        } else {
            handledStream = isZip ? inToHdfs : CommonUtil.compress(inToHdfs, fileName);
        }
        return handledStream;
    }
}
