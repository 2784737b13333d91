/*
 * Answers GET /resdiscoveryservice/v1/healthcheck by calling the injected delegate's healthCheck
 * and returning no body. A caller therefore reads health from the response status, and a
 * ServiceException thrown by the delegate propagates out instead of a normal return.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.ResDiscoveryServiceHealthDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/resdiscoveryservice/v1/healthcheck")
@Target(value = "ResDiscoveryServiceHealth")
public class ResDiscoveryServiceHealth
{
    @Autowired
    private ResDiscoveryServiceHealthDelegate delegate;
    
    @GET
    public void healthCheck(HttpContext hc) throws ServiceException
    {
        delegate.healthCheck(hc);
    }
}
