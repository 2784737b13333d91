/*
 * Identifies the service by returning the fixed name "PerformanceMonitorService" for every
 * request, without reading the context or any state.
 */
package com.huawei.cloudsop.performancemonitorservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.PerformanceMonitorServiceDelegate;

import org.springframework.stereotype.Component;

@Component
public class PerformanceMonitorServiceDelegateImpl implements PerformanceMonitorServiceDelegate {
    @Override
    public String getServiceInfo(HttpContext context) throws ServiceException {
        return "PerformanceMonitorService";
    }
}
