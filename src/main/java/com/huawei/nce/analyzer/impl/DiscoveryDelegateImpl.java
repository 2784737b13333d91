/*
 * Passes discovery-task requests straight to DiscoveryResource: capabilities, cron cleanup, and
 * create, start, delete, status and result for a task. Objects crossing the boundary are converted
 * by ModelUtils.transferObject, using the named TypeReference subclasses at the bottom as targets.
 * Only create, delete and start pass the HttpContext on to the resource.
 */
package com.huawei.nce.analyzer.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.DiscoveryDelegate;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryCapabilities;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryStatus;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.OperationResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.resource.DiscoveryResource;
import com.huawei.nce.analyzer.resdiscovery.util.ModelUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class DiscoveryDelegateImpl implements DiscoveryDelegate {

    @Autowired
    @Qualifier("discoveryResource")
    private DiscoveryResource discoveryResource;

    @Override
    public DiscoveryCapabilities getCapabilities(HttpContext context) throws ServiceException {
        return ModelUtils.transferObject(discoveryResource.getCapabilities(), new DisCapReference());
    }

    @Override
    public void handlerCronClear(HttpContext context) throws ServiceException {
        discoveryResource.handlerCronClear();
    }

    @Override
    public String createTask(HttpContext context, DiscoveryParam discoveryParam) throws ServiceException {
        // The incoming parameter is converted with DisParamReference before creation, and the
        // string the resource returns is handed back unchanged.
        return discoveryResource.createTask(ModelUtils.transferObject(discoveryParam, new DisParamReference()), context);
    }

    @Override
    public OperationResult delTask(HttpContext context, String taskid) throws ServiceException {
        discoveryResource.deleteTask(taskid,context);
        // An empty OperationResult is the success reply. A ServiceException from deleteTask skips
        // this line and propagates to the caller.
        return new OperationResult();
    }

    @Override
    public DiscoveryResult getTaskResult(HttpContext context, String taskId) throws ServiceException {
        return ModelUtils.transferObject(discoveryResource.getTaskResult(taskId), new DisResReference());
    }

    @Override
    public DiscoveryStatus queryTaskStatus(HttpContext context, String taskid, String position, boolean echoOn) throws ServiceException {
        // position and echoOn reach the resource as received, with no blank check or default
        // applied.
        return ModelUtils.transferObject(discoveryResource.getTaskStatus(taskid,position,echoOn), new DisStatReference());
    }

    @Override
    public OperationResult startTask(HttpContext context, String taskid) throws ServiceException {
        discoveryResource.startTask(taskid,context);
        // Same reply pattern as delTask: the empty result only means that startTask returned
        // without throwing.
        return new OperationResult();
    }

    /**
     * Each reference is a named subclass of Jackson's TypeReference, so the target type argument
     * survives to runtime for the conversion; there is one class per target type.
     */
    static class DisCapReference extends TypeReference<DiscoveryCapabilities> {}

    static class DisParamReference
            extends TypeReference<com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryParam> {}

    static class DisResReference extends TypeReference<DiscoveryResult> {}

    static class DisStatReference extends TypeReference<DiscoveryStatus> {}
}
