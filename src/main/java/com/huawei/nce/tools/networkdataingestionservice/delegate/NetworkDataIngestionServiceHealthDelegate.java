package com.huawei.nce.tools.networkdataingestionservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * This is an service delegate for NetworkDataIngestionServiceHealth
 */
public interface NetworkDataIngestionServiceHealthDelegate {
   
/**
 * API function for healthCheck
 */
    void healthCheck(HttpContext context) throws ServiceException;
}
