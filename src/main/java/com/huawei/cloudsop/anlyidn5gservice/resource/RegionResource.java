/*
 * Serves GET /rest/anlyidn5gservice/v1/regions/overview. The timestamp query parameter and the
 * request context go to the delegate, and its overview object is returned as JSON.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.RegionResourceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.OverviewInfo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Overview of the network at a time.
 */
@Service
@Path("/rest/anlyidn5gservice/v1/regions")
@Target("RegionResource")
public class RegionResource {
    @Autowired
    private RegionResourceDelegate delegate;

    /**
     * timestamp is a primitive long, so the delegate always gets a number. Unlike the dashboard
     * overview endpoint, this one takes no region or period.
     */
    @GET
    @Path("/overview")
    @Produces("application/json")
    public OverviewInfo getOverviewInfo(HttpContext httpContext, @QueryParam("timestamp") long timestamp) throws ServiceException {
        return delegate.getOverviewInfo(httpContext, timestamp);
    }
}
