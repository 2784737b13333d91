package com.huawei.cloudsop.performancemonitorservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * The performancemonitorservice REST service's delegate: the operations behind its resource, implemented by PerformanceMonitorServiceDelegateImpl.
 */
public interface PerformanceMonitorServiceDelegate {
    String getServiceInfo(HttpContext context) throws ServiceException;
}
