/*
 * Reports liveness through a bodiless GET whose outcome depends only on whether the delegate call
 * throws. The ROA path binding and Spring injection wire the handler, and it keeps no state beyond
 * the delegate.
 */
package com.huawei.puer.col.nerescollectorservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.col.nerescollectorservice.delegate.NEResCollectorServiceHealthDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Health check under /rest/nerescollectorservice/v1/health, forwarded to the delegate.
 */
@Service("com.huawei.puer.col.nerescollectorservice.service.NEResCollectorServiceHealth")
@Path("/rest/nerescollectorservice/v1/health")
@Target("NEResCollectorServiceHealth")
public class NEResCollectorServiceHealth {
    /**
     * Injected by type, so exactly one health delegate bean must exist in the Spring context.
     */
    @Autowired
    private NEResCollectorServiceHealthDelegate delegate;

    @GET
    public void healthCheck(HttpContext context) throws ServiceException {
        // Success means this call returns normally; a ServiceException propagates out as the
        // failed check.
        delegate.healthCheck(context);
    }
}
