/*
 * Serves GET /uniconnectorsnmpservice/v1 with service instance information obtained from an
 * injected delegate.
 */
package com.huawei.nce.collector.snmpconnector.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.snmpconnector.service.delegate.UniConnectorSnmpServiceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 获取服务信息
 */
@Service("com.huawei.nce.collector.snmpconnector.service.service.UniConnectorSnmpService")
@Path("/uniconnectorsnmpservice/v1")
@Target("UniConnectorSnmpService")
public class UniConnectorSnmpService {

    @Autowired
    private UniConnectorSnmpServiceDelegate delegate;

    /**
     * 查询服务实例信息
     */
    @GET
    @Produces("application/json")
    public String getServiceInfo(final HttpContext context) throws ServiceException {
        // The delegate's string becomes the response body as is. Since the response is declared
        // application/json, the delegate must supply well-formed JSON text; nothing here builds or
        // checks it.
        return delegate.getServiceInfo(context);
    }
}
