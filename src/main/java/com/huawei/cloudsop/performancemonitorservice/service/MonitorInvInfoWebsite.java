/*
 * Routes four read endpoints under /performancemonitorservice/v1/monitorinv to the injected
 * delegate. Three are POSTs that take the same InstanceFilter body and return different views:
 * collector instances, statistics and a QueryInstanceResponse page. The fourth is a GET with no
 * input that returns the resource types. Each method hands the HTTP context and body to the
 * delegate unchanged and returns its result.
 */
package com.huawei.cloudsop.performancemonitorservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.MonitorInvInfoWebsiteDelegate;
import com.huawei.cloudsop.performancemonitorservice.model.CollectorInsResponse;
import com.huawei.cloudsop.performancemonitorservice.model.InsStaticsResponse;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceFilter;
import com.huawei.cloudsop.performancemonitorservice.model.InvResType;
import com.huawei.cloudsop.performancemonitorservice.model.QueryInstanceResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Monitored inventory (basic protocol): collector instances, resource types, monitoring shares and monitored
 * resources.
 */
@Service
@Path("/performancemonitorservice/v1/monitorinv")
@Target("MonitorInvInfoWebsite")
public class MonitorInvInfoWebsite {
    @Autowired
    private MonitorInvInfoWebsiteDelegate delegate;

    @POST
    @Path("/collectorinstances")
    @Consumes("application/json")
    @Produces("application/json")
    public CollectorInsResponse getCollectorInstances(HttpContext context, InstanceFilter req) throws ServiceException {
        return delegate.getCollectorInstances(context, req);
    }

    /**
     * Takes no filter, so the resource types returned depend on nothing in the request beyond the
     * HTTP context.
     */
    @GET
    @Path("/restypes")
    @Consumes("application/json")
    @Produces("application/json")
    public InvResType queryResType(HttpContext context) throws ServiceException {
        return delegate.queryResType(context);
    }

    /**
     * Shares InstanceFilter with the other POST endpoints, so a field added to the filter reaches
     * all three delegate calls.
     */
    @POST
    @Path("/statistics")
    @Consumes("application/json")
    @Produces("application/json")
    public InsStaticsResponse queryInsStatics(HttpContext context, InstanceFilter req) throws ServiceException {
        return delegate.queryInsStatics(context, req);
    }

    @POST
    @Path("/instances")
    @Consumes("application/json")
    @Produces("application/json")
    public QueryInstanceResponse getInvInfos(HttpContext context, InstanceFilter req) throws ServiceException {
        // The response's total and data come from the delegate; a response with no rows added
        // holds total 0 and an empty list.
        return delegate.getInvInfos(context, req);
    }
}
