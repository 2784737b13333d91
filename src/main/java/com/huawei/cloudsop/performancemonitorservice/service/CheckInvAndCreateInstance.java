/*
 * Exposes one POST endpoint whose tasktype path segment is handed, with the HTTP context, to the
 * injected delegate. The method returns void, so the caller gets no body and learns of failure
 * only through a ServiceException.
 */
package com.huawei.cloudsop.performancemonitorservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.CheckInvAndCreateInstanceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Timer entry of automatic monitoring: scans the inventory (resources or NEs) for unmonitored objects and creates
 * their monitor instances.
 */
@Service
@Path("/performancemonitorservice/v1/automonitor")
@Target("CheckInvAndCreateInstance")
public class CheckInvAndCreateInstance {
    @Autowired
    private CheckInvAndCreateInstanceDelegate delegate;

    @POST
    @Path("/scan/{tasktype}")
    @Consumes("application/json")
    @Produces("application/json")
    public void scanInvAndCreateInstance(HttpContext httpContext, @PathParam("tasktype") String tasktype) throws ServiceException {
        // tasktype is not checked here; any string, including an unknown type, reaches the
        // delegate, which decides how to handle it.
        delegate.scanInvAndCreateInstance(httpContext, tasktype);
    }
}
