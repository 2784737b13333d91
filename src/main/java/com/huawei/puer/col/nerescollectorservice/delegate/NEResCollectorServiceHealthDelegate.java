package com.huawei.puer.col.nerescollectorservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Health check of the NE resource collector service; it returns normally while the service is up.
 */
public interface NEResCollectorServiceHealthDelegate {
    void healthCheck(HttpContext context) throws ServiceException;
}
