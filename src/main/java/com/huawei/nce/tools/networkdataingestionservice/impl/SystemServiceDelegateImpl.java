/*
 * Answers the system-domain query with the environment list held by the EnvsUtil singleton,
 * without reading the request context.
 */
package com.huawei.nce.tools.networkdataingestionservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.delegate.SystemServiceDelegate;
import com.huawei.nce.tools.networkdataingestionservice.util.EnvsUtil;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * system delegate
 *
 */
@Component
public class SystemServiceDelegateImpl implements SystemServiceDelegate {
    @Override
    public List<String> querySystemDomain(HttpContext httpContext) throws ServiceException {
        // The list comes straight from the singleton, so every caller sees the same environments.
        return EnvsUtil.getInstance().getEnvs();
    }
}
