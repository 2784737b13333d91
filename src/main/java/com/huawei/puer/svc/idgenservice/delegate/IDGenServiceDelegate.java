package com.huawei.puer.svc.idgenservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Information about the ID generation service.
 */
public interface IDGenServiceDelegate {
    String getServiceInfo(HttpContext ctx) throws ServiceException;
}
