/*
 * Exposes the dynamic link collection task lifecycle (create, start, query, delete and scheduled
 * clearing) over REST by forwarding each call to an autowired L2LinkDynamicCollectResource.
 * Creation converts the shared layer-2 task parameter into a DynamicCollectParam, and status
 * queries are returned in the same L2LinkDscvStatus model that the discovery delegate uses.
 */
package com.huawei.cloudsop.l2linkdiscoveryservice.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.l2linkdiscoveryservice.delegate.L2LinkDynamicCollectDelegate;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.L2LinkDscvParam;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.L2LinkDscvStatus;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.OperationResult;
import com.huawei.cloudsop.l2linkdiscoveryservice.util.ModelUtils;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.DynamicCollectParam;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.resource.L2LinkDynamicCollectResource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * L2LinkDynamicCollectDelegateImpl
 *
 */
@Component
public class L2LinkDynamicCollectDelegateImpl implements L2LinkDynamicCollectDelegate {
    @Autowired
    @Qualifier("l2LinkDynamicCollectResource")
    private L2LinkDynamicCollectResource resource;

    @Override
    public void handlerCronClear(HttpContext httpContext) throws ServiceException {
        // Clears tasks through the resource without using the HTTP context.
        resource.clearTasks();
    }

    @Override
    public String createTask(HttpContext httpContext, L2LinkDscvParam l2LinkDscvParam)
            throws ServiceException {
        // ModelUtils.transferObject maps the REST parameter onto DynamicCollectParam; the
        // anonymous TypeReference subclass carries the generic target type.
        return resource.createTask(ModelUtils.transferObject(l2LinkDscvParam,
                new TypeReference<DynamicCollectParam>() {}),
                httpContext);
    }

    @Override
    public OperationResult delTask(HttpContext httpContext, String taskid) throws ServiceException {
        resource.delTask(taskid, httpContext);
        // Returns a new OperationResult once the resource call completes; failures propagate as
        // exceptions.
        return new OperationResult();
    }

    @Override
    public L2LinkDscvStatus queryTaskStatus(HttpContext httpContext, String taskid,
            String position, boolean echoOn) throws ServiceException {
        return ModelUtils.toL2LinkDscvStatus(resource.queryTaskStatus(taskid,
                position, echoOn));
    }

    @Override
    public OperationResult startTask(HttpContext httpContext, String taskid) throws ServiceException {
        resource.startTask(taskid, httpContext);
        return new OperationResult();
    }
}
