/*
 * Answers GET /performancemonitorservice/v1/healthcheck with no body: the method is void and only
 * calls the injected delegate with the HTTP context.
 */
package com.huawei.cloudsop.performancemonitorservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.PerformanceMonitorServiceHealthDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Health check of the monitor service.
 */
@Service
@Path("/performancemonitorservice/v1/healthcheck")
@Target("PerformanceMonitorServiceHealth")
public class PerformanceMonitorServiceHealth {
    @Autowired
    private PerformanceMonitorServiceHealthDelegate delegate;

    @GET
    @Path("")
    @Consumes("application/json")
    @Produces("application/json")
    public void healthCheck(HttpContext context) throws ServiceException {
        // No value is returned, so a caller can tell the outcome only by whether the call
        // completes or a ServiceException from the delegate propagates.
        delegate.healthCheck(context);
    }
}
