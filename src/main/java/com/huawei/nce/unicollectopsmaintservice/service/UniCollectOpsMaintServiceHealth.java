/*
 * Exposes a health check as a GET on /unicollectopsmaintservice/v1/healthcheck, which hands the
 * request context to UniCollectOpsMaintServiceHealthDelegate.
 */
package com.huawei.nce.unicollectopsmaintservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectopsmaintservice.delegate.UniCollectOpsMaintServiceHealthDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 健康检查
 * 
 */
@Service("com.huawei.nce.unicollectopsmaintservice.service.UniCollectOpsMaintServiceHealth")
@Path("/unicollectopsmaintservice/v1/healthcheck")
@Target(value = "UniCollectOpsMaintServiceHealth")
public class UniCollectOpsMaintServiceHealth
{
    /**
     * Spring injects this delegate; it is the only collaborator the endpoint uses.
     */
    @Autowired
    private UniCollectOpsMaintServiceHealthDelegate delegate;

    /**
     * 健康检查接口类
     * @param httpContext httpContext {@link HttpContext}
     * @throws ServiceException 异常
     */
    @GET
    public void healthCheck(HttpContext httpContext) throws ServiceException
    {
        // Returns no body: the check succeeds when the delegate returns normally, and a
        // ServiceException from it propagates to the caller instead.
        delegate.healthCheck(httpContext);
    }
}
