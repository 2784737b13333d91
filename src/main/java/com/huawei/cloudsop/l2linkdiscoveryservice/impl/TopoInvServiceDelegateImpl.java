/*
 * Forwards topology inventory upload-task REST calls to an injected ITopoInvService, writing an
 * info log line before and after each service call. Results come back from the service unchanged,
 * and the HTTP context is never read. The status query is the only method that reshapes its input,
 * bundling task id, position and echo flag into a QueryStatusParam. A public setter lets callers
 * supply the service directly instead of relying on autowiring.
 */
package com.huawei.cloudsop.l2linkdiscoveryservice.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.l2linkdiscoveryservice.delegate.TopoInvServiceDelegate;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.UploadResult;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.UploadStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.topoinv.model.QueryStatusParam;
import com.huawei.puer.svc.l2linkdiscoveryservice.topoinv.service.ITopoInvService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * TopoInvServiceDelegateImpl
 *
 */
@Component
public class TopoInvServiceDelegateImpl implements TopoInvServiceDelegate {
    /** Logger for this class. */
    private static final Logger LOGGER = OssLogFactory.getLogger(TopoInvServiceDelegateImpl.class);

    /**
     * Autowired by type, so exactly one ITopoInvService bean must exist unless setService supplies
     * it.
     */
    @Autowired
    private ITopoInvService service;

    @Override
    public String createUploadTask(HttpContext httpContext) throws ServiceException {
        // If the service throws, only the start line is logged, which marks a failed call in the
        // logs.
        LOGGER.info("[TopoInvServiceDelegateImpl]: start createUploadTask.");
        // The returned string comes straight from the service without any checks.
        String taskRootUrlStr = service.createUploadTask();
        LOGGER.info("[TopoInvServiceDelegateImpl]: end createUploadTask.");
        return taskRootUrlStr;
    }

    @Override
    public void deleteUploadTask(HttpContext httpContext, String taskId) throws ServiceException {
        LOGGER.info("[TopoInvServiceDelegateImpl]: start deleteUploadTask.");
        service.deleteUploadTask(taskId);
        LOGGER.info("[TopoInvServiceDelegateImpl]: end deleteUploadTask.");
    }

    @Override
    public List<String> queryUploadTaskByCategory(HttpContext httpContext, String category) throws ServiceException {
        LOGGER.info("[TopoInvServiceDelegateImpl]: start queryUploadTaskByCategory.");
        List<String> uploadTaskIdList = null;
        // The service's list is returned as is; the null initial value is always replaced.
        uploadTaskIdList = service.queryUploadTaskByCategory(category);
        LOGGER.info("[TopoInvServiceDelegateImpl]: end queryUploadTaskByCategory.");
        return uploadTaskIdList;
    }

    @Override
    public UploadResult queryUploadTaskResult(HttpContext httpContext, String taskId) throws ServiceException {
        LOGGER.info("[TopoInvServiceDelegateImpl]: start queryUploadTaskResult.");
        UploadResult uploadResult = service.queryUploadTaskResult(taskId);
        LOGGER.info("[TopoInvServiceDelegateImpl]: end queryUploadTaskResult.");
        return uploadResult;
    }

    @Override
    public UploadStatus queryUploadTaskStatus(HttpContext httpContext, String taskId, String position, boolean echoOn)
            throws ServiceException {
        LOGGER.info("[TopoInvServiceDelegateImpl]: start queryUploadTaskStatus.");
        // The position and echo flag are forwarded untouched along with the task id.
        QueryStatusParam queryStatusParam = new QueryStatusParam();
        queryStatusParam.setTaskId(taskId);
        queryStatusParam.setPosition(position);
        queryStatusParam.setEchoOn(echoOn);
        UploadStatus uploadStatus = service.queryUploadTaskStatus(queryStatusParam);
        LOGGER.info("[TopoInvServiceDelegateImpl]: end queryUploadTaskStatus.");
        return uploadStatus;
    }

    @Override
    public void startUploadTask(HttpContext httpContext, String taskId) throws ServiceException {
        LOGGER.info("[TopoInvServiceDelegateImpl]: start startUploadTask.");
        service.startUploadTask(taskId);
        LOGGER.info("[TopoInvServiceDelegateImpl]: end startUploadTask.");
    }

    @Override
    public void syncall(HttpContext httpContext) throws ServiceException {
        // The log text says syncImmediately, but the call made is syncAll.
        LOGGER.info("[TopoInvServiceDelegateImpl]: start syncImmediately.");
        service.syncAll();
        LOGGER.info("[TopoInvServiceDelegateImpl]: end syncImmediately.");
    }

    /**
     * Replaces the autowired service; calls made afterwards use the new instance.
     */
    public void setService(ITopoInvService service) {
        this.service = service;
    }
}
