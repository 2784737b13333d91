/*
 * Answers GET on the healthcheck path by calling a delegate health check that returns nothing, so
 * the outcome is carried only by whether ServiceException is thrown.
 */
package com.huawei.nce.collector.agent.services.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.AgentServiceHealthDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * healthcheck.
 *
 */
@Service("com.huawei.nce.collector.agent.services.service.AgentServiceHealth")
@Path("/unicollectagentservice/v1/healthcheck")
@Target("AgentServiceHealth")
public class AgentServiceHealth {
    @Autowired
    private AgentServiceHealthDelegate delegate;

    /**
     * service health check.
     *
     * @param context : http request context.
     * @throws ServiceException e
     */
    @GET
    public void healthCheck(HttpContext context) throws ServiceException {
        // No value is returned and no @Produces is declared, so a successful call yields an empty
        // response and a failure propagates from the delegate as ServiceException.
        delegate.healthCheck(context);
    }
}
