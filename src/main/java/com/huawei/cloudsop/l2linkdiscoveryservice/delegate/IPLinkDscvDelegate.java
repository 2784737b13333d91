/*
 * Declares the contract that the IP link discovery REST resource forwards each task request to,
 * with one method per endpoint.
 */
package com.huawei.cloudsop.l2linkdiscoveryservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.IPLinkDscvParam;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.IPLinkDscvStatus;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.OperationResult;

/**
 * IP link discovery tasks: create, start, poll, delete, and clear the waiting tasks.
 */
public interface IPLinkDscvDelegate {
    /**
     * Returns nothing, so a failure can surface only as a ServiceException.
     */
    void handlerCronClear(HttpContext httpContext) throws ServiceException;

    /**
     * The returned String is sent back to the caller as the JSON body of the create response.
     */
    String createTask(HttpContext httpContext, IPLinkDscvParam ipLinkDscvParam) throws ServiceException;

    OperationResult delTask(HttpContext httpContext, String taskid) throws ServiceException;

    /**
     * position and echoOn come from query parameters, and the resource passes false for echoOn
     * when the caller omits it.
     */
    IPLinkDscvStatus queryTaskStatus(HttpContext httpContext, String taskid, String position, boolean echoOn)
        throws ServiceException;

    OperationResult startTask(HttpContext httpContext, String taskid) throws ServiceException;
}
