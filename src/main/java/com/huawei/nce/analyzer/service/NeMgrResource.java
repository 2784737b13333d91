/*
 * Serves the /puer/ne/loginInfo path with three operations: reading the access-protocol parameters
 * stored for one neId and login type, reporting the default port of a login type, and writing
 * parameters back. Unlike the string-based handlers elsewhere, the framework binds the request and
 * response here to TerminalAccessProtocolParam objects. Each handler hands its arguments straight
 * to the injected delegate.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.NeMgrResourceDelegate;
import com.huawei.nce.analyzer.model.TerminalAccessProtocolParam;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/puer/ne/loginInfo")
@Target(value = "NeMgrResource")
public class NeMgrResource
{
    @Autowired
    private NeMgrResourceDelegate delegate;
    
    /**
     * neId is declared at 1 to 20480 characters and loginType at 1 to 32, and both are required.
     * The Java parameter logintype differs only in case from its query key.
     */
    @GET
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public TerminalAccessProtocolParam view(HttpContext hc,
            @Size(min = 1, max = 20480) @NotNull @QueryParam("neId") String neId,
            @Size(min = 1, max = 32) @NotNull @QueryParam("loginType") String logintype) throws ServiceException
    {
        return delegate.view(hc, neId, logintype);
    }
    
    /**
     * Applies the same loginType constraint as view, and the delegate's Integer result is
     * serialized as the JSON response.
     */
    @GET
    @Path("/port")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public Integer getDefaultPortForLoginType(HttpContext hc,
            @Size(min = 1, max = 32) @NotNull @QueryParam("loginType") String logintype) throws ServiceException
    {
        return delegate.getDefaultPortForLoginType(hc, logintype);
    }
    
    @PUT
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public String update(HttpContext hc, @Valid @NotNull TerminalAccessProtocolParam data)
            throws ServiceException
    {
        return delegate.update(hc, data);
    }
}
