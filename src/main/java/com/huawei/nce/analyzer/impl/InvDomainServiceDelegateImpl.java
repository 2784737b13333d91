/*
 * Forwards a batch of domain model definitions to DomainModelMgr.sync and returns its responses. A
 * null or empty batch is logged as an error and answered with null rather than an empty list, so
 * callers must check for null before iterating.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.InvDomainServiceDelegate;
import com.huawei.nce.analyzer.inv.modelmgr.DomainModelMgr;
import com.huawei.nce.analyzer.model.InvDomainModelRequest;
import com.huawei.nce.analyzer.model.InvDomainModelResponse;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class InvDomainServiceDelegateImpl implements InvDomainServiceDelegate {
    public static final Logger LOGGER = OssLogFactory.getLogger(InvDomainServiceDelegateImpl.class);

    @Autowired
    private DomainModelMgr domainModelMgr;

    @Override
    public List<InvDomainModelResponse> postModel(HttpContext context,
                                                  List<InvDomainModelRequest> invDomainModelRequest) throws ServiceException {
        if (CollectionUtils.isEmpty(invDomainModelRequest)) {
            LOGGER.error("invDomainModelRequest is empty");
            return null;
        }
        return domainModelMgr.sync(invDomainModelRequest);
    }
}
