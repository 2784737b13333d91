package com.huawei.nce.tools.networkdataingestionservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

import java.util.List;

/**
 * This is an service delegate for SystemService
 */
public interface SystemServiceDelegate {

/**
 * API function for querySystemDomain
 */
    List<String> querySystemDomain(HttpContext context) throws ServiceException;
}
