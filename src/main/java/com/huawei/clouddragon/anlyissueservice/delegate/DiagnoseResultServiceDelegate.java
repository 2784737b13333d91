package com.huawei.clouddragon.anlyissueservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

/**
 * Diagnose results of issues.
 */
public interface DiagnoseResultServiceDelegate {
    /**
     * Diagnose results of the issues (JSON issue id request).
     */
    RestResponse getDiagnoseResultsByIssueIds(HttpContext httpContext, String ids) throws ServiceException;

    /**
     * Stops the diagnoses of the issues (JSON issue id request).
     */
    Integer stopDiagnosesByIssueIds(HttpContext httpContext, String issueIds) throws ServiceException;

    /**
     * Deletes the diagnose information of the issues (JSON issue id request).
     */
    Integer deleteDiagnoseInfosByIssueIds(HttpContext httpContext, String issueIds) throws ServiceException;

    /**
     * Interface indicators of a fault.
     */
    RestResponse getIndicatorsByFaultId(HttpContext httpContext, String faultId) throws ServiceException;

    /**
     * Cleans old diagnose information.
     */
    void cleanDiagnoseInfo(HttpContext httpContext) throws ServiceException;
}
