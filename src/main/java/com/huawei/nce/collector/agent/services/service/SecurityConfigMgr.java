/*
 * Serves two JSON endpoints under /unicollectagentservice/v1: a POST to a check route that takes
 * an SslBaseline, and a PUT to an update route that takes a SecurityConfigUpdateParam. Both
 * handlers only forward the HttpContext and body to the injected delegate and return whatever it
 * produces. All checking and updating behaviour, and any ServiceException, therefore comes from
 * the delegate.
 */
package com.huawei.nce.collector.agent.services.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.SecurityConfigMgrDelegate;
import com.huawei.nce.collector.agent.services.model.RestResponse;
import com.huawei.nce.collector.agent.services.model.SecurityConfigCheckResponse;
import com.huawei.nce.collector.agent.services.model.SecurityConfigUpdateParam;
import com.huawei.nce.collector.agent.services.model.SslBaseline;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.collector.agent.services.service.SecurityConfigMgr")
@Path("/unicollectagentservice/v1")
@Target("SecurityConfigMgr")
public class SecurityConfigMgr {
    @Autowired
    private SecurityConfigMgrDelegate delegate;

    @POST 
    @Path("/security-config-check/ssl")
    @Consumes("application/json")
    @Produces("application/json")
    public SecurityConfigCheckResponse checkSslProtocol(HttpContext context,@Valid SslBaseline sslBaseline) throws ServiceException {
        return delegate.checkSslProtocol(context, sslBaseline);
    }
            
    @PUT 
    @Path("/security-config-update/ssl")
    @Consumes("application/json")
    @Produces("application/json")
    public RestResponse updateSslProtocol(HttpContext context,@Valid SecurityConfigUpdateParam securityConfigUpdateParam) throws ServiceException {
        return delegate.updateSslProtocol(context, securityConfigUpdateParam);
    }
            
}
