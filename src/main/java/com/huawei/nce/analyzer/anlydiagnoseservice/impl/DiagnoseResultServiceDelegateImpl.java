/*
 * Adapts REST delegate calls to the diagnosis services. Each issue-based request arrives as a JSON
 * string, is logged, is parsed into an IssueIdsReq, and is handed to IssueDiagnoseService, whose
 * result is returned unchanged. Indicator lookups go straight to IndicatorQueryService with the
 * raw fault id. The clean operation brackets IssueDiagnoseService.cleanDiagnoseInfo with start and
 * end log lines. The HttpContext argument is accepted by every method but never read, and both
 * services are field-injected by Spring, so the container must build this class.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.DiagnoseResultServiceDelegate;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.service.IndicatorQueryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.model.IssueIdsReq;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.result.impl.DiagnoseResultQueryServiceImpl;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.service.IssueDiagnoseService;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DiagnoseResultServiceDelegateImpl implements  DiagnoseResultServiceDelegate{
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseResultQueryServiceImpl.class);

    /**
     * Target of every issue-id call and of the clean task.
     */
    @Autowired
    IssueDiagnoseService issueDiagnoseService;

    @Autowired
    IndicatorQueryService indicatorQueryService;

    @Override
    public RestResponse getDiagnoseResultsByIssueIds(HttpContext httpContext, String ids) throws ServiceException {
        LOGGER.info("[getDiagnoseResult] issueIds: {}", ids);
        // The ids argument is a JSON request body, not a bare id list, and it must deserialize to
        // IssueIdsReq before the service sees it.
        IssueIdsReq issueIdsReq = JsonUtils.fromJson(ids, IssueIdsReq.class);
        return issueDiagnoseService.getDiagnoseResultsByIssueIds(issueIdsReq);
    }

    @Override
    public Integer stopDiagnosesByIssueIds(HttpContext httpContext, String issueIds) throws ServiceException {
        LOGGER.info("[stopIssues] issueIds: {}", issueIds);
        IssueIdsReq issueIdsReq = JsonUtils.fromJson(issueIds, IssueIdsReq.class);
        // The Integer comes straight from stopIssues; this layer adds no meaning to it.
        return issueDiagnoseService.stopIssues(issueIdsReq);
    }

    @Override
    public Integer deleteDiagnoseInfosByIssueIds(HttpContext httpContext, String issueIds) throws ServiceException {
        LOGGER.info("[deleteIssues] issueIds: {}", issueIds);
        IssueIdsReq issueIdsReq = JsonUtils.fromJson(issueIds, IssueIdsReq.class);
        return issueDiagnoseService.deleteIssues(issueIdsReq);
    }

    @Override
    public RestResponse getIndicatorsByFaultId(HttpContext httpContext, String faultId) throws ServiceException {
        LOGGER.info("[getIndicators] faultId: {}", faultId);
        // Unlike the issue calls, the fault id is passed on as a plain string with no JSON
        // parsing.
        return indicatorQueryService.getIndicatorsByFaultId(faultId);
    }

    @Override
    public void cleanDiagnoseInfo(HttpContext httpContext) throws ServiceException {
        LOGGER.info("[cleanDiagnoseData] start clean task");
        issueDiagnoseService.cleanDiagnoseInfo();
        // This end line is logged only if cleanDiagnoseInfo returns normally, so a start entry
        // with no matching end marks a run that threw.
        LOGGER.info("[cleanDiagnoseData] end clean task");
    }
}
