package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryCapabilities;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryStatus;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.OperationResult;

/**
 * Task lifecycle. createTask returns a String id, which the result, delete, status and start calls
 * take. Creating and starting are separate calls. includeTasks is a primitive boolean, so it can
 * never be null. UploadDelegate has the same method set with upload models.
 */
public interface DiscoveryDelegate {

    /**
     * getCapabilities
     * @param contextV Context
     * @return DiscoveryCapabilities
     * @throws ServiceException ServiceException
     */
    DiscoveryCapabilities getCapabilities(HttpContext contextV) throws ServiceException;

    /**
     * handlerCronClear
     * @param contextV Context
     * @throws ServiceException ServiceException
     */
    void handlerCronClear(HttpContext contextV) throws ServiceException;

    /**
     * createTask
     * @param contextV Context
     * @param param DiscoveryParam
     * @return String
     * @throws ServiceException ServiceException
     */
    String createTask(HttpContext contextV, DiscoveryParam param) throws ServiceException;

    /**
     * getTaskResult
     * @param contextV Context
     * @param taskId String
     * @return DiscoveryResult
     * @throws ServiceException ServiceException
     */
    DiscoveryResult getTaskResult(HttpContext contextV, String taskId) throws ServiceException;

    /**
     * delTask
     * @param contextV Context
     * @param taskId String
     * @return OperationResult
     * @throws ServiceException ServiceException
     */
    OperationResult delTask(HttpContext contextV, String taskId) throws ServiceException;

    /**
     * queryTaskStatus
     * @param contextV Context
     * @param taskId String
     * @param taskType String
     * @param includeTasks boolean
     * @return DiscoveryStatus
     * @throws ServiceException ServiceException
     */
    DiscoveryStatus queryTaskStatus(HttpContext contextV, String taskId, String taskType, boolean includeTasks)
            throws ServiceException;

    /**
     * startTask
     * @param contextV Context
     * @param taskId String
     * @return OperationResult
     * @throws ServiceException ServiceException
     */
    OperationResult startTask(HttpContext contextV, String taskId) throws ServiceException;
}
