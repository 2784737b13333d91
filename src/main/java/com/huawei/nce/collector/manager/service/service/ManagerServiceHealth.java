/*
 * Answers health-check requests with a GET on /unicollectmanagerservice/v1/healthcheck itself,
 * since the method adds no sub-path.
 */
package com.huawei.nce.collector.manager.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.ManagerServiceHealthDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * ManagerServiceHealth
 */
@Service("com.huawei.nce.collector.manager.service.service.ManagerServiceHealth")
@Path("/unicollectmanagerservice/v1/healthcheck")
@Target("ManagerServiceHealth")
public class ManagerServiceHealth {

    @Autowired
    private ManagerServiceHealthDelegate delegate;

    /**
     * collector manager健康检查接口
     *
     * @param httpContext httpContext
     * @throws ServiceException ServiceException
     */
    @GET
    public void healthCheck(HttpContext httpContext) throws ServiceException {
        // There is no return value, so success or failure reaches the caller only through whether
        // the delegate completes or throws ServiceException.
        delegate.healthCheck(httpContext);
    }

}
