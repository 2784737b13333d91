package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Takes only the context. The service info comes back as a plain String.
 */
public interface ResDiscoveryWebsiteDelegate {
    /**
     * getServiceInfo
     * @param httpContext Context
     * @return String
     * @throws ServiceException ServiceException
     */
    String getServiceInfo(HttpContext httpContext) throws ServiceException;
}
