package com.huawei.clouddragon.anlyissueservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.model.QueryRelatedIssuesReqDto;
import com.huawei.clouddragon.anlyissueservice.model.QueryRelatedIssuesResponse;

/**
 * Incidents related to issues.
 */
public interface IssueIncidentServiceDelegate {
    /**
     * Incident information of the given issues.
     */
    QueryRelatedIssuesResponse queryIncidentRelationIssues(HttpContext context, QueryRelatedIssuesReqDto queryRelationIssuesReq) throws ServiceException;
}
