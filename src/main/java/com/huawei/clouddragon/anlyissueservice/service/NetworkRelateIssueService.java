/*
 * Offers one internal POST endpoint, /rest/anlyissueservice/v1/inner/network-issue/related-issues.
 * It uses the same request and response types as the issue-incident endpoint but a different path
 * and a different delegate. The validated body is forwarded, and the delegate's answer is returned
 * as JSON.
 */
package com.huawei.clouddragon.anlyissueservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.NetworkRelateIssueServiceDelegate;
import com.huawei.clouddragon.anlyissueservice.model.QueryRelatedIssuesReqDto;
import com.huawei.clouddragon.anlyissueservice.model.QueryRelatedIssuesResponse;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Issues related to network issues.
 */
@Service
@Path("/rest/anlyissueservice/v1/inner/network-issue")
@Target("NetworkRelateIssueService")
public class NetworkRelateIssueService {
    @Autowired
    private NetworkRelateIssueServiceDelegate delegate;

    @POST
    @Path("/related-issues")
    @Consumes("application/json")
    @Produces("application/json")
    public QueryRelatedIssuesResponse queryIncidentRelatedIssues(HttpContext httpContext, @Valid @NotNull QueryRelatedIssuesReqDto queryRelationIssuesReq) throws ServiceException {
        return delegate.queryIncidentRelatedIssues(httpContext, queryRelationIssuesReq);
    }
}
