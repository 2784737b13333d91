/*
 * Implements the service-info REST delegate by returning an empty string for every request,
 * without reading the HTTP context or calling any other component.
 */
package com.huawei.cloudsop.l2linkdiscoveryservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.l2linkdiscoveryservice.delegate.L2LinkDiscoveryServiceDelegate;

import org.springframework.stereotype.Component;

/**
 * L2LinkDiscoveryServiceDelegateImpl
 *
 */
@Component
public class L2LinkDiscoveryServiceDelegateImpl implements L2LinkDiscoveryServiceDelegate {
    @Override
    public String getServiceInfo(HttpContext httpContext) throws ServiceException {
        return "";
    }
}
