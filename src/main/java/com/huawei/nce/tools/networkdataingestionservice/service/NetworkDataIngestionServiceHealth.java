/*
 * Serves a health-check GET by forwarding the request context to an injected delegate.
 */
package com.huawei.nce.tools.networkdataingestionservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.delegate.NetworkDataIngestionServiceHealthDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Provides health check interface for NetworkDataIngestionService.
 *  
 */
@Service
@Target("NetworkDataIngestionServiceHealth")
@Path("/networkdataingestionservice/v1/healthcheck")
public class NetworkDataIngestionServiceHealth {
    /**
     * The container injects this field, and the health check depends on it.
     */
    @Autowired
    private NetworkDataIngestionServiceHealthDelegate delegate;

    /**
     * HealthCheck.
     *
     * @param context HttpContext
     * @throws ServiceException service exception
     */
    @GET
    public void healthCheck(final HttpContext context) throws ServiceException {
        // The method returns nothing, so the only failure signal is a ServiceException thrown by
        // the delegate.
        delegate.healthCheck(context);
    }
}
