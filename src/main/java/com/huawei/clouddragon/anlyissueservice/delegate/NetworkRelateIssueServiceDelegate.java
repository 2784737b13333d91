package com.huawei.clouddragon.anlyissueservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.model.QueryRelatedIssuesReqDto;
import com.huawei.clouddragon.anlyissueservice.model.QueryRelatedIssuesResponse;

/**
 * Issues related to network issues.
 */
public interface NetworkRelateIssueServiceDelegate {
    /**
     * Incident information of the given issues.
     */
    QueryRelatedIssuesResponse queryIncidentRelatedIssues(HttpContext context, QueryRelatedIssuesReqDto queryRelationIssuesReq) throws ServiceException;
}
