/*
 * Answers the health-check endpoint. healthCheck ignores its context and does no work, so any call
 * that reaches it returns normally with no body.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.ResDiscoveryServiceHealthDelegate;

import org.springframework.stereotype.Component;

@Component
public class ResDiscoveryServiceHealthDelegateImpl implements ResDiscoveryServiceHealthDelegate {
    @Override
    public void healthCheck(HttpContext context) throws ServiceException {
    }
}
