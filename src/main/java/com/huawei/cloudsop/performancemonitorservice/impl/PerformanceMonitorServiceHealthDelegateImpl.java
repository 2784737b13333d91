/*
 * Health-check endpoint with an empty method, so a call that reaches it returns normally without
 * examining any state or throwing.
 */
package com.huawei.cloudsop.performancemonitorservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.PerformanceMonitorServiceHealthDelegate;

import org.springframework.stereotype.Component;

@Component
public class PerformanceMonitorServiceHealthDelegateImpl implements PerformanceMonitorServiceHealthDelegate {

    @Override
    public void healthCheck(HttpContext context) throws ServiceException {
    }

}
