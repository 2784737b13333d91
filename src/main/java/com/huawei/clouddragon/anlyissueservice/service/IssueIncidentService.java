/*
 * Offers one internal POST endpoint,
 * /rest/anlyissueservice/v1/inner/issue-incident/related-issues, which takes a JSON related-issues
 * query and returns the delegate's response as JSON. The class holds only the injected delegate
 * and adds no logic of its own.
 */
package com.huawei.clouddragon.anlyissueservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.IssueIncidentServiceDelegate;
import com.huawei.clouddragon.anlyissueservice.model.QueryRelatedIssuesReqDto;
import com.huawei.clouddragon.anlyissueservice.model.QueryRelatedIssuesResponse;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Incident information of issues, asked for by the diagnose service.
 */
@Service
@Path("/rest/anlyissueservice/v1/inner/issue-incident")
@Target("IssueIncidentService")
public class IssueIncidentService {
    @Autowired
    private IssueIncidentServiceDelegate delegate;

    @POST
    @Path("/related-issues")
    @Consumes("application/json")
    @Produces("application/json")
    public QueryRelatedIssuesResponse queryIncidentRelationIssues(HttpContext httpContext, @Valid @NotNull QueryRelatedIssuesReqDto queryRelationIssuesReq) throws ServiceException {
        return delegate.queryIncidentRelationIssues(httpContext, queryRelationIssuesReq);
    }
}
