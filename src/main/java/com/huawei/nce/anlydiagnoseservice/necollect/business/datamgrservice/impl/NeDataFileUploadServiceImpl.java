/*
 * Accepts device data files of four kinds (configuration, system log, diagnostic log and CLI
 * output) and appends each one to storage through the shared OdaeFileHandler singleton. Each
 * public method maps its kind to a DataSetType and goes through getUploadStatus. That method first
 * checks the file name with CommonChecker and only then calls uploadFileByAppend with the data
 * set's type and partition policy. The status returned by the handler is logged at debug level and
 * passed back unchanged.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.business.datamgrservice.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.common.util.CommonChecker;
import com.huawei.nce.anlydiagnoseservice.necollect.business.datamgrservice.NeDataFileUploadService;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DataSetType;
import com.huawei.nce.anlydiagnoseservice.necollect.model.ErrorCode;
import com.huawei.nce.anlydiagnoseservice.necollect.model.FileHandler;
import com.huawei.nce.anlydiagnoseservice.necollect.util.OdaeFileHandler;

import javax.validation.constraints.NotNull;

import org.springframework.stereotype.Component;

/** 功能说明 :NE 数据文件上传服务实现类
 *
 *
 */
@Component
public class NeDataFileUploadServiceImpl implements NeDataFileUploadService {

    private static final OssLog LOGGER = OssLogFactory.getLogger(NeDataFileUploadServiceImpl.class);
    /**
     * The handler is fetched once per service object and shared by all four upload paths.
     */
    private final OdaeFileHandler fileHdr = OdaeFileHandler.getInstance();

    @Override
    public int uploadCfg(@NotNull String deviceId, @NotNull FileHandler fileHandler) throws ServiceException {
        int status = getUploadStatus(deviceId, fileHandler, DataSetType.CFG);
        LOGGER.debug("Upload cfg return deviceId={}, status={}, fileHandler={}", deviceId, status, fileHandler);
        return status;
    }

    @Override
    public int uploadSysLog(@NotNull String deviceId, @NotNull FileHandler fileHandler) throws ServiceException {
        int status = getUploadStatus(deviceId, fileHandler, DataSetType.SYSLOG);
        LOGGER.debug("Upload sysLog return deviceId={}, status={}, fileHandler={}", deviceId, status, fileHandler);
        return status;
    }

    @Override
    public int uploadDiagLog(@NotNull String deviceId, @NotNull FileHandler fileHandler) throws ServiceException {
        int status = getUploadStatus(deviceId, fileHandler, DataSetType.DIAGLOG);
        LOGGER.debug("Upload diagLog return deviceId={}, status={}, fileHandler={}", deviceId, status, fileHandler);
        return status;
    }

    @Override
    public int uploadCli(@NotNull String deviceId, @NotNull FileHandler fileHandler) throws ServiceException {
        int status = getUploadStatus(deviceId, fileHandler, DataSetType.CLI);
        LOGGER.debug("Upload cli return deviceId={}, status={}, fileHandler={}", deviceId, status, fileHandler);
        return status;
    }

    private void checkFileHandler(String deviceId, @NotNull FileHandler fileHandler) throws ServiceException {
        if (CommonChecker.isFileNameValid(fileHandler.getFileName())) {
            LOGGER.error("Input fileHandler.fileName is invalid, fileName={}, deviceId={}", fileHandler.getFileName(),
                deviceId);
            // Throwing here stops getUploadStatus before uploadFileByAppend runs, so a rejected
            // name never reaches storage; the exception carries the INPUT_PARAM_INVALID value.
            throw new ServiceException(ErrorCode.INPUT_PARAM_INVALID.getValue());
        }
    }

    private int getUploadStatus(@NotNull String deviceId, @NotNull FileHandler fileHandler, DataSetType dataSetType)
        throws ServiceException {
        this.checkFileHandler(deviceId, fileHandler);
        // Both the data set type and the partition policy come from the same DataSetType constant,
        // so the two always stay paired.
        int status = fileHdr.uploadFileByAppend(dataSetType.getDataSetType(), fileHandler,
            dataSetType.getPartPolicyType());
        return status;
    }
}
