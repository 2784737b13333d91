/*
 * Declares operations on upload tasks. All methods except creation and syncall address tasks
 * either by a String taskId or, for lookups, by a category.
 */
package com.huawei.cloudsop.l2linkdiscoveryservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.UploadResult;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.UploadStatus;

import java.util.List;

/**
 * Upload tasks that the topology inventory hands to the upload scheduler, and the immediate
 * synchronisation of everything.
 */
public interface TopoInvServiceDelegate {
    /**
     * Takes no body, so every task is created from the request context alone.
     */
    String createUploadTask(HttpContext httpContext) throws ServiceException;

    void deleteUploadTask(HttpContext httpContext, String taskId) throws ServiceException;

    /**
     * Several tasks can match one category, so the result is a list.
     */
    List<String> queryUploadTaskByCategory(HttpContext httpContext, String category) throws ServiceException;

    UploadResult queryUploadTaskResult(HttpContext httpContext, String taskId) throws ServiceException;

    /**
     * Polling takes a position and an echoOn flag, like the status queries of the discovery tasks.
     */
    UploadStatus queryUploadTaskStatus(HttpContext httpContext, String taskId, String position, boolean echoOn)
        throws ServiceException;

    void startUploadTask(HttpContext httpContext, String taskId) throws ServiceException;

    void syncall(HttpContext httpContext) throws ServiceException;
}
