package com.huawei.clouddragon.anlyissueservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Service information of the issue service.
 */
public interface AnlyIssueServiceDelegate {
    /**
     * The name of this service.
     */
    String getServiceInfo(HttpContext httpContext) throws ServiceException;
}
