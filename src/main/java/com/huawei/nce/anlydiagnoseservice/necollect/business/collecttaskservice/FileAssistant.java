package com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.odaehelper.api.conn.file.FileEvent;
import com.huawei.nce.anlydiagnoseservice.common.util.CommonChecker;
import com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice.impl.FileOperServiceImpl;
import com.huawei.nce.anlydiagnoseservice.necollect.model.ErrorCode;
import com.huawei.nce.anlydiagnoseservice.necollect.model.FileHandler;
import com.huawei.nce.anlydiagnoseservice.necollect.model.FileType;
import com.huawei.nce.anlydiagnoseservice.necollect.model.NeDataServiceException;
import com.huawei.nce.anlydiagnoseservice.necollect.util.FileFilter;
import com.huawei.nce.anlydiagnoseservice.necollect.util.ZipUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.validation.constraints.NotNull;

/**
 * File assistant.
 */
public final class FileAssistant {
    /**
     * Log lines from this class are tagged with FileOperServiceImpl rather than FileAssistant.
     */
    private static final OssLog LOGGER = OssLogFactory.getLogger(FileOperServiceImpl.class);

    private FileAssistant() {
    }

    /**
     * Build default file filter.
     *
     * @param prefix   Prefix for file name
     * @param fileType File type
     * @return Filters
     */
    public static Map<String, String> getDefaultFileFilterProperties(@NotNull String prefix,
                                                                     @NotNull FileType fileType) {
        Map<String, String> filters = new HashMap<>();
        filters.put("filter.whitelist", FileFilter.getFileFilter(prefix));
        long endTime = System.currentTimeMillis();
        // Fallback window of 30 hours (108,000,000 ms) for file types the switch below does not
        // list.
        long startTime = endTime - 108_000_000L; // default startTime get 30 hours ago

        // A null fileType throws NullPointerException here; the annotation does not stop it at
        // runtime.
        switch (fileType) {
            case DIAGLOG:
            case SYSLOG:
                // Diagnostic and system logs look back only 3 hours (10,800,000 ms).
                startTime = endTime - 10_800_000L;
                break;
            case CFG:
                startTime = endTime - 108_000_000L;
                break;
            case CLI:
                // CLI files look back 48 hours (172,800,000 ms).
                startTime = endTime - 172_800_000L;
                break;
            default:
                LOGGER.warn("Unknown file type, fileType={}", fileType.getType());
                break;
        }

        if (endTime > startTime) {
            filters.put("startTime", String.valueOf(startTime));
            filters.put("endTime", String.valueOf(endTime));
        }
        return filters;
    }

    /**
     * Filter for query Cfg.
     *
     * @param prefix Prefix for cfg filename
     * @return Filters
     */
    public static Map<String, String> getCfgFilterProperties(String prefix) {
        return getDefaultFileFilterProperties(prefix, FileType.CFG);
    }

    /**
     * Get unzip fileHandler.
     *
     * @param deviceId     Device uuid
     * @param fileName     File to get
     * @param dstPath      Dist to save file
     * @param searchResult Search result
     * @return Unzip fileHandler
     * @throws NeDataServiceException processing exception
     */
    public static FileHandler getUnzipFileHandler(@NotNull String deviceId,
                                                  @NotNull String fileName,
                                                  @NotNull String dstPath,
                                                  List<FileEvent> searchResult) throws NeDataServiceException {
        // Only the first event is used; any further matches are ignored.
        FileEvent file = getSingleFileEvent(searchResult);
        FileHandler fileHandler = new FileHandler();
        // Matches "zip" anywhere in the name, not only the extension, so a name like "zipcfg.txt"
        // also takes the unzip path.
        if (isZip(file.getFileName())) {
            try {
                fillFileHandler(dstPath, fileHandler, file);
            } catch (IOException e) {
                LOGGER.error("Build file handler for unzip file error, deviceId={}, fileName={}",
                        deviceId, fileName);
                throw new NeDataServiceException(e);
            }
        } else {
            // The raw stream goes to the caller unread and unclosed, so the caller must close it.
            fileHandler.setInputStream(file.getIs());
        }
        return fileHandler;
    }

    private static boolean isZip(@NotNull String fileName) {
        return fileName.contains("zip");
    }

    /**
     * Get single file event.
     *
     * @param searchResult Search result
     * @return Single fileEvent
     * @throws NeDataServiceException when the search result is empty
     */
    public static FileEvent getSingleFileEvent(List<FileEvent> searchResult) throws NeDataServiceException {
        // A null list and an empty list both raise the same exception.
        return Optional.ofNullable(searchResult)
                .filter(t -> !t.isEmpty())
                .map(t -> t.get(0))
                .orElseThrow(() -> new NeDataServiceException("get FileEvent from hdfs return empty."));
    }

    private static void fillFileHandler(@NotNull String dstPath,
                                        @NotNull FileHandler fileHandler,
                                        @NotNull FileEvent file) throws IOException {
        // Unzips into dstPath; the handler then points at the extracted file instead of holding a
        // stream.
        String fileName = ZipUtil.unzipFromInputStream(file.getIs(), dstPath);
        fileHandler.setFileName(fileName);
        fileHandler.setFilePath(dstPath);
        fileHandler.setUnziped(true);
        // The source stream is closed here only after a successful unzip.
        file.getIs().close();
    }

    /**
     * Check input log params.
     *
     * @param deviceId Device to get file，MDC uuid
     * @param fileName File to get，queried by queryAll method
     * @param dstPath  Dist path will get file to，old host path
     * @throws NeDataServiceException Exception parameters
     */
    public static void validLogParams(@NotNull String deviceId,
                                      @NotNull String fileName,
                                      @NotNull String dstPath) throws NeDataServiceException {
        // deviceId is not checked; it is only logged.
        if (!CommonChecker.checkFileName(fileName) || !CommonChecker.checkPath(dstPath)) {
            LOGGER.error("Input param is invalid, deviceId={}, fileName={}，dstPath={}",
                    deviceId,
                    fileName,
                    dstPath);
            throw new NeDataServiceException(ErrorCode.INPUT_PARAM_INVALID.getValue());
        }
    }
}
