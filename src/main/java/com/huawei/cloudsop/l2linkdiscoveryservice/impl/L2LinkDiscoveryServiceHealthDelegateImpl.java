/*
 * Implements the health-check REST delegate with an empty body, so every call returns normally
 * without examining the HTTP context or checking any dependency.
 */
package com.huawei.cloudsop.l2linkdiscoveryservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.l2linkdiscoveryservice.delegate.L2LinkDiscoveryServiceHealthDelegate;

import org.springframework.stereotype.Component;

/**
 * L2LinkDiscoveryServiceHealthDelegateImpl
 *
 */
@Component
public class L2LinkDiscoveryServiceHealthDelegateImpl implements L2LinkDiscoveryServiceHealthDelegate {
    @Override
    public void healthCheck(HttpContext httpContext) throws ServiceException {
    }
}
