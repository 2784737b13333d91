package com.huawei.puer.svc.idgenservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Health check of the ID generation service; it returns normally while the service is up.
 */
public interface IDGenServiceHealthDelegate {
    void healthCheck(HttpContext ctx) throws ServiceException;
}
