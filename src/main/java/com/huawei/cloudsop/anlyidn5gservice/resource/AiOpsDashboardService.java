/*
 * Two GET endpoints under the dashboard path forward to one delegate. One builds an overview for a
 * time, period and region given as query parameters; the other lists all regions and needs no
 * input besides the request context. Results come back unchanged, and any ServiceException from
 * the delegate is not caught here.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.AiOpsDashboardServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.DashboardOverviewInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Dashboard overview of a region over a period, and the region tree.
 */
@Service
@Path("/rest/anlyidn5gservice/v1/aiops/dashboard")
@Target("AiOpsDashboardService")
public class AiOpsDashboardService {
    @Autowired
    private AiOpsDashboardServiceDelegate delegate;

    /**
     * timestamp is a primitive long, so the delegate never sees null for it. userDefinedPeriod and
     * regionId are Strings passed on with no default or check here.
     */
    @GET
    @Path("/overview")
    @Produces("application/json")
    public DashboardOverviewInfo getOverviewInfo(HttpContext httpContext, @QueryParam("timestamp") long timestamp,
        @QueryParam("userDefinedPeriod") String userDefinedPeriod, @QueryParam("regionId") String regionId) throws ServiceException {
        return delegate.getOverviewInfo(httpContext, timestamp, userDefinedPeriod, regionId);
    }

    @GET
    @Path("/regions")
    @Produces("application/json")
    public RestResponse getAllRegions(HttpContext httpContext) throws ServiceException {
        return delegate.getAllRegions(httpContext);
    }
}
