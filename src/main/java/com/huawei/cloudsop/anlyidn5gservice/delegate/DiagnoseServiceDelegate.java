package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

/**
 * Diagnose results and indicators of issues, and recovery by rerouting.
 */
public interface DiagnoseServiceDelegate {
    RestResponse getDiagnoseResultsByIssueIds(HttpContext context, String ids);

    RestResponse getIndicatorsByFaultId(HttpContext context, String faultId);

    String recoverByRerouting(HttpContext context, String issueId, String type);
}
