/*
 * Three monitor endpoints share one delegate: a POST that starts monitoring for the request in its
 * JSON body and returns a MonitorLog, a GET that fetches a MonitorLog by the flowId query
 * parameter, and a POST that switches automatic monitoring from its own request body. No state is
 * kept here between calls, so whether a started monitor can later be read by flow id is decided by
 * the delegate.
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
import com.huawei.cloudsop.anlyidn5gservice.delegate.AutoMonitorDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.AutoMoinitorRequest;
import com.huawei.cloudsop.anlyidn5gservice.model.AutoMoinitorResponse;
import com.huawei.cloudsop.anlyidn5gservice.model.MonitorLog;
import com.huawei.cloudsop.anlyidn5gservice.model.StartMonitorRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Monitoring of flows: a manual start for a period, its record, and the automatic monitoring switch.
 */
@Service
@Path("/rest/anlyidn5gservice/v1/monitor")
@Target("AutoMonitor")
public class AutoMonitor {
    @Autowired
    private AutoMonitorDelegate delegate;

    /**
     * The body is bound to StartMonitorRequest before this method runs, and the method adds no
     * checks of its own.
     */
    @POST
    @Path("/start")
    @Consumes("application/json")
    @Produces("application/json")
    public MonitorLog startMonitor(HttpContext httpContext, StartMonitorRequest request) throws ServiceException {
        return delegate.startMonitor(httpContext, request);
    }

    @GET
    @Path("/log")
    @Produces("application/json")
    public MonitorLog getMonitorLog(HttpContext httpContext, @QueryParam("flowId") String flowId) throws ServiceException {
        return delegate.getMonitorLog(httpContext, flowId);
    }

    /**
     * Uses its own request and response types, separate from those of the manual start above.
     */
    @POST
    @Path("/auto")
    @Consumes("application/json")
    @Produces("application/json")
    public AutoMoinitorResponse startAutoMonitor(HttpContext httpContext, AutoMoinitorRequest request) throws ServiceException {
        return delegate.startAutoMonitor(httpContext, request);
    }
}
