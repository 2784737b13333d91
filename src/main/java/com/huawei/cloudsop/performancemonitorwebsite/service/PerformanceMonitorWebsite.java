/*
 * One GET endpoint at /performancemonitorwebsite/v1/serviceinfo returns whatever String the
 * injected delegate produces for the request context.
 */
package com.huawei.cloudsop.performancemonitorwebsite.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.delegate.PerformanceMonitorWebsiteDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The monitor website's name, showing that it answers.
 */
@Service
@Path("/performancemonitorwebsite/v1")
@Target("PerformanceMonitorWebsite")
public class PerformanceMonitorWebsite {
    /**
     * Set by Spring field injection; the class must be a managed bean.
     */
    @Autowired
    private PerformanceMonitorWebsiteDelegate delegate;

    /**
     * Takes no input besides the context, so it can be called with an empty request.
     */
    @GET
    @Path("/serviceinfo")
    @Consumes("application/json")
    @Produces("application/json")
    public String getServiceInfo(HttpContext context) throws ServiceException {
        return delegate.getServiceInfo(context);
    }
}
