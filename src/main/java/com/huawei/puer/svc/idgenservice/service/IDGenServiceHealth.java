/*
 * A GET on the health path calls the injected IDGenServiceHealthDelegate with the HTTP context and
 * sends no body back.
 */
package com.huawei.puer.svc.idgenservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.svc.idgenservice.delegate.IDGenServiceHealthDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Health check under /rest/utrafficinvidgenservice/v1/health, forwarded to the delegate.
 */
@Service("com.huawei.puer.svc.idgenservice.service.IDGenServiceHealth")
@Path("/rest/utrafficinvidgenservice/v1/health")
@Target("IDGenServiceHealth")
public class IDGenServiceHealth {
    /**
     * Injected by Spring through field injection; this class does nothing else with it.
     */
    @Autowired
    private IDGenServiceHealthDelegate delegate;

    @GET
    public void healthCheck(HttpContext ctx) throws ServiceException {
        // The check passes when the delegate returns and fails when it throws ServiceException,
        // which this method does not catch.
        delegate.healthCheck(ctx);
    }
}
