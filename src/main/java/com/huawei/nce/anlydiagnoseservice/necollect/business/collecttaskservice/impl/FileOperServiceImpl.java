/*
 * Serves device files collected into the ODAE file store: configuration, syslog, diagnostic log
 * and CLI output. Each query builds filter properties through FileAssistant, reads the matching
 * FileEvent list from the OdaeFileHandler singleton, and returns one event's InputStream. It
 * closes the streams of the other events, so the caller owns the returned stream and must close
 * it. Log archives can also be unzipped into a destination directory and later deleted from it.
 * File names of any supported type can be listed.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.odaehelper.api.conn.file.FileEvent;
import com.huawei.nce.anlydiagnoseservice.common.util.CommonChecker;
import com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice.FileAssistant;
import com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice.FileOperService;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DataSetType;
import com.huawei.nce.anlydiagnoseservice.necollect.model.ErrorCode;
import com.huawei.nce.anlydiagnoseservice.necollect.model.FileHandler;
import com.huawei.nce.anlydiagnoseservice.necollect.model.FileType;
import com.huawei.nce.anlydiagnoseservice.necollect.model.NeDataServiceException;
import com.huawei.nce.anlydiagnoseservice.necollect.util.OdaeFileHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import org.apache.commons.io.FileUtils;
import org.springframework.stereotype.Component;

/**
 * It is responsible for querying & deleting collected files
 *
 */
@Component
public class FileOperServiceImpl implements FileOperService {
    private static final OssLog LOGGER = OssLogFactory.getLogger(FileOperServiceImpl.class);

    /**
     * The filter comes from the device id alone, and getCfgInputStream picks the event with the
     * greatest file name. The list is already sorted in place when it reaches
     * FileAssistant.getSingleFileEvent, which here only supplies the name for the log.
     */
    @Override
    public InputStream queryCfg(@NotNull String deviceId) throws ServiceException {
        // 根据设备ID生成文件过滤条件
        Map<String, String> properties = FileAssistant.getCfgFilterProperties(deviceId);
        // 读取匹配的文件
        Optional<List<FileEvent>> recentEvents = OdaeFileHandler.getInstance().readFilesByProperties(
                DataSetType.CFG.getDataSetType(), DataSetType.CFG.getPartPolicyType(), properties);
        if (recentEvents.isPresent()) {
            InputStream inputStream = getCfgInputStream(recentEvents.get());
            FileEvent fileEvent = FileAssistant.getSingleFileEvent(recentEvents.get());
            LOGGER.info("Query cfg success, deviceId={}, fileName={}", deviceId, fileEvent.getFileName());
            return inputStream;
        }
        LOGGER.error("Query cfg error, file not exist, deviceId={}", deviceId);
        // Unlike the other lookups in this class, a missing configuration surfaces as
        // ServiceException carrying the FILE_IS_NOT_EXIST code value, not NeDataServiceException.
        throw new ServiceException(ErrorCode.FILE_IS_NOT_EXIST.getValue());
    }

    @Override
    public InputStream querySysLog(@NotNull String deviceId, @NotNull String fileName)
            throws NeDataServiceException {
        // Passing DataSetType.SYSLOG makes getLogInputStream choose FileType.SYSLOG for the
        // filter.
        return getLogInputStream(deviceId, fileName, DataSetType.SYSLOG);
    }

    @Override
    public FileHandler getUnzipSysLog(@NotNull String deviceId, @NotNull String fileName, @NotNull String dstPath)
            throws NeDataServiceException {
        // Underscores and dots are stripped before lookup and unzip, e.g. "sys_log.2.zip" becomes
        // "syslog2zip". The stripped name is what getUnzipFile validates and filters on.
        String tempFileName = fileName.replace("_", "").replace(".", "");
        FileHandler fileHandler = getUnzipFile(deviceId, tempFileName, dstPath, DataSetType.SYSLOG.getDataSetType(),
                DataSetType.SYSLOG.getPartPolicyType());
        LOGGER.info("End to get unzip sys-log, deviceId={}, fileName={}, fileHandler={}", deviceId, fileName,
                fileHandler);
        return fileHandler;
    }

    @Override
    public InputStream queryDiagLog(@NotNull String deviceId, @NotNull String fileName)
        throws NeDataServiceException {
        return getLogInputStream(deviceId, fileName, DataSetType.DIAGLOG);
    }

    /**
     * The file name is checked first, so an invalid name fails before any store access. The
     * returned stream belongs to the event chosen by FileAssistant.getSingleFileEvent, while the
     * streams of every event after index 0 are closed here.
     */
    private InputStream getLogInputStream(@NotNull String deviceId, @NotNull String fileName,
        @NotNull DataSetType dataSetType) throws NeDataServiceException {
        if (!CommonChecker.checkFileName(fileName)) {
            LOGGER.error("Input fileName is invalid, deviceId={}, fileName={}", deviceId, fileName);
            throw new NeDataServiceException(ErrorCode.INPUT_PARAM_INVALID.getValue());
        }

        // Any data set other than SYSLOG is treated as a diagnostic log, so both public callers
        // map correctly.
        FileType fileType = DataSetType.SYSLOG.equals(dataSetType) ? FileType.SYSLOG : FileType.DIAGLOG;
        Map<String, String> properties = FileAssistant.getDefaultFileFilterProperties(fileName, fileType);
        Optional<List<FileEvent>> recentEvents = OdaeFileHandler.getInstance().readFilesByProperties(
            dataSetType.getDataSetType(), dataSetType.getPartPolicyType(), properties);
        if (!recentEvents.isPresent()) {
            LOGGER.error("Query log error, deviceId={}, fileName={}", deviceId, fileName);
            throw new NeDataServiceException(ErrorCode.FILE_IS_NOT_EXIST.getValue());
        }

        FileEvent fileEvent = FileAssistant.getSingleFileEvent(recentEvents.get());
        LOGGER.info("End to query log, deviceId={}, fileName={}, retFileName={}", deviceId, fileName,
            fileEvent.getFileName());
        // For a single-element list, subList(1, 1) is empty and nothing is closed.
        closeFileStream(recentEvents.get().subList(1, recentEvents.get().size()));
        return fileEvent.getIs();
    }

    /**
     * No sorting is done here: the stream at index 0 of the store's result is returned as is.
     * getSingleFileEvent is used only for the logged name.
     */
    @Override
    public InputStream queryCli(@NotNull String deviceId, @NotNull String fileName) throws NeDataServiceException {
        if (!CommonChecker.checkFileName(fileName)) {
            LOGGER.error("Input fileName is invalid, deviceId={}, fileName={}", deviceId, fileName);
            throw new NeDataServiceException(ErrorCode.INPUT_PARAM_INVALID.getValue());
        }

        Map<String, String> properties = getCliFilterProperties(fileName);
        Optional<List<FileEvent>> recentEvents = OdaeFileHandler.getInstance().readFilesByProperties(
                DataSetType.CLI.getDataSetType(), DataSetType.CLI.getPartPolicyType(), properties);
        if (recentEvents.isPresent()) {
            InputStream inputStream = getSingleInputStream(recentEvents.get());
            closeFileStream(recentEvents.get().subList(1, recentEvents.get().size()));
            FileEvent fileEvent = FileAssistant.getSingleFileEvent(recentEvents.get());
            LOGGER.info("End to query cli, deviceId={}, fileName={}, retFileName={}", deviceId, fileName,
                    fileEvent.getFileName());
            return inputStream;
        }
        LOGGER.error("Query cli error, deviceId={}, fileName={}", deviceId, fileName);
        throw new NeDataServiceException(ErrorCode.FILE_IS_NOT_EXIST.getValue());
    }

    private Map<String, String> getCliFilterProperties(@NotNull String fileName) throws NeDataServiceException {
        return FileAssistant.getDefaultFileFilterProperties(fileName, FileType.CLI);
    }

    @Override
    public FileHandler getUnzipDiagLog(@NotNull String deviceId, @NotNull String fileName, @NotNull String dstPath)
            throws NeDataServiceException {
        // Same name stripping as getUnzipSysLog, e.g. "diag_1.log" becomes "diag1log".
        String tempFileName = fileName.replace("_", "").replace(".", "");
        FileHandler fileHandler = getUnzipFile(deviceId, tempFileName, dstPath, DataSetType.DIAGLOG.getDataSetType(),
                DataSetType.DIAGLOG.getPartPolicyType());
        LOGGER.info("End to get unzip diag-log, deviceId={}, fileName={}, fileHandler={}", deviceId, fileName,
                fileHandler);
        return fileHandler;
    }

    /**
     * Validation runs before any path is built. FileUtils.deleteQuietly removes a directory
     * recursively and returns false instead of throwing when the target is absent or cannot be
     * deleted, so failure is reported only through the return value.
     */
    @Override
    public boolean clearUnzipFile(@NotNull String deviceId, @NotNull String fileName, @NotNull String dstPath)
            throws NeDataServiceException {
        FileAssistant.validLogParams(deviceId, fileName, dstPath);
        String wholePath = getUnzipWholePath(fileName, dstPath);
        boolean isSuccess = FileUtils.deleteQuietly(FileUtils.getFile(wholePath));
        if (!isSuccess) {
            LOGGER.error("Clear unzip file error, deviceId={}, fileName={}, wholePath={}", deviceId, fileName,
                    wholePath);
        } else {
            LOGGER.info("Clear unzip file success, deviceId={}, fileName={}, wholePath={}", deviceId, fileName,
                    wholePath);
        }
        return isSuccess;
    }

    /**
     * The device id is passed as the name argument of the default filter. Only names are needed,
     * so every matched stream is closed, and an empty list is returned when nothing matched.
     */
    @Override
    public List<String> queryFiles(@NotNull String deviceId, @NotNull FileType fileType)
        throws NeDataServiceException {
        Map<String, String> properties = FileAssistant.getDefaultFileFilterProperties(deviceId, fileType);
        Optional<List<FileEvent>> recentEvents = OdaeFileHandler.getInstance()
                .readFilesByProperties(getDataSetType(fileType), getDataSetPartType(fileType), properties);
        List<String> files = new ArrayList<>(0);
        if (recentEvents.isPresent()) {
            List<FileEvent> fileEvents = recentEvents.get();
            files = getFileList(fileEvents);

            // A count below the list size means some closes threw. That is logged, but the names
            // are still returned.
            int sucNum = closeFileStream(fileEvents);
            if (sucNum < fileEvents.size()) {
                LOGGER.error("Close file stream list error, deviceId={}, fileType={}, sucNum={}/{}", deviceId,
                        fileType.getType(), sucNum, fileEvents.size());
            }
        }

        LOGGER.info("End to query file list, deviceId={}, fileType={}, files.size={}",
                deviceId, fileType.getType(), files.size());
        return files;
    }

    /**
     * Each event is tried in turn. An IOException from one close is logged and skipped, so the
     * rest still get closed. Example: three events where the second throws gives a return of 2.
     */
    private int closeFileStream(@NotNull List<FileEvent> fileEvents) {
        int closedNum = 0;
        for (FileEvent fileEvent : fileEvents) {
            try {
                fileEvent.getIs().close();
                closedNum++;
            } catch (IOException e) {
                LOGGER.error("closeFileStream close file stream failed, fileName={}, exception={}",
                        fileEvent.getFileName(), e.getMessage());
            }
        }
        return closedNum;
    }

    /**
     * The file type is chosen by comparing the data set string with the SYSLOG data set; anything
     * else is filtered as DIAGLOG.
     */
    private FileHandler getUnzipFile(@NotNull String deviceId, @NotNull String fileName, @NotNull String dstPath,
            String dataSet, String partPolicyName) throws NeDataServiceException {
        FileAssistant.validLogParams(deviceId, fileName, dstPath);
        // 根据文件名称、文件类型生成文件过滤条件
        FileType fileType = DataSetType.SYSLOG.getDataSetType().equals(dataSet) ? FileType.SYSLOG : FileType.DIAGLOG;
        Map<String, String> properties = FileAssistant.getDefaultFileFilterProperties(fileName, fileType);
        // 读取相应的文件
        Optional<List<FileEvent>> recentEvents = OdaeFileHandler.getInstance().readFilesByProperties(
                dataSet, partPolicyName, properties);
        if (!recentEvents.isPresent()) {
            LOGGER.error("Get unzip file error, deviceId={}, fileName={}", deviceId, fileName);
            throw new NeDataServiceException(ErrorCode.FILE_IS_NOT_EXIST.getValue());
        }
        // 解压文件
        FileHandler fileHandler = FileAssistant.getUnzipFileHandler(deviceId, fileName, dstPath, recentEvents.get());
        // Closing runs only after FileAssistant.getUnzipFileHandler has received the whole list.
        // Only entries after index 0 are closed here.
        closeFileStream(recentEvents.get().subList(1, recentEvents.get().size()));
        return fileHandler;
    }

    /**
     * 按文件名倒序排序，取第一个文件的输入流
     */
    private InputStream getCfgInputStream(List<FileEvent> events) throws NeDataServiceException {
        // The caller's list is reordered in place by plain string order, descending: ["a.cfg",
        // "c.cfg", "b.cfg"] becomes ["c.cfg", "b.cfg", "a.cfg"].
        events.sort(Comparator.comparing(FileEvent::getFileName).reversed());
        InputStream inputStream = getSingleInputStream(events);
        closeFileStream(events.subList(1, events.size()));
        return inputStream;
    }

    private InputStream getSingleInputStream(List<FileEvent> recentEvents) throws NeDataServiceException {
        // Both a null first event and an event whose stream is null end in the same
        // NeDataServiceException, because map yields an empty Optional for a null result.
        return Optional.ofNullable(recentEvents.get(0))
            .map(FileEvent::getIs)
            .orElseThrow(() -> new NeDataServiceException("get inputStream from hdfs return null."));
    }

    /**
     * Maps a FileType to the data set name used by readFilesByProperties. An unmatched type is
     * logged and the initial value is returned unchanged.
     */
    private String getDataSetType(FileType fileType) {
        String dataSetType = "";
        switch (fileType) {
            case CFG:
                dataSetType = DataSetType.CFG.getDataSetType();
                break;

            case DIAGLOG:
                dataSetType = DataSetType.DIAGLOG.getDataSetType();
                break;

            case SYSLOG:
                dataSetType = DataSetType.SYSLOG.getDataSetType();
                break;

            case CLI:
                dataSetType = DataSetType.CLI.getDataSetType();
                break;

            default:
                LOGGER.error("get data set type error, unsupported file type, fileType={}", fileType.getType());
                break;
        }
        return dataSetType;
    }

    /**
     * Mirrors getDataSetType, but returns the partition policy name for the same four file types,
     * with the same logging fallback.
     */
    private String getDataSetPartType(FileType fileType) {
        String dataSetPartType = "";
        switch (fileType) {
            case CFG:
                dataSetPartType = DataSetType.CFG.getPartPolicyType();
                break;

            case DIAGLOG:
                dataSetPartType = DataSetType.DIAGLOG.getPartPolicyType();
                break;

            case SYSLOG:
                dataSetPartType = DataSetType.SYSLOG.getPartPolicyType();
                break;

            case CLI:
                dataSetPartType = DataSetType.CLI.getPartPolicyType();
                break;

            default:
                LOGGER.error("get data set part type error, unsupported file type, fileType={}", fileType.getType());
                break;
        }
        return dataSetPartType;
    }

    /**
     * Names are sorted in reverse natural string order, so "b.log" comes before "a.log".
     */
    private List<String> getFileList(List<FileEvent> events) {
        return events.stream().map(FileEvent::getFileName).sorted(Comparator.reverseOrder()).collect(
            Collectors.toList());
    }

    /**
     * With "/" as the separator: dstPath "/tmp/unzip" and fileName "a.log" give
     * "/tmp/unzip/a.log". A fileName of "/tmp/unzip/a.log" is returned unchanged because it
     * already starts with dstPath.
     */
    private String getUnzipWholePath(@NotNull String fileName, @NotNull String dstPath) {
        String wholePath = fileName;
        if (fileName.startsWith(dstPath)) {
            return wholePath;
        }
        wholePath = dstPath;
        // The separator is added only when missing, so "/tmp/unzip/" plus "a.log" gives
        // "/tmp/unzip/a.log" with no doubled slash.
        if (!dstPath.endsWith(File.separator)) {
            wholePath += File.separator;
        }
        wholePath += fileName;
        return wholePath;
    }
}
