package com.huawei.nce.analyzer.inv.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.inv.service.model.InvDataResponse;
import com.huawei.nce.analyzer.inv.service.model.PerfInvQueryRequest;

/**
 * queryInvData and queryLinkData share the same request and response types, so a field added to
 * either model reaches both calls.
 */
public interface InvQueryV2ServiceDelegate {

    public InvDataResponse queryInvData(HttpContext httpContext, PerfInvQueryRequest queryRequest) throws ServiceException;

    public InvDataResponse queryLinkData(HttpContext httpContext, PerfInvQueryRequest queryRequest) throws ServiceException;

}
