/*
 * Answers incident-related issue queries by handing the request DTO to IssueIncidentQueryService
 * and returning its response unchanged; the HTTP context is not used.
 */
package com.huawei.nce.analyzer.anlyissueservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.IssueIncidentServiceDelegate;
import com.huawei.clouddragon.anlyissueservice.model.QueryRelatedIssuesReqDto;
import com.huawei.clouddragon.anlyissueservice.model.QueryRelatedIssuesResponse;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.incident.IssueIncidentQueryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The type Issue incident service delegate.
 */
@Component
public class IssueIncidentServiceDelegateImpl implements IssueIncidentServiceDelegate {

    @Autowired
    private IssueIncidentQueryService issueIncidentQueryService;

    @Override
    public QueryRelatedIssuesResponse queryIncidentRelationIssues(HttpContext context,
        QueryRelatedIssuesReqDto queryRelationIssuesReq) throws ServiceException {

        // Any ServiceException from the query service propagates to the caller without being
        // caught or wrapped.
        return issueIncidentQueryService.queryIncidentRelationIssues(queryRelationIssuesReq);
    }
}
