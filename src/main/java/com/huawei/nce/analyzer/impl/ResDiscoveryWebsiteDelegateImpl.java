/*
 * Answers the service-info endpoint. getServiceInfo ignores the request context and returns an
 * empty string, never null.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.ResDiscoveryWebsiteDelegate;

import org.springframework.stereotype.Component;

@Component
public class ResDiscoveryWebsiteDelegateImpl implements ResDiscoveryWebsiteDelegate {
    @Override
    public String getServiceInfo(HttpContext context) throws ServiceException {
        return "";
    }
}
