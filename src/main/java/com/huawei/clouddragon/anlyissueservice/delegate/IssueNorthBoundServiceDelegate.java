package com.huawei.clouddragon.anlyissueservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.model.GetStatusResponse;
import com.huawei.clouddragon.anlyissueservice.model.IssueNorthBoundStatusParam;
import com.huawei.clouddragon.anlyissueservice.model.PostStatusResponse;

/**
 * Switch of the issue north bound report.
 */
public interface IssueNorthBoundServiceDelegate {
    /**
     * Whether the north bound report is enabled.
     */
    GetStatusResponse getIssueNorthBoundStatus(HttpContext context) throws ServiceException;

    /**
     * Enables or disables the north bound report.
     */
    PostStatusResponse postWithIssueNorthBoundStatus(HttpContext context, IssueNorthBoundStatusParam issueNorthBoundStatusParam) throws ServiceException;
}
