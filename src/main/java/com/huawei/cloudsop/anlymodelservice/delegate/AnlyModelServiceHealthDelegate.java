package com.huawei.cloudsop.anlymodelservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Health check of the analysis model service.
 */
public interface AnlyModelServiceHealthDelegate {
    void healthCheck(HttpContext httpContext) throws ServiceException;
}
