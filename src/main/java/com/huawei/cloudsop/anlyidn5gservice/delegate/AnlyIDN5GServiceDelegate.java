/*
 * Declares one operation that returns the service information as a plain string, with failures
 * raised as ServiceException.
 */
package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * The service itself.
 */
public interface AnlyIDN5GServiceDelegate {
    String getServiceInfo(HttpContext context) throws ServiceException;
}
