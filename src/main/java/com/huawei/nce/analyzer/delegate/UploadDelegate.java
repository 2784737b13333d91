package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.OperationResult;
import com.huawei.nce.analyzer.model.UploadParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadStatus;

import java.util.List;

/**
 * Same task lifecycle as DiscoveryDelegate: createTask returns the id that the result, delete,
 * status and start calls take. getTaskByCategory also lists task ids for a taskType. includeTasks
 * is a primitive boolean.
 */
public interface UploadDelegate {
    /**
     * handlerCronClear
     * @param httpcontext Context
     * @throws ServiceException ServiceException
     */

    void handlerCronClear(HttpContext httpcontext) throws ServiceException;

    /**
     * getTaskByCategory
     * @param httpcontext Context
     * @param taskType String
     * @return List<String>
     * @throws ServiceException ServiceException
     */
    List<String> getTaskByCategory(HttpContext httpcontext, String taskType) throws ServiceException;

    /**
     * createTask
     * @param httpcontext Context
     * @param uploadParam UploadParam
     * @return String
     * @throws ServiceException ServiceException
     */
    String createTask(HttpContext httpcontext, UploadParam uploadParam) throws ServiceException;

    /**
     * getTaskResult
     * @param httpcontext Context
     * @param taskId String
     * @return UploadResult
     * @throws ServiceException ServiceException
     */
    UploadResult getTaskResult(HttpContext httpcontext, String taskId) throws ServiceException;

    /**
     * delTask
     * @param httpcontext Context
     * @param taskId String
     * @return OperationResult
     * @throws ServiceException ServiceException
     */
    OperationResult delTask(HttpContext httpcontext, String taskId) throws ServiceException;

    /**
     * queryTaskStatus
     * @param httpcontext Context
     * @param taskId String
     * @param taskType String
     * @param includeTasks boolean
     * @return UploadStatus
     * @throws ServiceException ServiceException
     */
    UploadStatus queryTaskStatus(HttpContext httpcontext, String taskId, String taskType, boolean includeTasks)
            throws ServiceException;

    /**
     * startTask
     * @param httpcontext Context
     * @param taskId String
     * @return OperationResult
     * @throws ServiceException ServiceException
     */
    OperationResult startTask(HttpContext httpcontext, String taskId) throws ServiceException;
}
