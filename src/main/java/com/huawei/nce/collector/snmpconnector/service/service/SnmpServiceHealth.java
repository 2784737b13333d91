/*
 * Serves GET /uniconnectorsnmpservice/v1/healthcheck by handing the request context to an injected
 * delegate.
 */
package com.huawei.nce.collector.snmpconnector.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.snmpconnector.service.delegate.SnmpServiceHealthDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 获取服务健康状态
 */
@Service("com.huawei.nce.collector.snmpconnector.service.service.SnmpServiceHealth")
@Path("/uniconnectorsnmpservice/v1/healthcheck")
@Target("SnmpServiceHealth")
public class SnmpServiceHealth {
    @Autowired
    private SnmpServiceHealthDelegate delegate;

    /**
     * 健康检查
     */
    @GET
    public void healthCheck(final HttpContext context) throws ServiceException {
        // The endpoint returns no body, so a normal return signals health, and a failure is
        // reported only through a ServiceException the delegate may throw.
        delegate.healthCheck(context);
    }
}
