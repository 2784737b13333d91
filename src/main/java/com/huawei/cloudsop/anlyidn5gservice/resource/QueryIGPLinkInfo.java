/*
 * Serves POST /rest/anlyidn5gservice/v1/igplinks. A JSON list of link requests is passed with the
 * request context to the delegate, and its list of link responses is returned as JSON.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.QueryIGPLinkInfoDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.GetInfoByIGPLinkResponse;
import com.huawei.cloudsop.anlyidn5gservice.model.IGPLinkRequest;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * IGP links by their interfaces, registered with the path computation.
 */
@Service
@Path("/rest/anlyidn5gservice/v1/igplinks")
@Target("QueryIGPLinkInfo")
public class QueryIGPLinkInfo {
    @Autowired
    private QueryIGPLinkInfoDelegate delegate;

    /**
     * The list is forwarded in one call without checks, so an empty list or duplicates reach the
     * delegate unchanged. No sub-path is set, so the class path itself is the endpoint.
     */
    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public List<GetInfoByIGPLinkResponse> genIGPLinkInfo(HttpContext httpContext, List<IGPLinkRequest> linkRequest) throws ServiceException {
        return delegate.genIGPLinkInfo(httpContext, linkRequest);
    }
}
