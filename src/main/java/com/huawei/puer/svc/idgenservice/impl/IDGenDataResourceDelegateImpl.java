/*
 * Forwards the data-resource HTTP operations to an injected IDGenDataResource and ignores the
 * HttpContext that each call receives. One call starts long-ID creation for an input folder and
 * the other looks up a task by its id; both return the resource's string unchanged.
 */
package com.huawei.puer.svc.idgenservice.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.svc.idgenservice.delegate.IDGenDataResourceDelegate;
import com.huawei.puer.svc.idgenservice.resource.IDGenDataResource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * IDGenDataResourceDelegateImpl
 *
 */
@Component
public class IDGenDataResourceDelegateImpl implements IDGenDataResourceDelegate {

    public static final Logger LOGGER = OssLogFactory.getLogger(IDGenDataResourceDelegateImpl.class);

    /**
     * Injected by Spring, and both methods depend on it, so the class only works as a managed
     * bean.
     */
    @Autowired
    private IDGenDataResource iDGenDataResource;

    @Override
    public String createLongidsV4(HttpContext ctx, String inputFolderPath) throws ServiceException {
        return iDGenDataResource.createLongidsV4(inputFolderPath);
    }

    @Override
    public String queryTask(HttpContext ctx, String taskid) throws ServiceException {
        return iDGenDataResource.queryTask(taskid);
    }
}
