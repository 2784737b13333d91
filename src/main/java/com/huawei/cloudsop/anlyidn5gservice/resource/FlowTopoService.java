/*
 * Two endpoints on the flow topology path share one delegate. A GET returns a flow's topology at a
 * time as the delegate's String, and a POST /perfdata takes a topology object in its body and
 * returns performance data from a start time for a domain type.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.FlowTopoServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.TopoInfo;
import com.huawei.cloudsop.anlyidn5gservice.model.TopoPerfData;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Topology of a flow at a time, and the performance of its flows and ports.
 */
@Service
@Path("/rest/anlyidn5gservice/v1/flowtopo")
@Target("FlowTopoService")
public class FlowTopoService {
    @Autowired
    private FlowTopoServiceDelegate delegate;

    /**
     * The query names are id, time and flowtype in lower case, and domainType in camel case. The
     * String from the delegate is returned without further conversion.
     */
    @GET
    @Produces("application/json")
    public String getFlowTopo(HttpContext httpContext, @QueryParam("id") String id,
        @QueryParam("time") long time, @QueryParam("flowtype") String flowtype, @QueryParam("domainType") String domainType) throws ServiceException {
        return delegate.getFlowTopo(httpContext, id, time, flowtype, domainType);
    }

    /**
     * The topology comes in the JSON body, while startTime and domainType stay query parameters,
     * so one request carries both.
     */
    @POST
    @Path("/perfdata")
    @Consumes("application/json")
    @Produces("application/json")
    public TopoPerfData getPerfData(HttpContext httpContext, TopoInfo flowTopoInfo,
        @QueryParam("startTime") long startTime, @QueryParam("domainType") String domainType) throws ServiceException {
        return delegate.getPerfData(httpContext, flowTopoInfo, startTime, domainType);
    }
}
