/*
 * Forwards two POST endpoints to AnlyModelFlowServiceDelegate, passing the HttpContext and JSON
 * body unchanged. The class root is the bare v1 prefix, so each method carries its own segment:
 * flow for path links and flows for time-ranged paths. The link query returns a typed
 * FlowPathsInFlowPathLinkRsp for the framework to serialise, while the path query returns the
 * delegate's String as is.
 */
package com.huawei.cloudsop.anlymodelservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.AnlyModelFlowServiceDelegate;
import com.huawei.cloudsop.anlymodelservice.model.FlowPathsInFlowPathLinkRsp;
import com.huawei.cloudsop.anlymodelservice.model.MultiFlowPathReq;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.FlowPathLinkByFlowIdsReq;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Flow paths: the path links of flows, and the paths of the flows of a resource over time.
 */
@Service
@Path("/rest/anlymodelservice/v1")
@Target("AnlyModelFlowService")
public class AnlyModelFlowService {
    @Autowired
    private AnlyModelFlowServiceDelegate delegate;

    /**
     * The request type FlowPathLinkByFlowIdsReq comes from an external library package, not from
     * this service's own model package.
     */
    @POST
    @Path("/flow/flowpathlinks")
    @Consumes("application/json")
    @Produces("application/json")
    public FlowPathsInFlowPathLinkRsp getFlowPathLinksByFlowIds(HttpContext httpContext,
        FlowPathLinkByFlowIdsReq flowPathLinkByFlowIdsReq) throws ServiceException {
        return delegate.getFlowPathLinksByFlowIds(httpContext, flowPathLinkByFlowIdsReq);
    }

    /**
     * startTime and endTime in MultiFlowPathReq are Long, so either one may reach the delegate as
     * null when omitted from the body.
     */
    @POST
    @Path("/flows/paths")
    @Consumes("application/json")
    @Produces("application/json")
    public String getFlowPaths(HttpContext httpContext, MultiFlowPathReq multiFlowPathReq) throws ServiceException {
        return delegate.getFlowPaths(httpContext, multiFlowPathReq);
    }
}
