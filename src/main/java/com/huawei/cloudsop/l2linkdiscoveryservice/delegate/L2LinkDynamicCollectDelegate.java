/*
 * Declares the contract that the dynamic collection REST resource forwards its task requests to.
 * It reuses the parameter and status models of L2 link discovery.
 */
package com.huawei.cloudsop.l2linkdiscoveryservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.L2LinkDscvParam;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.L2LinkDscvStatus;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.OperationResult;

/**
 * L2 dynamic MAC collection tasks: create, start, poll, delete, and clear the waiting tasks.
 */
public interface L2LinkDynamicCollectDelegate {
    void handlerCronClear(HttpContext httpContext) throws ServiceException;

    /**
     * Takes the same L2LinkDscvParam body as the L2 link and service path task delegates.
     */
    String createTask(HttpContext httpContext, L2LinkDscvParam l2LinkDscvParam) throws ServiceException;

    OperationResult delTask(HttpContext httpContext, String taskid) throws ServiceException;

    /**
     * Returns the same L2LinkDscvStatus model, so callers can poll all three task types in the
     * same way.
     */
    L2LinkDscvStatus queryTaskStatus(HttpContext httpContext, String taskid, String position, boolean echoOn)
        throws ServiceException;

    OperationResult startTask(HttpContext httpContext, String taskid) throws ServiceException;
}
