package com.huawei.cloudsop.performancemonitorservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.model.PubResult;

/**
 * The performancemonitorservice REST service's delegate: the operations behind its resource, implemented by AutoMonitorPubServiceDelegateImpl.
 */
public interface AutoMonitorPubServiceDelegate {
    String updateTemplate(HttpContext httpContext, PubResult request) throws ServiceException;
}
