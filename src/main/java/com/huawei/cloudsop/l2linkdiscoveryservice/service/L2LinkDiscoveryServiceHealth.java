/*
 * Answers GET health requests by calling the delegate. A normal return yields a response without a
 * body, and a ServiceException reports the failure.
 */
package com.huawei.cloudsop.l2linkdiscoveryservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.l2linkdiscoveryservice.delegate.L2LinkDiscoveryServiceHealthDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Health check under /rest/l2linkdiscoveryservice/v1/health, forwarded to the delegate.
 */
@Service("com.huawei.cloudsop.l2linkdiscoveryservice.service.L2LinkDiscoveryServiceHealth")
@Path("/rest/l2linkdiscoveryservice/v1/health")
@Target("L2LinkDiscoveryServiceHealth")
public class L2LinkDiscoveryServiceHealth {
    /**
     * Spring fills this field by injection, so it is null in any instance that Spring did not
     * create.
     */
    @Autowired
    private L2LinkDiscoveryServiceHealthDelegate delegate;

    /**
     * Has no Produces annotation and returns void, so only the response status carries the
     * outcome.
     */
    @GET
    public void healthCheck(HttpContext httpContext) throws ServiceException {
        delegate.healthCheck(httpContext);
    }
}
