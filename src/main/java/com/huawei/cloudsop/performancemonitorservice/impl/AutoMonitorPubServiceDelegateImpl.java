/*
 * Handles template publication results by handing the PubResult to the injected TemplatePubHandler
 * and returning its string reply.
 */
package com.huawei.cloudsop.performancemonitorservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.AutoMonitorPubServiceDelegate;
import com.huawei.cloudsop.performancemonitorservice.model.PubResult;
import com.huawei.nce.pm.auto.strategy.pub.TemplatePubHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @see AutoMonitorPubServiceDelegate
 */
@Component
public class AutoMonitorPubServiceDelegateImpl implements AutoMonitorPubServiceDelegate {

    @Autowired
    private TemplatePubHandler templatePubHandler;

    @Override
    public String updateTemplate(HttpContext httpContext, PubResult request) throws ServiceException {
        // httpContext is not read, so only the request reaches pubHandler, and any exception it
        // raises propagates unchanged.
        return templatePubHandler.pubHandler(request);
    }
}
