/*
 * Serves a single GET under the ifit instances path, forwarding the domain query parameter and
 * HttpContext to IFitInstanceManagementDelegate.
 */
package com.huawei.cloudsop.anlymodelservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.IFitInstanceManagementDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The number of iFIT monitor instances of a domain.
 */
@Service
@Path("/rest/anlymodelservice/v1/ifit/instances")
@Target("IFitInstanceManagement")
public class IFitInstanceManagement {
    @Autowired
    private IFitInstanceManagementDelegate delegate;

    /**
     * The count comes back as the delegate's String, not a numeric type, and is returned
     * unchanged; domain is passed on without checks and is null when absent.
     */
    @GET
    @Path("/count")
    @Produces("application/json")
    public String getMonitorInstanceCount(HttpContext httpContext, @QueryParam("domain") String domain)
        throws ServiceException {
        return delegate.getMonitorInstanceCount(httpContext, domain);
    }
}
