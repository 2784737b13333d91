/*
 * Serves inner issue-detail queries as a Spring component that forwards each request to
 * IssueDataQueryService, keeping no logic or state of its own besides that one injected service.
 */
package com.huawei.nce.analyzer.anlyissueservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.IssueDetailInnerServiceDelegate;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.IssueDataQueryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 故障详情内部查询接口实现
 */
@Component
public class IssueDetailInnerServiceDelegateImpl implements IssueDetailInnerServiceDelegate {

    /**
     * Injected by Spring field injection and never reassigned, so every call on this component
     * goes through the same service bean.
     */
    @Autowired
    private IssueDataQueryService issueDataQueryService;

    /**
     * Passes issueId and domainType on unchanged. Validation, the response content and any
     * ServiceException all come from IssueDataQueryService.
     */
    @Override
    public RestResponse queryTop3IfitFlowAndDiagInfo(HttpContext context,
                                                     String issueId,
                                                     String domainType) throws ServiceException {
        // The HttpContext is dropped here, so the query sees nothing about the caller beyond
        // issueId and domainType.
        return issueDataQueryService.queryTop3IfitFlowAndDiagInfo(issueId, domainType);
    }

}
