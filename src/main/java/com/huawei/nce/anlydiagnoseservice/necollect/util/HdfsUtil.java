/*
 * Pushes collected device files to the data management upload service. sendFile2Hdfs syncs the
 * file locally through HFSUtil, opens it as a stream, hands the stream to sendInputStream2Hdfs and
 * then deletes the local HFS copy. sendInputStream2Hdfs chooses the upload call by collection data
 * type. An unsupported type or a -1 status becomes an AnlyServiceException, and a ServiceException
 * is rethrown as one that carries the device IP.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp.NodeQuerier;
import com.huawei.nce.anlydiagnoseservice.necollect.business.datamgrservice.impl.NeDataFileUploadServiceImpl;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectDataType;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.ErrorCode;
import com.huawei.nce.anlydiagnoseservice.necollect.model.FileHandler;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * file upload hdfs
 *
 */
@Component
public class HdfsUtil {

    private static final OssLog LOGGER = OssLogFactory.getLogger(HdfsUtil.class);

    @Autowired
    private NeDataFileUploadServiceImpl neDataFileUploadService;

    @Autowired
    private NodeQuerier nodeQuerier;

    /**
     * 上传文件到hdfs
     *
     * @param param device task param
     * @param filePath data file path
     * @param fileName new file name
     * @throws AnlyServiceException service exception
     */
    public void sendFile2Hdfs(DeviceTaskParam param, String filePath, String fileName,
                              String deviceIp) throws AnlyServiceException {
        // Any non-zero sync status stops the upload before the file is opened.
        int synFileStatus = HFSUtil.syncFromServer(filePath, true);

        if (synFileStatus != 0) {
            LOGGER.error("[downloadConfigFiles] syn file fail, status : {}", synFileStatus);
            throw new AnlyServiceException(ErrorCode.SYN_FILE_FAIL.getValue());
        }

        HFSFile hfsFile = new HFSFile(filePath);

        // The stream is opened from the canonical path of the synced file, and try-with-resources
        // closes it after the upload.
        try (InputStream configIStream = Files.newInputStream(Paths.get(hfsFile.getCanonicalPath()))) {
            sendInputStream2Hdfs(param.getDeviceId(), param.getDataType(), configIStream,
                    fileName);
            // Deletion happens only after the upload returns normally; an upload exception skips
            // it.
            CommonUtil.deleteHfsFile(hfsFile);
        } catch (IOException e) {
            LOGGER.error("Send file to hdfs error.", e);
            // Any IOException from opening or reading is reported as a missing file, with deviceIp
            // as the message argument.
            throw new AnlyServiceException(ErrorCode.FILE_IS_NOT_EXIST.getCode(),
                    ErrorCode.FILE_IS_NOT_EXIST.getValue(), null, new Object[]{deviceIp});
        }
    }

    /**
     * 将输入流传到hdfs中去
     *
     * @param deviceId uuid
     * @param inputStream file stream
     * @throws AnlyServiceException service exception
     */
    public void sendInputStream2Hdfs(String deviceId, CollectDataType dataType,
                                     InputStream inputStream, String fileName) throws AnlyServiceException {
        try {
            FileHandler eachFile = new FileHandler(inputStream, fileName);
            int status;
            // CONFIG and MANUAL_PART_CONFIG both go to the configuration upload; any other type
            // gets status -1 and is rejected below.
            switch (dataType) {
                case CONFIG:
                case MANUAL_PART_CONFIG:
                    status = neDataFileUploadService.uploadCfg(deviceId, eachFile);
                    break;
                case SYSTEM_LOG:
                    status = neDataFileUploadService.uploadSysLog(deviceId, eachFile);
                    break;
                case DIAG_LOG:
                    status = neDataFileUploadService.uploadDiagLog(deviceId, eachFile);
                    break;
                default:
                    status = -1;
            }

            // Only -1 counts as failure here; other status values from the upload calls are
            // accepted.
            if (status == -1) {
                throw new AnlyServiceException("Send file to hdfs failed, writer file error.");
            }
        } catch (ServiceException e) {
            LOGGER.error("Send file to hdfs error.", e);
            // The node is looked up again by device id only to put its IP into the error.
            String deviceIp = CommonUtil.transferToNeInfo(nodeQuerier.queryNodeByDeviceId(deviceId)).getIpAddress();
            throw new AnlyServiceException(ErrorCode.SEND_FILE_TO_HDFS_FAIL.getCode(),
                    ErrorCode.SEND_FILE_TO_HDFS_FAIL.getValue(), null, new Object[]{deviceIp});
        }
    }

}
