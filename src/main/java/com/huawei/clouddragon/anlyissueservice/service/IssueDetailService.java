/*
 * Covers the issue list at /rest/anlyissueservice/v1/issues: paged queries and relation details,
 * export with a status lookup by file name, deletion and clean-up, the latest issue ids of a base
 * station, and per-issue conclusion, flow, top-three flow and service IP views. Every method
 * passes the HTTP context and its inputs unchanged to one delegate. Queries and export take the
 * same raw JSON condition string plus a userDefinedPeriod query parameter, so all of them share
 * one condition format.
 */
package com.huawei.clouddragon.anlyissueservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.IssueDetailServiceDelegate;
import com.huawei.clouddragon.anlyissueservice.model.LatestIssueIds;
import com.huawei.clouddragon.anlyissueservice.model.VpnEventCondition;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Issue list, detail, export and clean-up. Query conditions are sent as JSON bodies.
 */
@Service
@Path("/rest/anlyissueservice/v1/issues")
@Target("IssueDetailService")
public class IssueDetailService {
    /**
     * Injected by Spring; this class holds no other state.
     */
    @Autowired
    private IssueDetailServiceDelegate delegate;

    /**
     * The body arrives as a raw string, not a bound model, so parsing the condition JSON is left
     * to the delegate.
     */
    @POST
    @Path("/query")
    @Consumes("application/json")
    @Produces("application/json")
    public RestResponse queryAllIssues(HttpContext httpContext, String queryallIssuesCondition, @QueryParam("userDefinedPeriod") String userDefinedPeriod) throws ServiceException {
        return delegate.queryAllIssues(httpContext, queryallIssuesCondition, userDefinedPeriod);
    }

    /**
     * Takes the same condition and period as queryAllIssues but returns a plain string rather than
     * a RestResponse.
     */
    @POST
    @Path("/export")
    @Consumes("application/json")
    @Produces("application/json")
    public String exportIssues(HttpContext httpContext, String queryallIssuesCondition, @QueryParam("userDefinedPeriod") String userDefinedPeriod) throws ServiceException {
        return delegate.exportIssues(httpContext, queryallIssuesCondition, userDefinedPeriod);
    }

    /**
     * fileName is the path segment between export and status.
     */
    @GET
    @Path("/export/{fileName}/status")
    @Produces("application/json")
    public String getFileStatus(HttpContext httpContext, @PathParam("fileName") String fileName) throws ServiceException {
        return delegate.getFileStatus(httpContext, fileName);
    }

    /**
     * POST on /clean has no input and sends no body back.
     */
    @POST
    @Path("/clean")
    public void cleanissueTask(HttpContext httpContext) throws ServiceException {
        delegate.cleanissueTask(httpContext);
    }

    /**
     * Unlike the query endpoints, this body is bound to VpnEventCondition by the framework instead
     * of arriving as a raw string.
     */
    @POST
    @Path("/vpn-events/clean")
    @Consumes("application/json")
    public void cleanVpnEvent(HttpContext httpContext, VpnEventCondition requestInfo) throws ServiceException {
        delegate.cleanVpnEvent(httpContext, requestInfo);
    }

    /**
     * DEL on the class path itself; ids arrive as one query string, and the delegate's Integer is
     * returned.
     */
    @DEL
    @Produces("application/json")
    public Integer deleteIssues(HttpContext httpContext, @QueryParam("ids") String ids) throws ServiceException {
        return delegate.deleteIssues(httpContext, ids);
    }

    /**
     * All four query parameters are boxed, so any of them may be null; the result serializes as a
     * JSON array of issue ids.
     */
    @GET
    @Path("/basestation-latest")
    @Produces("application/json")
    public LatestIssueIds getBsLatestIssues(HttpContext httpContext, @QueryParam("endTime") Long endTime, @QueryParam("nodeName") String nodeName, @QueryParam("pageSize") Integer pageSize, @QueryParam("pageNum") Integer pageNum) throws ServiceException {
        return delegate.getBsLatestIssues(httpContext, endTime, nodeName, pageSize, pageNum);
    }

    /**
     * issueId is the path segment after issues.
     */
    @GET
    @Path("/{issueId}/analysis-conclusion")
    @Produces("application/json")
    public RestResponse queryIssueAnalysisConclusion(HttpContext httpContext, @PathParam("issueId") String issueId) throws ServiceException {
        return delegate.queryIssueAnalysisConclusion(httpContext, issueId);
    }

    /**
     * issueId is read from the path in the same way as for the analysis conclusion.
     */
    @GET
    @Path("/{issueId}/flow-info")
    @Produces("application/json")
    public RestResponse queryIssueFlowInfo(HttpContext httpContext, @PathParam("issueId") String issueId) throws ServiceException {
        return delegate.queryIssueFlowInfo(httpContext, issueId);
    }

    /**
     * domainType is a query parameter that accompanies the issueId taken from the path.
     */
    @GET
    @Path("/{issueId}/top3-flows")
    @Produces("application/json")
    public RestResponse queryIssueTop3Flow(HttpContext httpContext, @PathParam("issueId") String issueId, @QueryParam("domainType") String domainType) throws ServiceException {
        return delegate.queryIssueTop3Flow(httpContext, issueId, domainType);
    }

    /**
     * Relation details reuse the condition string and period of the issue query.
     */
    @POST
    @Path("/relation-details/query")
    @Consumes("application/json")
    @Produces("application/json")
    public RestResponse queryAllRelationDetail(HttpContext httpContext, String queryallIssuesCondition, @QueryParam("userDefinedPeriod") String userDefinedPeriod) throws ServiceException {
        return delegate.queryAllRelationDetail(httpContext, queryallIssuesCondition, userDefinedPeriod);
    }

    /**
     * Returns the service IPs of one issue as the string the delegate builds.
     */
    @GET
    @Path("/{issueId}/service-ips")
    @Produces("application/json")
    public String getIssueServiceIps(HttpContext httpContext, @PathParam("issueId") String issueId) throws ServiceException {
        return delegate.getIssueServiceIps(httpContext, issueId);
    }
}
