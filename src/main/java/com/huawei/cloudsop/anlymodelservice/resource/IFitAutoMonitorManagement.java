/*
 * Forwards two endpoints to IFitAutoMonitorManagementDelegate, passing the HttpContext and inputs
 * unchanged. Deploy takes an AutoMonitorInstance JSON body and returns the delegate's
 * AutoMonitorInstanceRsp for the framework to serialise. Count takes a solution query parameter
 * and returns a boxed Integer.
 */
package com.huawei.cloudsop.anlymodelservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.IFitAutoMonitorManagementDelegate;
import com.huawei.cloudsop.anlymodelservice.model.AutoMonitorInstance;
import com.huawei.nce.anlymodellib.automonitor.AutoMonitorInstanceRsp;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Automatic iFIT monitoring: deploys (or stops) the monitor instances of flows, and counts the
 * flows monitored in a solution.
 */
@Service
@Path("/rest/anlymodelservice/v1/automonitor")
@Target("IFitAutoMonitorManagement")
public class IFitAutoMonitorManagement {
    @Autowired
    private IFitAutoMonitorManagementDelegate delegate;

    /**
     * The only write endpoint of the class; its body type comes from this service's model package,
     * while the response type comes from an external library package.
     */
    @POST
    @Path("/deploy")
    @Consumes("application/json")
    @Produces("application/json")
    public AutoMonitorInstanceRsp deployMonitorInstance(HttpContext httpContext,
        AutoMonitorInstance autoMonitorInstance) throws ServiceException {
        return delegate.deployMonitorInstance(httpContext, autoMonitorInstance);
    }

    /**
     * Returns Integer rather than int, so a null from the delegate is passed on instead of failing
     * on unboxing.
     */
    @GET
    @Path("/count")
    @Produces("application/json")
    public Integer queryIfitMonitorCount(HttpContext httpContext, @QueryParam("solution") String solution)
        throws ServiceException {
        return delegate.queryIfitMonitorCount(httpContext, solution);
    }
}
