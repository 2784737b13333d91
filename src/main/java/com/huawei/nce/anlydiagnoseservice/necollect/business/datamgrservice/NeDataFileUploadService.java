package com.huawei.nce.anlydiagnoseservice.necollect.business.datamgrservice;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.necollect.model.FileHandler;

import javax.validation.constraints.NotNull;

/** 功能说明 :NE 数据文件上传服务
 *
 *
 */
public interface NeDataFileUploadService {

    /**
     * Upload data file
     *
     * @param deviceId device id
     * @param fileHandler file to upload
     * @return status
     * @throws ServiceException if the file name is rejected
     */
    int uploadCfg(@NotNull String deviceId, @NotNull FileHandler fileHandler) throws ServiceException;

    /**
     * Same contract as uploadCfg; the file goes to the SYSLOG data set.
     */
    int uploadSysLog(@NotNull String deviceId, @NotNull FileHandler fileHandler) throws ServiceException;

    /**
     * Same contract as uploadCfg; the file goes to the DIAGLOG data set.
     */
    int uploadDiagLog(@NotNull String deviceId, @NotNull FileHandler fileHandler) throws ServiceException;

    /**
     * Same contract as uploadCfg; the file goes to the CLI data set.
     */
    int uploadCli(@NotNull String deviceId, @NotNull FileHandler fileHandler) throws ServiceException;

}
