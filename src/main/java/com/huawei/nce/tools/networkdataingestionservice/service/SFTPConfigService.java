package com.huawei.nce.tools.networkdataingestionservice.service;

import com.huawei.nce.tools.networkdataingestionservice.adapter.SFTPModelAdapter;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.SFTPConfigMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigParam;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigTaskInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPStatus;
import com.huawei.nce.tools.networkdataingestionservice.model.SftpOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.SftpQueryObjectResult;
import com.huawei.nce.tools.networkdataingestionservice.task.ftp.SFTPProtocol;
import com.huawei.nce.tools.networkdataingestionservice.task.ftp.SFTPUploadThread;
import com.huawei.nce.tools.networkdataingestionservice.util.SftpOperationUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.UuidUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * SFTPConfigService
 */
@Component
public class SFTPConfigService {
    private static final Logger LOGGER = NICLogFactory.getLogger(SFTPConfigService.class);
    private static final int CORE_POOL_SIZE = 10;
    private static final String SELECT_FLAG_ON = "ON";
    private static final String SELECT_FLAG_OFF = "OFF";
    @Autowired
    private SFTPConfigMapper sftpConfigMapper;

    @Autowired
    private CollectTaskDao collectTaskDao;

    /**
     * One pool is shared by all uploads of this bean. At most 10 run at the same time and further
     * ones wait in the queue.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(CORE_POOL_SIZE);

    /**
     * Add sftp configuration
     * 1. Check whether the configuration exists (if the configuration exists, the addition fails)
     * 2. Otherwise add the record to the database; it becomes the default SFTP configuration only if no default exists yet
     *
     * @param sftpConfigInfo sftpConfigInfo
     * @return SftpOperResult
     */
    public SftpOperResult insertSftpConfigInfo(SFTPConfigInfo sftpConfigInfo) {
        // Any matching record counted by querySameSftpConfig rejects the insert with a false
        // result.
        if (hasSameSftpConfigInfo(sftpConfigInfo)) {
            return SftpOperationUtil.getSftpoperResult(Boolean.FALSE);
        }

        sftpConfigInfo.setConnectStatus(SFTPStatus.DEFAULT.name());
        sftpConfigInfo.setUuid(UuidUtil.get32BitUuid());
        sftpConfigInfo.setCreateTime(System.currentTimeMillis());

        // Determine whether it is the default configuration
        SFTPConfigInfo sftpConfigInfoDefault = sftpConfigMapper.queryDefaultSftpConfigInfo();
        // The first configuration added becomes the default (ON), and later ones are OFF.
        // Inserting never changes an existing default.
        sftpConfigInfo.setSelected(sftpConfigInfoDefault == null ? SELECT_FLAG_ON : SELECT_FLAG_OFF);
        sftpConfigMapper.insertSftpConfigInfo(sftpConfigInfo);
        return SftpOperationUtil.getSftpoperResult(Boolean.TRUE);
    }

    /**
     * Edit sftp configuration
     * 1. If the same sftp configuration exists or the configuration is being tested, it will not be modified.
     * 2. Otherwise the modification is successful
     *
     * @param sftpConfigInfo sftpConfigInfo
     * @return SftpOperResult
     */
    public SftpOperResult editSftpConfigInfo(SFTPConfigInfo sftpConfigInfo) {
        SFTPConfigInfo sftpConfigInfoById = sftpConfigMapper.querySftpConfigInfoById(sftpConfigInfo.getUuid());
        // Edits are rejected while a connection test holds the stored status at RUNNING, as
        // testSftpConfig does.
        if (hasSameSftpConfigInfo(sftpConfigInfo) || (SFTPStatus.RUNNING.name().equalsIgnoreCase(sftpConfigInfoById.getConnectStatus()))) {
            return SftpOperationUtil.getSftpoperResult(Boolean.FALSE);
        }
        sftpConfigInfo.setConnectStatus(sftpConfigInfo.getConnectStatus());
        // An empty key in the request means "keep the stored encrypted key", so an edit without a
        // password does not erase it.
        if (StringUtils.isEmpty(sftpConfigInfo.getEncryptFtpKey())) {
            sftpConfigInfo.setEncryptFtpKey(sftpConfigInfoById.getEncryptFtpKey());
        }

        // The selected flag always comes from the stored record, so an edit cannot change which
        // configuration is the default.
        sftpConfigInfo.setSelected(sftpConfigInfoById.getSelected());
        sftpConfigMapper.updateSftpConfigInfo(sftpConfigInfo);
        return SftpOperationUtil.getSftpoperResult(Boolean.TRUE);
    }

    private boolean hasSameSftpConfigInfo(SFTPConfigInfo sftpConfigInfo) {
        int usedTaskCount = sftpConfigMapper.querySameSftpConfig(sftpConfigInfo);
        return usedTaskCount > 0;
    }

    /**
     * Update sftp configuration information
     *
     * @param sftpConfigInfo sftpConfigInfo
     * @return SftpOperResult
     */
    public SftpOperResult updateSftpConfigInfo(SFTPConfigInfo sftpConfigInfo) {
        sftpConfigMapper.updateSftpConfigInfo(sftpConfigInfo);
        return SftpOperationUtil.getSftpoperResult(Boolean.TRUE);
    }

    /**
     * Query default sftp configuration information
     *
     * @return SftpQueryObjectResult
     */
    public SftpQueryObjectResult queryDefaultSftpConfigInfo() {
        SFTPConfigInfo sftpConfigInfo = sftpConfigMapper.queryDefaultSftpConfigInfo();
        return getSuccessObjectResult(sftpConfigInfo);
    }

    /**
     * Set sftp configuration for task
     *
     * @param sftpConfigTaskInfo sftpConfigTaskInfo
     */
    public void setSftpConfigForTask(SFTPConfigTaskInfo sftpConfigTaskInfo) {
        addSftpToTaskConfig(sftpConfigTaskInfo);
    }

    /**
     * Add sftp configuration information for task
     *
     * @param sftpConfigTaskInfo sftpConfigTaskInfo
     * @return SftpOperResult
     */
    public SftpOperResult addSftpToTaskConfig(SFTPConfigTaskInfo sftpConfigTaskInfo) {
        sftpConfigTaskInfo.setCreateTime(System.currentTimeMillis());
        sftpConfigMapper.addSftpToTaskConfig(sftpConfigTaskInfo);
        return SftpOperationUtil.getSftpoperResult(Boolean.TRUE);
    }

    /**
     * Update sftp push status
     *
     * @param taskId task id
     * @param status push status (DEFAULT(「DEFAULT」) |RUNNING(「RUNNING」)|SUCCESS（「SUCCESS」）|FAILED（「FAILED」）)
     */
    private void updateSftpUploadStatus(String taskId, String status) {
        SFTPConfigTaskInfo sftpConfigTaskInfo = new SFTPConfigTaskInfo();
        sftpConfigTaskInfo.setTaskId(taskId);
        sftpConfigTaskInfo.setPushResult(status);
        sftpConfigMapper.updateSftpUploadStatus(sftpConfigTaskInfo);
    }

    /**
     * Test the sftp connection, if the connection is failed, result is false, if success the result is true, and save the status to the database.
     * 1. check the connection is success or failed
     * 2. update sftp status to database
     *
     * @param sftpConfigInfo sftpConfigInfo
     * @return SftpOperResult
     */
    public SftpOperResult testSftpConfig(SFTPConfigInfo sftpConfigInfo) {
        // Update the in-progress state to the database
        SFTPConfigInfo updateConnectStatus = new SFTPConfigInfo();
        // The stored status is set to RUNNING before connecting, which blocks editSftpConfigInfo
        // for the duration of the test.
        updateConnectStatus.setUuid(sftpConfigInfo.getUuid());
        updateConnectStatus.setConnectStatus(SFTPStatus.RUNNING.name());
        updateSftpConfigInfo(updateConnectStatus);

        // The stored record is re-read so that the final write keeps its stored fields and changes
        // only the status.
        updateConnectStatus = sftpConfigMapper.querySftpConfigInfoById(sftpConfigInfo.getUuid());
        // The connection uses the values passed in, not the stored record.
        SFTPProtocol protocol = new SFTPProtocol(sftpConfigInfo);
        boolean isConnect = protocol.connect();
        if (isConnect) {
            updateConnectStatus.setConnectStatus(SFTPStatus.SUCCESS.name());
        } else {
            updateConnectStatus.setConnectStatus(SFTPStatus.FAILED.name());
        }

        // Update test connection results to database
        updateSftpConfigInfo(updateConnectStatus);

        // Disconnects only after the result has been saved.
        protocol.disconnect();
        LOGGER.info("Disconnect the SFTP connection.");
        return SftpOperationUtil.getSftpoperResult(isConnect);
    }

    /**
     * view status and upload file to sftp
     *
     * @param sftpConfigTaskInfo sftpConfigTaskInfo
     * @return SftpOperResult
     */
    public SftpOperResult uploadFileToSftp(SFTPConfigTaskInfo sftpConfigTaskInfo) {
        String collectTaskId = sftpConfigTaskInfo.getTaskId();
        SFTPConfigTaskInfo configTaskInfo = sftpConfigMapper.querySftpTaskByTaskId(collectTaskId);
        if (configTaskInfo == null) {
            LOGGER.error("collect task:{} has no sftp upload task config", collectTaskId);
            return SftpOperationUtil.getSftpoperResult(Boolean.FALSE);
        }

        // Locks on the interned task ID string, so calls for the same task ID in this JVM run this
        // block one at a time, while different IDs do not block each other.
        synchronized (sftpConfigTaskInfo.getTaskId().intern()) {
            // Check whether the collection task is in operation, starting, or stopping
            if (uploadOperationMutexTaskStatus(collectTaskId)) {
                return SftpOperationUtil.getSftpoperResult(Boolean.FALSE);
            }
            configTaskInfo = sftpConfigMapper.querySftpTaskByTaskId(collectTaskId);
            if (configTaskInfo == null) {
                return SftpOperationUtil.getSftpoperResult(Boolean.FALSE);
            }
            // Test whether it is already in progress, and success cannot be pushed
            if (configTaskInfo.getPushResult().equals(SFTPStatus.SUCCESS.name())
                    || configTaskInfo.getPushResult().equals(SFTPStatus.RUNNING.name())) {
                // An upload that is already running or has succeeded is reported as true without
                // pushing again, which makes repeated calls idempotent.
                LOGGER.info("collect task:{}  sftp upload task is running or success", collectTaskId);
                return SftpOperationUtil.getSftpoperResult(Boolean.TRUE);
            }

            // RUNNING is stored before the thread is queued, so later calls that read the status
            // return without a second push.
            updateSftpUploadStatus(sftpConfigTaskInfo.getTaskId(), SFTPStatus.RUNNING.name());
            // Asynchronous push file ready for task operation
            executorService.execute(new SFTPUploadThread(sftpConfigTaskInfo, sftpConfigMapper));
            return SftpOperationUtil.getSftpoperResult(Boolean.TRUE);
        }
    }

    /**
     * Returns true, meaning that the upload is blocked, when the task does not exist or its first
     * record is RUNNING, STARTING or STOPPING.
     */
    private boolean uploadOperationMutexTaskStatus(String collectTaskId) {
        List<CollectTaskPO> collectTaskPOS = collectTaskDao.selectByUuid(collectTaskId);
        if (CollectionUtils.isEmpty(collectTaskPOS)) {
            LOGGER.error("collect task is not exist, taskId:{}", collectTaskId);
            return true;
        }

        if (CollectStatusEnum.RUNNING == collectTaskPOS.get(0).getStatus()
                || CollectStatusEnum.STARTING == collectTaskPOS.get(0).getStatus()
                || CollectStatusEnum.STOPPING == collectTaskPOS.get(0).getStatus()) {
            LOGGER.error("collect task {} is  running or starting", collectTaskId);
            return true;
        }
        return false;
    }

    /**
     * Get success SftpQueryObjectResult
     *
     * @param sftpConfigInfo sftpConfigInfo
     * @return SftpQueryObjectResult
     */
    private SftpQueryObjectResult getSuccessObjectResult(SFTPConfigInfo sftpConfigInfo) {
        SftpQueryObjectResult sftpOperResult = new SftpQueryObjectResult();
        sftpOperResult.setStatus(true);
        sftpOperResult.setErrorCode(EnumTaskErrorCode.SUCCESS.getValue());
        // A missing default configuration still returns success, just without a configuration
        // payload.
        if (null != sftpConfigInfo) {
            SFTPConfigParam sftpConfigParam = SFTPModelAdapter.transSFTPConfigInfoToPara(sftpConfigInfo);
            sftpOperResult.setSftpConfigInfo(sftpConfigParam);
        }
        return sftpOperResult;
    }
}
