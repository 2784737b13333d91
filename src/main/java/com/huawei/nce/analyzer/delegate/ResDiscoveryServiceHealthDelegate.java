/*
 * Declares one health check on a request context; a normal return means success, and failure
 * surfaces as a thrown ServiceException.
 */
package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

public interface ResDiscoveryServiceHealthDelegate {
    /**
     * healthCheck
     * @param httpContext Context
     * @throws ServiceException ServiceException
     */
    void healthCheck(HttpContext httpContext) throws ServiceException;
}
