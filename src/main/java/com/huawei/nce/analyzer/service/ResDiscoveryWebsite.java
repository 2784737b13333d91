/*
 * Serves a single GET at /resdiscoverywebsite/v1 that returns, as JSON, the string the injected
 * delegate builds from the HttpContext. It declares @Produces but no @Consumes, as the handler
 * reads no body.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.ResDiscoveryWebsiteDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/resdiscoverywebsite/v1")
@Target(value = "ResDiscoveryWebsite")
public class ResDiscoveryWebsite
{
    @Autowired
    private ResDiscoveryWebsiteDelegate delegate;
    
    @GET
    @Produces({ "application/json" })
    public String getServiceInfo(HttpContext hc) throws ServiceException
    {
        return delegate.getServiceInfo(hc);
    }
}
