/*
 * Answers the health check with an empty body that throws nothing, so every call that reaches it
 * completes normally.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.TrafficInvCollectorServiceHealthDelegate;

import org.springframework.stereotype.Component;

@Component
public class TrafficInvCollectorServiceHealthDelegateImpl implements TrafficInvCollectorServiceHealthDelegate {
    @Override
    public void healthCheck(HttpContext httpContext) throws ServiceException {
    }

}
