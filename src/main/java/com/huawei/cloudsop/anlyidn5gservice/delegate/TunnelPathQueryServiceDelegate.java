/*
 * Declares one tunnel path lookup by tunnel id, time and a boolean flag, answered as
 * TunnelPathInfo or a ServiceException.
 */
package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.model.TunnelPathInfo;

/**
 * Paths of a tunnel at a time.
 */
public interface TunnelPathQueryServiceDelegate {
    TunnelPathInfo queryTunnelPath(HttpContext httpContext, String tunnelId, long time, boolean needStandby) throws ServiceException;
}
