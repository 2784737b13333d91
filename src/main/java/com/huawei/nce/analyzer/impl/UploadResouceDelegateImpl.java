/*
 * Creates an upload status by converting the API TaskRequest into the app-package TaskRequest
 * through the TaskReqType type reference. The converted request is passed with the HTTP context to
 * the injected UploadRes, and its map of strings is returned unchanged.
 */
package com.huawei.nce.analyzer.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.upload.resource.UploadRes;
import com.huawei.nce.analyzer.delegate.UploadResouceDelegate;
import com.huawei.nce.analyzer.model.TaskRequest;
import com.huawei.nce.analyzer.resdiscovery.util.ModelUtils;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * UploadResouce
 *
 */
@Component
public class UploadResouceDelegateImpl implements UploadResouceDelegate {
    @Autowired
    private UploadRes uploadRes;

    /**
     * TypeReference subclass naming the app-package TaskRequest as the conversion target for
     * ModelUtils.transferObject.
     */
    static class TaskReqType extends TypeReference<com.huawei.nce.analyzer.app.upload.pojo.TaskRequest> {
    }

    /**
     * createUploadStatus
     *
     * @param context HttpContext
     * @param tReq TaskRequest
     *
     * @return Map
     */
    @Override
    public Map<String, String> createUploadStatus(HttpContext context, TaskRequest tReq) throws ServiceException {
        com.huawei.nce.analyzer.app.upload.pojo.TaskRequest dstReq =
            ModelUtils.transferObject(tReq, new TaskReqType());
        return uploadRes.createUploadStatus(dstReq, context);
    }
}
