/*
 * Forwards upload-task REST operations to the injected UploadResource: cron cleanup, listing tasks
 * by category, and creating, deleting, starting and querying tasks. getTaskResult and
 * queryTaskStatus convert the resource's results into the API UploadResult and UploadStatus types
 * through type references. delTask and startTask return a new OperationResult once the resource
 * call returns without throwing.
 */
package com.huawei.nce.analyzer.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.UploadDelegate;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.OperationResult;
import com.huawei.nce.analyzer.model.UploadParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadStatus;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.resource.UploadResource;
import com.huawei.nce.analyzer.resdiscovery.util.ModelUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Upload相关接口实现类
 *
 */
@Component
public class UploadDelegateImpl implements UploadDelegate {
    /**
     * Bound by the bean name uploadResource.
     */
    @Autowired
    @Qualifier("uploadResource")
    private UploadResource resource;

    static class UploadParamReference extends TypeReference<UploadParam> {}

    static class UploadResultReference extends TypeReference<UploadResult> {}

    static class UploadStatusReference extends TypeReference<UploadStatus> {}

    @Override
    public void handlerCronClear(HttpContext context) throws ServiceException {
        resource.handlerCronClear();
    }

    @Override
    public List<String> getTaskByCategory(HttpContext context, final String category) throws ServiceException {
        // Spring's StringUtils.isEmpty treats both null and "" as empty, so an empty category
        // reaches the resource as null.
        String dstCategory = StringUtils.isEmpty(category) ? null : category;
        return resource.getTaskByCategory(dstCategory);
    }

    @Override
    public String createTask(HttpContext context, UploadParam param) throws ServiceException {
        // The parameter is passed on without conversion, and the returned string comes straight
        // from the resource.
        return resource.createTask(param, context);
    }

    @Override
    public OperationResult delTask(HttpContext context, String taskid) throws ServiceException {
        // Failures surface only as exceptions from the resource; if the call returns, a new
        // default OperationResult is sent back.
        resource.deleteTask(taskid, context);
        return new OperationResult();
    }

    @Override
    public UploadResult getTaskResult(HttpContext context, String taskId) throws ServiceException {
        return ModelUtils.transferObject(resource.getTaskResult(taskId), new UploadResultReference());
    }

    @Override
    public UploadStatus queryTaskStatus(HttpContext context, String taskid, String position, boolean echoOn)
        throws ServiceException {
        // position and echoOn are passed unchanged to the resource's status query, and the result
        // is converted to the API UploadStatus.
        return ModelUtils.transferObject(resource.getTaskStatus(taskid, position, echoOn),
            new UploadStatusReference());
    }

    @Override
    public OperationResult startTask(HttpContext context, String taskid) throws ServiceException {
        resource.startTask(taskid, context);
        return new OperationResult();
    }
}
