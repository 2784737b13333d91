/*
 * Answers a service information query with the fixed name string PerformanceMonitorWebsite,
 * ignoring the HttpContext; no state or dependency is involved.
 */
package com.huawei.cloudsop.performancemonitorwebsite.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.delegate.PerformanceMonitorWebsiteDelegate;

import org.springframework.stereotype.Component;

/**
 * controller信息
 *
 */
@Component
public class PerformanceMonitorWebsiteDelegateImpl implements PerformanceMonitorWebsiteDelegate {

    @Override
    public String getServiceInfo(HttpContext context) throws ServiceException {
        return "PerformanceMonitorWebsite";
    }

}
