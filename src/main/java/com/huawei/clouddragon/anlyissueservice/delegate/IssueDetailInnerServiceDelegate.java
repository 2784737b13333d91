package com.huawei.clouddragon.anlyissueservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

/**
 * Inner issue detail queries.
 */
public interface IssueDetailInnerServiceDelegate {
    /**
     * The top 3 iFIT flows of an issue and its diagnose information.
     */
    RestResponse queryTop3IfitFlowAndDiagInfo(HttpContext context, String issueId, String domainType) throws ServiceException;
}
