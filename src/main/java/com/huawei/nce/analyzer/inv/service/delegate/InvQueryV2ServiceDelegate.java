/*
 * Contract for querying inventory and link data from a PerfInvQueryRequest into an
 * InvDataResponse, plus six vetify checks that each cover one part of the request. A check reports
 * a failure in two ways at once: through the response's retCode and retInfo, and by throwing
 * IllegalArgumentException. A caller that catches the exception therefore still holds a response
 * carrying the reason.
 */
package com.huawei.nce.analyzer.inv.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.inv.service.model.InvDataResponse;
import com.huawei.nce.analyzer.inv.service.model.PerfInvQueryRequest;

public interface InvQueryV2ServiceDelegate {

    public InvDataResponse queryInvData(HttpContext httpContext, PerfInvQueryRequest queryRequest) throws ServiceException;

    /**
     * Uses the same request and response types as queryInvData, so one InvDataResponse shape
     * serves both kinds of query.
     */
    public InvDataResponse queryLinkData(HttpContext httpContext, PerfInvQueryRequest queryRequest) throws ServiceException;


    /**
     * The checks a query request passes before it runs. Each one sets the response's return code
     * and text and throws IllegalArgumentException when the request fails it.
     */
    void vetifyWhereValues(PerfInvQueryRequest request, InvDataResponse response) throws IllegalArgumentException;

    void vetifyDataRange(PerfInvQueryRequest request, InvDataResponse response) throws IllegalArgumentException;

    void vetifyLimit(PerfInvQueryRequest request, InvDataResponse response) throws IllegalArgumentException;

    void vetifyRowFilter(PerfInvQueryRequest request, InvDataResponse response) throws IllegalArgumentException;

    void vetifyOrder(PerfInvQueryRequest request, InvDataResponse response) throws IllegalArgumentException;

    void vetifyMappingAliasName(PerfInvQueryRequest request, InvDataResponse response) throws IllegalArgumentException;

}
