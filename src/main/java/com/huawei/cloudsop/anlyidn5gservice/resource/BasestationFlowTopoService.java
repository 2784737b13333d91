/*
 * Serves GET .../basestations/{id}/flowtopo. The station id comes from the path, the time and
 * domain type from query parameters, and all three go with the request context to the delegate,
 * whose topology object is returned as JSON.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.BasestationFlowTopoServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.BasestationTopo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Topology of the flows of a base station at a time.
 */
@Service
@Path("/rest/anlyidn5gservice/v1/basestations")
@Target("BasestationFlowTopoService")
public class BasestationFlowTopoService {
    @Autowired
    private BasestationFlowTopoServiceDelegate delegate;

    /**
     * time is a primitive long, so it is always a number when it reaches the delegate. domainType
     * is passed as a String with no check here.
     */
    @GET
    @Path("/{id}/flowtopo")
    @Produces("application/json")
    public BasestationTopo getFlowTopo(HttpContext httpContext, @PathParam("id") String id,
        @QueryParam("time") long time, @QueryParam("domainType") String domainType) throws ServiceException {
        return delegate.getFlowTopo(httpContext, id, time, domainType);
    }
}
