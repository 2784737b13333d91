/*
 * Serves POST /rest/anlyidn5gservice/v1/flowpaths. The JSON body is bound to a FlowPathsRequest
 * and handed with the request context to the delegate, whose FlowPathsResInfo becomes the JSON
 * reply.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.FlowPathServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.FlowPathsRequest;
import com.huawei.cloudsop.anlyidn5gservice.model.FlowPathsResInfo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Paths of a flow.
 */
@Service
@Path("/rest/anlyidn5gservice/v1/flowpaths")
@Target("FlowPathService")
public class FlowPathService {
    /**
     * Injected by Spring. The class keeps no other state, so the one endpoint is a pure
     * pass-through.
     */
    @Autowired
    private FlowPathServiceDelegate delegate;

    /**
     * Only POST is mapped here, so the query travels in the body rather than in query parameters.
     */
    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public FlowPathsResInfo queryFlowPaths(HttpContext httpContext, FlowPathsRequest request) throws ServiceException {
        return delegate.queryFlowPaths(httpContext, request);
    }
}
