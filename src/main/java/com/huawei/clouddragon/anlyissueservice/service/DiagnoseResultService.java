/*
 * Routes requests under /rest/anlyissueservice/v1/diagnose-detail to one delegate: querying
 * diagnose results and interface indicators, stopping diagnoses, deleting diagnose information and
 * cleaning up. Every method forwards the HTTP context and any query parameter unchanged. Parsing
 * the id strings, including empty or malformed input, is therefore left to the delegate.
 */
package com.huawei.clouddragon.anlyissueservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.DiagnoseResultServiceDelegate;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Diagnose results of issues. Issue ids are sent as JSON issue id requests in a query parameter.
 */
@Service
@Path("/rest/anlyissueservice/v1/diagnose-detail")
@Target("DiagnoseResultService")
public class DiagnoseResultService {
    @Autowired
    private DiagnoseResultServiceDelegate delegate;

    /**
     * GET on the class path itself; ids carries the JSON issue id requests from the class comment
     * as raw text.
     */
    @GET
    @Produces("application/json")
    public RestResponse getDiagnoseResultsByIssueIds(HttpContext httpContext, @QueryParam("ids") String ids) throws ServiceException {
        return delegate.getDiagnoseResultsByIssueIds(httpContext, ids);
    }

    /**
     * PUT on /stop; the Integer the delegate returns becomes the response body.
     */
    @PUT
    @Path("/stop")
    @Produces("application/json")
    public Integer stopDiagnosesByIssueIds(HttpContext httpContext, @QueryParam("issueIds") String issueIds) throws ServiceException {
        return delegate.stopDiagnosesByIssueIds(httpContext, issueIds);
    }

    /**
     * DEL on the class path itself; this parameter is named issueIds, while the GET on the same
     * path uses ids.
     */
    @DEL
    @Produces("application/json")
    public Integer deleteDiagnoseInfosByIssueIds(HttpContext httpContext, @QueryParam("issueIds") String issueIds) throws ServiceException {
        return delegate.deleteDiagnoseInfosByIssueIds(httpContext, issueIds);
    }

    /**
     * Looks up interface indicators by a fault id rather than by issue ids.
     */
    @GET
    @Path("/interface-indicators")
    @Produces("application/json")
    public RestResponse getIndicatorsByFaultId(HttpContext httpContext, @QueryParam("faultId") String faultId) throws ServiceException {
        return delegate.getIndicatorsByFaultId(httpContext, faultId);
    }

    /**
     * POST on /clean takes no parameters and returns no body.
     */
    @POST
    @Path("/clean")
    public void cleanDiagnoseInfo(HttpContext httpContext) throws ServiceException {
        delegate.cleanDiagnoseInfo(httpContext);
    }
}
