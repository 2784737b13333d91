/*
 * Exposes a single GET at the class's base path that returns the delegate's service-information
 * string as JSON. The class keeps no state of its own.
 */
package com.huawei.cloudsop.l2linkdiscoveryservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.l2linkdiscoveryservice.delegate.L2LinkDiscoveryServiceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service information under /rest/l2linkdiscoveryservice/v1/serviceinfo, forwarded to the delegate.
 */
@Service("com.huawei.cloudsop.l2linkdiscoveryservice.service.L2LinkDiscoveryService")
@Path("/rest/l2linkdiscoveryservice/v1/serviceinfo")
@Target("L2LinkDiscoveryService")
public class L2LinkDiscoveryService {
    /**
     * Spring fills this field by injection, so the class must be obtained as the Spring bean named
     * in its Service annotation for the delegate to be set.
     */
    @Autowired
    private L2LinkDiscoveryServiceDelegate delegate;

    @GET
    @Produces("application/json")
    public String getServiceInfo(HttpContext httpContext) throws ServiceException {
        // Errors from the delegate propagate as ServiceException.
        return delegate.getServiceInfo(httpContext);
    }
}
