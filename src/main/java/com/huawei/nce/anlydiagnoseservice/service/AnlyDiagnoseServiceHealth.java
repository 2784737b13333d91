/*
 * Exposes a GET health-check endpoint at /anlydiagnoseservice/v1/healthcheck. Each request's HTTP
 * context is handed straight to the injected delegate, and the class keeps no state of its own.
 */
package com.huawei.nce.anlydiagnoseservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.delegate.AnlyDiagnoseServiceHealthDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <b>健康状态检查服务</b>
 */
@Service
@Path("/anlydiagnoseservice/v1/healthcheck")
@Target("AnlyDiagnoseServiceHealth")
public class AnlyDiagnoseServiceHealth {
    /**
     * Spring injects this by type, and the endpoint uses it without a null check.
     */
    @Autowired
    private AnlyDiagnoseServiceHealthDelegate delegate;

    /**
     * 健康状态检查
     *
     * @param context HttpContext
     * @throws ServiceException 服务异常
     */
    @GET
    public void healthCheck(HttpContext context) throws ServiceException {
        // Nothing is caught, so a ServiceException from the delegate reaches the framework
        // unchanged.
        delegate.healthCheck(context);
    }
}
