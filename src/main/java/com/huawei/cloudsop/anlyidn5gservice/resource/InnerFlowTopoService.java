/*
 * Two POST endpoints under the v2 inner flow topology path forward to one delegate. /innerperfdata
 * takes a topology in the body and returns performance data between a start and end time, and
 * /innertopo takes a multi-flow path request and returns a topology response. Both read the domain
 * type from the domainType query parameter. The v1 flow topology resource takes a start time only,
 * while this one also takes the end time.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.InnerFlowTopoServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.Idn5gFlowTopoResp;
import com.huawei.cloudsop.anlyidn5gservice.model.MultiFlowPathReq;
import com.huawei.cloudsop.anlyidn5gservice.model.TopoInfo;
import com.huawei.cloudsop.anlyidn5gservice.model.TopoPerfData;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Flow topology for other services: performance of flows and ports over a time window, and the hop paths of flows.
 */
@Service
@Path("/rest/anlyidn5gservice/v2/inner/flowtopo")
@Target("InnerFlowTopoService")
public class InnerFlowTopoService {
    @Autowired
    private InnerFlowTopoServiceDelegate delegate;

    /**
     * The query name domainType is bound to a Java parameter named type. Renaming the Java
     * parameter does not change the API, but changing the annotation text does.
     */
    @POST
    @Path("/innerperfdata")
    @Consumes("application/json")
    @Produces("application/json")
    public TopoPerfData innerGetPerfData(HttpContext httpContext, TopoInfo flowTopoInfo,
        @QueryParam("startTime") long startTime, @QueryParam("endTime") long endTime, @QueryParam("domainType") String type) throws ServiceException {
        return delegate.innerGetPerfData(httpContext, flowTopoInfo, startTime, endTime, type);
    }

    @POST
    @Path("/innertopo")
    @Consumes("application/json")
    @Produces("application/json")
    public Idn5gFlowTopoResp innerGetTopo(HttpContext httpContext, MultiFlowPathReq req,
        @QueryParam("domainType") String type) throws ServiceException {
        return delegate.innerGetTopo(httpContext, req, type);
    }
}
