/*
 * Declares one health-check call that returns nothing and signals failure only by throwing
 * ServiceException.
 */
package com.huawei.nce.unicollectdataservice.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

public interface DataServiceHealthDelegate {
    void healthCheck(HttpContext httpContext)throws ServiceException;
}
