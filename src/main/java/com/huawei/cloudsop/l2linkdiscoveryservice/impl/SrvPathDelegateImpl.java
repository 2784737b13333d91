/*
 * Exposes the service path discovery task lifecycle over REST by forwarding create, start, query,
 * delete and scheduled clearing calls to an autowired SrvPathResource. Task parameters arrive in
 * the shared layer-2 REST model and are converted to SrvPathDscvParam, while statuses go back out
 * as L2LinkDscvStatus.
 */
package com.huawei.cloudsop.l2linkdiscoveryservice.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.l2linkdiscoveryservice.delegate.SrvPathDelegate;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.L2LinkDscvParam;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.L2LinkDscvStatus;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.OperationResult;
import com.huawei.cloudsop.l2linkdiscoveryservice.util.ModelUtils;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.pojo.SrvPathDscvParam;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.resource.SrvPathResource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * SrvPathDelegateImpl
 *
 */
@Component
public class SrvPathDelegateImpl implements SrvPathDelegate {
    @Autowired
    @Qualifier("srvPathDscvResource")
    private SrvPathResource resource;

    @Override
    public void handlerCronClear(HttpContext httpContext) throws ServiceException {
        resource.clearTasks();
    }

    @Override
    public String createTask(HttpContext httpContext, L2LinkDscvParam l2LinkDscvParam)
            throws ServiceException {
        // ModelUtils.transferObject maps the REST parameter onto SrvPathDscvParam; the anonymous
        // TypeReference subclass supplies the generic target type.
        return resource.createTask(ModelUtils.transferObject(l2LinkDscvParam, new TypeReference<SrvPathDscvParam>() {}),
                httpContext);
    }

    @Override
    public OperationResult delTask(HttpContext httpContext, String taskid) throws ServiceException {
        resource.delTask(taskid, httpContext);
        return new OperationResult();
    }

    @Override
    public L2LinkDscvStatus queryTaskStatus(HttpContext httpContext, String taskid, String position, boolean echoOn)
            throws ServiceException {
        // The resource status is converted into the shared layer-2 status model.
        return ModelUtils.toL2LinkDscvStatus(resource.queryTaskStatus(taskid, position, echoOn));
    }

    @Override
    public OperationResult startTask(HttpContext httpContext, String taskid) throws ServiceException {
        resource.startTask(taskid, httpContext);
        // Returns a new OperationResult once startTask completes without throwing.
        return new OperationResult();
    }
}
