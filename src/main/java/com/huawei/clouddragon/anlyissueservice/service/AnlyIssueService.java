/*
 * Exposes service information at GET /rest/anlyissueservice/v1/serviceinfo by handing the request
 * context straight to a delegate. The delegate's string is returned unchanged as the JSON
 * response, and this class adds no logic of its own.
 */
package com.huawei.clouddragon.anlyissueservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.AnlyIssueServiceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service information of the issue service.
 */
@Service
@Path("/rest/anlyissueservice/v1")
@Target("AnlyIssueService")
public class AnlyIssueService {
    /**
     * Spring injects the delegate; this class only forwards to it.
     */
    @Autowired
    private AnlyIssueServiceDelegate delegate;

    @GET
    @Path("/serviceinfo")
    @Produces("application/json")
    public String getServiceInfo(HttpContext httpContext) throws ServiceException {
        // A ServiceException thrown by the delegate propagates to the framework as is.
        return delegate.getServiceInfo(httpContext);
    }
}
