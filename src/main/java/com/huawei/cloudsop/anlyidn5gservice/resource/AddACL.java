/*
 * Exposes one POST endpoint that takes a device id, address and port as query parameters. It hands
 * them unchanged, with the request context, to the injected delegate and returns the delegate's
 * result as the JSON body.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.AddACLDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.AddACLResInfo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Adds a device address and port to the device ACL white list.
 */
@Service
@Path("/rest/anlyidn5gservice/v1/acl")
@Target("AddACL")
public class AddACL {
    /**
     * Filled in by Spring when the bean is created. The class keeps no other state, so the one
     * endpoint is a straight pass-through to this delegate.
     */
    @Autowired
    private AddACLDelegate delegate;

    @POST
    @Produces("application/json")
    public AddACLResInfo addACL(HttpContext httpContext, @QueryParam("devId") long devId,
        @QueryParam("devIp") String devIp, @QueryParam("port") int port) throws ServiceException {
        return delegate.addACL(httpContext, devId, devIp, port);
    }
}
