/*
 * Serves other services under the inner path /rest/anlyissueservice/v1/inner/issue-detail. Its one
 * GET takes an issue id and a domain type and returns the top-three flow and diagnose result that
 * the delegate builds.
 */
package com.huawei.clouddragon.anlyissueservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.IssueDetailInnerServiceDelegate;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Inner issue detail queries of other services.
 */
@Service
@Path("/rest/anlyissueservice/v1/inner/issue-detail")
@Target("IssueDetailInnerService")
public class IssueDetailInnerService {
    @Autowired
    private IssueDetailInnerServiceDelegate delegate;

    /**
     * Has the same query shape as the top3-flows endpoint of IssueDetailService, but here issueId
     * travels in the query string instead of the path.
     */
    @GET
    @Path("/top3-ifit-flows")
    @Produces("application/json")
    public RestResponse queryTop3IfitFlowAndDiagInfo(HttpContext httpContext, @QueryParam("issueId") String issueId, @QueryParam("domainType") String domainType) throws ServiceException {
        return delegate.queryTop3IfitFlowAndDiagInfo(httpContext, issueId, domainType);
    }
}
