/*
 * Answers GET on the health path by calling the delegate's check with the request context.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.AnlyIDN5GServiceHealthDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Health of the service.
 */
@Service
@Path("/rest/anlyidn5gservice/v1/health")
@Target("AnlyIDN5GServiceHealth")
public class AnlyIDN5GServiceHealth {
    @Autowired
    private AnlyIDN5GServiceHealthDelegate delegate;

    @GET
    public void healthCheck(HttpContext httpContext) throws ServiceException {
        delegate.healthCheck(httpContext);
    }
}
