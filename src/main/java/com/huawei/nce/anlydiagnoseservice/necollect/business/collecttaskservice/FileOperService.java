package com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.necollect.model.FileHandler;
import com.huawei.nce.anlydiagnoseservice.necollect.model.FileType;

import java.io.InputStream;
import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * The FileOperator Service.
 */
public interface FileOperService {
    /**
     * Query Cfg.
     *
     * @param deviceId Device to query，MDC uuid
     * @return InputStream of cfg file
     * @throws ServiceException query file exception
     */
    InputStream queryCfg(@NotNull String deviceId) throws ServiceException;

    /**
     * Get systemLog file.
     *
     * @param deviceId Device to get systemLog file，MDC uuid
     * @param fileName Systemlog file name including document suffix
     * @return InputStream of systemlog
     * @throws ServiceException query file exception
     */
    InputStream querySysLog(@NotNull String deviceId,
                            @NotNull String fileName) throws ServiceException;

    /**
     * Get diaglog file.
     *
     * @param deviceId Device to get diaglog file，MDC uuid
     * @param fileName Diaglog file name including document suffix
     * @return InputStream of diaglog file
     * @throws ServiceException query file exception
     */
    InputStream queryDiagLog(@NotNull String deviceId,
                             @NotNull String fileName) throws ServiceException;

    /**
     * Get CLI file.
     *
     * @param deviceId Device to get file，MDC uuid
     * @param fileName CLI file name including document suffix
     * @return InputStream of CLI file
     * @throws ServiceException query file exception
     */
    InputStream queryCli(@NotNull String deviceId,
                         @NotNull String fileName) throws ServiceException;

    /**
     * Get diaglog and unzip to dstPath.
     *
     * @param deviceId Device to get file，MDC uuid
     * @param fileName Diaglog file name including document suffix
     * @param dstPath  Dist path will get file to
     * @return containing fileName and filePath struct
     * @throws ServiceException query file exception
     */
    FileHandler getUnzipDiagLog(@NotNull String deviceId,
                                @NotNull String fileName,
                                @NotNull String dstPath) throws ServiceException;

    /**
     * Get systemlog and unzip to dstPath.
     *
     * @param deviceId Device to get file，MDC uuid
     * @param fileName Systemlog file name including document suffix
     * @param dstPath  Dist to save the file
     * @return fileHandler include filename filepath
     * @throws ServiceException query file exception
     */
    FileHandler getUnzipSysLog(@NotNull String deviceId,
                               @NotNull String fileName,
                               @NotNull String dstPath) throws ServiceException;


    /**
     * Clear unzip file.
     *
     * @param deviceId device uuid
     * @param fileName file to clean
     * @param filePath file path
     * @return clear success or not
     * @throws ServiceException exception
     */
    boolean clearUnzipFile(@NotNull String deviceId,
                           @NotNull String fileName,
                           @NotNull String filePath) throws ServiceException;

    /**
     * Query files.
     *
     * @param deviceId Device to query，MDC uuid
     * @param fileType File type
     * @return Files names
     * @throws ServiceException query file exception
     */
    List<String> queryFiles(@NotNull String deviceId,
                            @NotNull FileType fileType) throws ServiceException;
}
