package com.huawei.nce.collector.agent.services.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.model.CollectRequests;
import com.huawei.nce.collector.agent.services.model.RequestOperResult;

import java.util.List;

/**
 * CollectRequest delegate
 */
public interface CollectRequestServiceDelegate {

    /**
     * add collectRequests
     *
     * @param httpContext   http request context, includes header, url, body, etc.
     * @param collectRequests   collectRequests dataInfo
     * @return  RequestOperResult
     * @throws ServiceException on service failure
     */
    RequestOperResult addCollectRequests(HttpContext httpContext, List<CollectRequests> collectRequests)
        throws ServiceException;


    /**
     * delete collectRequest
     *
     * @param httpContext http request context, includes header, url, body, etc.
     * @param collectRequest collectRequest dataInfo
     * @return  RequestOperResult
     * @throws ServiceException on service failure
     */
    RequestOperResult deleteCollectRequests(HttpContext httpContext, CollectRequests collectRequest) throws ServiceException;

    /**
     * stop tasks
     *
     * @param ctx http request context, includes header, url, body, etc.
     * @param collectRequestList collectRequestList
     * @return  RequestOperResult
     * @throws ServiceException on service failure
     */
    public RequestOperResult stopTasks(HttpContext ctx, List<CollectRequests> collectRequestList) throws ServiceException;
}
