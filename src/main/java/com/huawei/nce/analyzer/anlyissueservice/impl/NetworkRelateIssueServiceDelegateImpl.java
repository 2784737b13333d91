/*
 * Serves the network-related issue query by calling the same IssueIncidentQueryService method as
 * the incident delegate, so both endpoints share one query implementation.
 */
package com.huawei.nce.analyzer.anlyissueservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.NetworkRelateIssueServiceDelegate;
import com.huawei.clouddragon.anlyissueservice.model.QueryRelatedIssuesReqDto;
import com.huawei.clouddragon.anlyissueservice.model.QueryRelatedIssuesResponse;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.incident.IssueIncidentQueryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The type Network relate issue service delegate.
 */
@Component
public class NetworkRelateIssueServiceDelegateImpl implements NetworkRelateIssueServiceDelegate {

    @Autowired
    private IssueIncidentQueryService issueIncidentQueryService;

    @Override
    public QueryRelatedIssuesResponse queryIncidentRelatedIssues(HttpContext context,
        QueryRelatedIssuesReqDto queryRelationIssuesReq) throws ServiceException {
        // The HTTP context is ignored, and the service's response or ServiceException passes
        // through unchanged.
        return issueIncidentQueryService.queryIncidentRelationIssues(queryRelationIssuesReq);
    }
}
