package com.huawei.clouddragon.anlyissueservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.model.NodebIssueQueryCondition;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

/**
 * Issue fault diagnose.
 */
public interface IssueFaultServiceDelegate {
    /**
     * Starts the diagnose of base station issues.
     */
    RestResponse startNodebDiagnose(HttpContext context, NodebIssueQueryCondition requestInfo, String userDefinedPeriod) throws ServiceException;

    /**
     * Diagnoses issues again.
     */
    RestResponse reDiagnoseIssue(HttpContext context, String ids) throws ServiceException;

    /**
     * Updates the issues whose diagnose failed.
     */
    void updateDiagFailedIssue(HttpContext context) throws ServiceException;
}
