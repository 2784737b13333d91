/*
 * Answers the service-info call with the fixed text "AnlyIDN5GService!", without reading the
 * request context, as a Spring component behind its delegate interface.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.AnlyIDN5GServiceDelegate;

import org.springframework.stereotype.Component;

@Component
public class AnlyIDN5GServiceDelegateImpl implements AnlyIDN5GServiceDelegate {
    @Override
    public String getServiceInfo(HttpContext context) throws ServiceException {
        return "AnlyIDN5GService!";
    }
}
