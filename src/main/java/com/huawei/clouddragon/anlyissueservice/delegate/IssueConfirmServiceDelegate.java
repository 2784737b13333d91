package com.huawei.clouddragon.anlyissueservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

/**
 * Confirms or cancels the confirmation of issues.
 */
public interface IssueConfirmServiceDelegate {
    /**
     * operate is "confirm" or "cancel".
     */
    RestResponse setIssueStatus(HttpContext context, String[] ids, String operate) throws ServiceException;
}
