/*
 * Answers GET /rest/anlyissueservice/v1/healthcheck by forwarding the request context to a
 * delegate. No value is returned, so the check ends either with a normal return or with a
 * ServiceException.
 */
package com.huawei.clouddragon.anlyissueservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.AnlyIssueServiceHealthDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Health check of the issue service.
 */
@Service
@Path("/rest/anlyissueservice/v1")
@Target("AnlyIssueServiceHealth")
public class AnlyIssueServiceHealth {
    /**
     * Injected by Spring; it is the only state this class holds.
     */
    @Autowired
    private AnlyIssueServiceHealthDelegate delegate;

    @GET
    @Path("/healthcheck")
    public void healthCheck(HttpContext httpContext) throws ServiceException {
        // No response body is produced here; failure shows only as a thrown ServiceException.
        delegate.healthCheck(httpContext);
    }
}
