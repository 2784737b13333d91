/*
 * Declares a health check that returns nothing, so a failure can only be signalled by throwing an
 * exception such as ServiceException.
 */
package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Health of the service.
 */
public interface AnlyIDN5GServiceHealthDelegate {
    void healthCheck(HttpContext context) throws ServiceException;
}
