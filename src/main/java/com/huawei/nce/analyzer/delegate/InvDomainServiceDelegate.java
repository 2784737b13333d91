/*
 * Declares one batch call that posts a list of domain model requests under an HTTP context and
 * gets back a list of domain model responses, failing with ServiceException.
 */
package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.model.InvDomainModelRequest;
import com.huawei.nce.analyzer.model.InvDomainModelResponse;

import java.util.List;

public interface InvDomainServiceDelegate {
    List<InvDomainModelResponse> postModel(HttpContext context, List<InvDomainModelRequest> body)
        throws ServiceException;
}
