package com.huawei.cloudsop.performancemonitorwebsite.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * The performancemonitorwebsite REST service's delegate: the operations behind its resource, implemented by PerformanceMonitorWebsiteDelegateImpl.
 */
public interface PerformanceMonitorWebsiteDelegate {
    String getServiceInfo(HttpContext context) throws ServiceException;
}
