package com.huawei.puer.col.nerescollectorservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Service information of the NE resource collector service.
 */
public interface NEResCollectorServiceDelegate {
    String getServiceInfo(HttpContext context) throws ServiceException;
}
