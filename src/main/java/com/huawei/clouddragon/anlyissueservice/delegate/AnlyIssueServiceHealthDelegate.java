package com.huawei.clouddragon.anlyissueservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Health check of the issue service.
 */
public interface AnlyIssueServiceHealthDelegate {
    /**
     * Returns normally when the service is up.
     */
    void healthCheck(HttpContext httpContext) throws ServiceException;
}
