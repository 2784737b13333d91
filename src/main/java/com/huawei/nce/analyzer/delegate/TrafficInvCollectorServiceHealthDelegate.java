/*
 * Declares a health check call that returns nothing and signals failure only by throwing
 * ServiceException.
 */
package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

public interface TrafficInvCollectorServiceHealthDelegate {
    void healthCheck(HttpContext context) throws ServiceException;
}
