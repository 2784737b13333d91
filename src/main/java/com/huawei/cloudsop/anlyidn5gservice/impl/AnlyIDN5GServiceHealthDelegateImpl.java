/*
 * Implements the health check as an empty method, so every call that reaches it completes normally
 * without reading the context or throwing.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.AnlyIDN5GServiceHealthDelegate;

import org.springframework.stereotype.Component;

@Component
public class AnlyIDN5GServiceHealthDelegateImpl implements AnlyIDN5GServiceHealthDelegate {
    @Override
    public void healthCheck(HttpContext context) throws ServiceException {
    }
}
