package com.huawei.cloudsop.l2linkdiscoveryservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Health check of the L2 link discovery service; it returns normally while the service is up.
 */
public interface L2LinkDiscoveryServiceHealthDelegate {
    void healthCheck(HttpContext httpContext) throws ServiceException;
}
