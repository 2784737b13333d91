/*
 * Answers GET on the health path by calling AnlyModelServiceHealthDelegate, with no response body.
 */
package com.huawei.cloudsop.anlymodelservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.AnlyModelServiceHealthDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Health check of the analysis model service.
 */
@Service
@Path("/rest/anlymodelservice/v1/health")
@Target("AnlyModelServiceHealth")
public class AnlyModelServiceHealth {
    @Autowired
    private AnlyModelServiceHealthDelegate delegate;

    /**
     * Returns void, so success shows only as the call completing normally; a ServiceException from
     * the delegate propagates out as the failure.
     */
    @GET
    public void healthCheck(HttpContext httpContext) throws ServiceException {
        delegate.healthCheck(httpContext);
    }
}
