/*
 * Serves import-template requests: importFile, getJobStatus and exportData answer with fixed empty
 * results, and only getAllLinks reaches the injected file resource.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.sbi.resource.ImportTemplateFileResource;
import com.huawei.nce.analyzer.delegate.ImportTemplateResourceDelegate;
import com.huawei.nce.analyzer.app.vo.InvResp;
import com.huawei.nce.analyzer.resdiscovery.util.ModelUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ImportTemplateResourceDelegateImpl implements ImportTemplateResourceDelegate {

    @Autowired
    private ImportTemplateFileResource fileResource;

    @Override
    public String importFile(HttpContext context, String type) throws ServiceException {
        // The type argument and request body are not read, so every call returns the empty string.
        return "";
    }

    @Override
    public String getJobStatus(HttpContext context, String type, String jobId) throws ServiceException {
        // Neither type nor jobId affects the result, which is always the empty string.
        return "";
    }

    @Override
    public InvResp exportData(HttpContext context, String type, String filter) throws ServiceException {
        // type and filter are not read, and each call gets a fresh, empty InvResp.
        return new InvResp();
    }

    @Override
    public InvResp getAllLinks(HttpContext context) throws ServiceException {
        // This is the only method that uses fileResource, and its result is wrapped by
        // ModelUtils.toInvResp.
        return ModelUtils.toInvResp(fileResource.getAllLinks(context));
    }
}
