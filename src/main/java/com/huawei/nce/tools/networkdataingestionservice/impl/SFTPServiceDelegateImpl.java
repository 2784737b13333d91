/*
 * Handles SFTP configuration requests: saving a config (insert or edit), reading the default
 * config, testing a connection, and pushing a collection task's files to the configured server.
 * The add, test and upload methods convert the incoming parameter into a service model with
 * SFTPModelAdapter, hand it to SFTPConfigService, and write one operation-log entry whose detail
 * and SUCCESSFUL or FAILURE status follow the service result's status flag. Whether a config is
 * new or existing is decided by the converted model's uuid. An upload proceeds only for a task
 * found under the caller's user id whose push status SftpOperationUtil.restartPushStatus accepts.
 */
package com.huawei.nce.tools.networkdataingestionservice.impl;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.adapter.SFTPModelAdapter;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.delegate.SFTPServiceDelegate;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigParam;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigTaskInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPUploadParam;
import com.huawei.nce.tools.networkdataingestionservice.model.SftpOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.SftpQueryObjectResult;
import com.huawei.nce.tools.networkdataingestionservice.service.SFTPConfigService;
import com.huawei.nce.tools.networkdataingestionservice.util.OperationRecorder;
import com.huawei.nce.tools.networkdataingestionservice.util.SftpOperationUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.UserUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.i18n.ResourceUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Implementation of SFTP service delegate
 *
 */
@Component
public class SFTPServiceDelegateImpl implements SFTPServiceDelegate {
    private static final Logger LOGGER = NICLogFactory.getLogger(SFTPServiceDelegateImpl.class);

    /**
     * Performs every persistence and SFTP operation here; this class only adds routing, the
     * ownership check and operation logging around it.
     */
    @Autowired
    private SFTPConfigService sftpConfigService;

    /**
     * Used only to confirm that the task being uploaded belongs to the calling user.
     */
    @Autowired
    private CollectTaskDao collectTaskDao;

    /**
     * Routes on the converted model's uuid: null or empty goes to insertSftpConfigInfo, anything
     * else to editSftpConfigInfo. In both branches the service result is returned unchanged and
     * only selects the success or failure detail and status of the log entry. The detail text is
     * formatted with the request's FTP IP.
     */
    @Override
    public SftpOperResult addSftpConfig(HttpContext httpContext, SFTPConfigParam sftpConfigParam) throws ServiceException {
        LOGGER.info("begin to addOrEdit sftp config.");
        // Built from the current servlet request with the sftpConfig source key; each branch below
        // calls recordLog exactly once.
        OperationRecorder operationRecorder = new OperationRecorder(httpContext.getHttpServletRequest(),
                "operationlog.source.sftpConfig");

        String targetObj = String.format(Locale.ENGLISH, ResourceUtil.getMessage("operationlog.target.sftpConfig"));
        SFTPConfigInfo sftpConfigInfo = SFTPModelAdapter.transSFTPConfigInfo(sftpConfigParam);
        String detail = null;
        if (StringUtils.isEmpty(sftpConfigInfo.getUuid())) {
            SftpOperResult sftpOperResult = sftpConfigService.insertSftpConfigInfo(sftpConfigInfo);
            if (sftpOperResult.getStatus()) {
                detail = String.format(Locale.ENGLISH, ResourceUtil.getMessage(
                        "operationlog.detail.addSftpConfig.success"), sftpConfigParam.getFtpIp());
                operationRecorder.recordLog("operationlog.operation.addSftpConfig", targetObj, detail,
                        "SUCCESSFUL");
            } else {
                detail = String.format(Locale.ENGLISH, ResourceUtil.getMessage(
                        "operationlog.detail.addSftpConfig.failure"), sftpConfigParam.getFtpIp());
                operationRecorder.recordLog("operationlog.operation.addSftpConfig", targetObj, detail,
                        "FAILURE");
            }
            LOGGER.info("add sftp config success!");
            return sftpOperResult;
        } else {
            SftpOperResult sftpOperResult = sftpConfigService.editSftpConfigInfo(sftpConfigInfo);
            if (sftpOperResult.getStatus()) {
                detail = String.format(Locale.ENGLISH, ResourceUtil.getMessage(
                        "operationlog.detail.editSftpConfig.success"), sftpConfigParam.getFtpIp());
                operationRecorder.recordLog("operationlog.operation.editSftpConfig", targetObj, detail,
                        "SUCCESSFUL");
            } else {
                detail = String.format(Locale.ENGLISH, ResourceUtil.getMessage(
                        "operationlog.detail.editSftpConfig.failure"), sftpConfigParam.getFtpIp());
                operationRecorder.recordLog("operationlog.operation.editSftpConfig", targetObj, detail,
                        "FAILURE");
            }
            LOGGER.info("edit sftp config success!");
            return sftpOperResult;
        }
    }

    @Override
    public SftpQueryObjectResult getDefaultSftpConfigInfo(HttpContext httpContext) throws ServiceException {
        return sftpConfigService.queryDefaultSftpConfigInfo();
    }

    /**
     * The test runs against the converted model; a model without a uuid is inserted first, so
     * testing an unsaved config also stores it. The insert's own result is not read: only the test
     * result drives the log entry, the log level and the returned value.
     */
    @Override
    public SftpOperResult testSftpConfig(HttpContext httpContext, SFTPConfigParam sftpConfigParam)
            throws ServiceException {
        LOGGER.info("begin to test sftp config.");
        OperationRecorder operationRecorder = new OperationRecorder(httpContext.getHttpServletRequest(),
                "operationlog.source.sftpConfig");
        SFTPConfigInfo sftpConfigInfo =  SFTPModelAdapter.transSFTPConfigInfo(sftpConfigParam);
        String targetObj = String.format(Locale.ENGLISH, ResourceUtil.getMessage("operationlog.target.sftpConfig"));

        if (StringUtils.isEmpty(sftpConfigInfo.getUuid())) {
            sftpConfigService.insertSftpConfigInfo(sftpConfigInfo);

        }

        SftpOperResult sftpOperResult = sftpConfigService.testSftpConfig(sftpConfigInfo);
        if (sftpOperResult.getStatus()) {
            String detail = String.format(Locale.ENGLISH, ResourceUtil.getMessage(
                    "operationlog.detail.testSftpConfig.success"), sftpConfigParam.getFtpIp());
            operationRecorder.recordLog("operationlog.operation.testSftpConfig", targetObj, detail,
                    "SUCCESSFUL");
            LOGGER.info("test sftp config success!");
        } else {
            String detail = String.format(Locale.ENGLISH, ResourceUtil.getMessage(
                    "operationlog.detail.testSftpConfig.failure"), sftpConfigParam.getFtpIp());
            operationRecorder.recordLog("operationlog.operation.testSftpConfig", targetObj, detail,
                    "FAILURE");
            LOGGER.error("test sftp config failed!");
        }

        return sftpOperResult;

    }

    /**
     * Checks ownership and push status before uploading, and records one log entry on every exit
     * path.
     */
    @Override
    public SftpOperResult uploadFileToSftp(HttpContext httpContext, SFTPUploadParam sftpUploadParam) throws ServiceException {
        LOGGER.info("begin to upload file to sftp.");
        OperationRecorder operationRecorder =
            new OperationRecorder(httpContext.getHttpServletRequest(), "operationlog.source.collectionTaskManagement");
        // The target text is formatted with the task name taken from the request.
        String targetObj =
            String.format(Locale.ENGLISH, ResourceUtil.getMessage("operationlog.target.collectionTaskManagement"),
                sftpUploadParam.getName());
        // Result and detail start as the failure values and switch to success only when the
        // service reports status true, so the two early returns and any exception thrown inside
        // the try are all logged as FAILURE.
        String result = "FAILURE";

        String detail = String.format(Locale.ENGLISH,
            ResourceUtil.getMessage("operationlog.detail.uploadFileToSftp.failure"), sftpUploadParam.getName());
        try {
            // 获取userId，对传入的taskId进行校验
            String userId = UserUtil.getUserId(httpContext);
            // Filtering by both user id and task id means a task id owned by another user yields
            // an empty list, which returns a false result without any SFTP call.
            List<CollectTaskPO> collectTaskPOList = collectTaskDao.selectByUserIdAndTaskId(userId, sftpUploadParam.getTaskId());
            if (CollectionUtil.isEmpty(collectTaskPOList)) {
                return SftpOperationUtil.getSftpoperResult(Boolean.FALSE);
            }
            // Only the first matching row is used for the push-status check.
            CollectTaskPO collectTaskPO = collectTaskPOList.get(0);

            // restartPushStatus must accept the task before anything is sent; a false return ends
            // the request with a false result.
            if (!SftpOperationUtil.restartPushStatus(collectTaskPO)) {
                return SftpOperationUtil.getSftpoperResult(Boolean.FALSE);
            }
            SFTPConfigTaskInfo sftpConfigTaskInfo =  SFTPModelAdapter.transSFTPUploadTaskInfo(sftpUploadParam);
            SftpOperResult sftpOperResult = sftpConfigService.uploadFileToSftp(sftpConfigTaskInfo);
            if (sftpOperResult.getStatus()) {
                result = "SUCCESSFUL";
                detail = String.format(Locale.ENGLISH,
                    ResourceUtil.getMessage("operationlog.detail.uploadFileToSftp.success"), sftpUploadParam.getName());
            }
            return sftpOperResult;
        } finally {
            // Runs after every return and exception; for example, an unknown task id returns early
            // yet still records FAILURE with the failure detail naming the requested task.
            operationRecorder.recordLog("operationlog.operation.uploadFileToSftp", targetObj, detail, result);
            LOGGER.info("upload file to sftp {}", result);
        }
    }
}
