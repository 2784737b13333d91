/*
 * Three diagnose endpoints forward to one delegate: a GET for results of issues, a GET for
 * indicators of a fault, and a POST that asks for recovery of an issue by rerouting. All input
 * arrives as query parameters, and the POST has no request body and no @Consumes. Results are
 * returned unchanged, and ServiceException from the delegate passes through.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.DiagnoseServiceDelegate;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Diagnose results and indicators of issues, and recovery by rerouting.
 */
@Service
@Path("/rest/anlyidn5gservice/v1/diagnose")
@Target("DiagnoseService")
public class DiagnoseService {
    @Autowired
    private DiagnoseServiceDelegate delegate;

    /**
     * All issue ids come in one String parameter named ids. This method does not split it; the
     * whole String goes to the delegate.
     */
    @GET
    @Path("/results")
    @Produces("application/json")
    public RestResponse getDiagnoseResultsByIssueIds(HttpContext httpContext, @QueryParam("ids") String ids) throws ServiceException {
        return delegate.getDiagnoseResultsByIssueIds(httpContext, ids);
    }

    @GET
    @Path("/indicators")
    @Produces("application/json")
    public RestResponse getIndicatorsByFaultId(HttpContext httpContext, @QueryParam("faultId") String faultId) throws ServiceException {
        return delegate.getIndicatorsByFaultId(httpContext, faultId);
    }

    /**
     * Both issueId and type go to the delegate unchecked, and the delegate's String reply becomes
     * the body.
     */
    @POST
    @Path("/recover")
    @Produces("application/json")
    public String recoverByRerouting(HttpContext httpContext, @QueryParam("issueId") String issueId,
        @QueryParam("type") String type) throws ServiceException {
        return delegate.recoverByRerouting(httpContext, issueId, type);
    }
}
