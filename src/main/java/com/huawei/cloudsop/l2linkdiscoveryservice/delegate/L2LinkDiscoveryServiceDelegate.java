package com.huawei.cloudsop.l2linkdiscoveryservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Service information of the L2 link discovery service.
 */
public interface L2LinkDiscoveryServiceDelegate {
    String getServiceInfo(HttpContext httpContext) throws ServiceException;
}
