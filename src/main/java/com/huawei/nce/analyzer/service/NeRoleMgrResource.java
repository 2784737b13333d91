/*
 * Handles role settings under /brwst/v1/roles through three kinds of request. A bulk PUT sends
 * NeRoleEntity records, a GET on /meroles/statistics returns a count, and GET and PUT on
 * /roleprofs/{policyname} read and write a named RolePolicy. Each handler forwards its arguments
 * to the injected delegate and returns its result, and writes report back through OperationResult.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.NeRoleMgrResourceDelegate;
import com.huawei.nce.analyzer.app.bean.NeRoleEntity;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.OperationResult;
import com.huawei.nce.analyzer.model.RolePolicy;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/brwst/v1/roles")
@Target(value = "NeRoleMgrResource")
public class NeRoleMgrResource
{    
    @Autowired
    private NeRoleMgrResourceDelegate delegate;
    
    @PUT
    @Path("/meroles")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public OperationResult batchUpdateRoles(HttpContext hc, @Valid List<NeRoleEntity> data)
            throws ServiceException
    {
        return delegate.batchUpdateRoles(hc, data);
    }
    
    /**
     * Takes no parameters, so the Integer count depends entirely on the delegate.
     */
    @GET
    @Path("/meroles/statistics")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public Integer getNotConfiguredMes(HttpContext hc) throws ServiceException
    {
        return delegate.getNotConfiguredMes(hc);
    }
    
    /**
     * policyname is a path segment limited to 1 to 64 characters, the same rule savePolicy
     * declares, so any name accepted for saving also fits this read route.
     */
    @GET
    @Path("/roleprofs/{policyname}")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public RolePolicy getPolicy(HttpContext hc,
            @Size(min = 1, max = 64) @NotNull @PathParam("policyname") String policyname)
            throws ServiceException
    {
        return delegate.getPolicy(hc, policyname);
    }
    
    /**
     * The policy name is taken from the path, not from the body, and is handed to the delegate
     * together with the RolePolicy body.
     */
    @PUT
    @Path("/roleprofs/{policyname}")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public OperationResult savePolicy(HttpContext hc,
            @Size(min = 1, max = 64) @NotNull @PathParam("policyname") String policyname,
            @Valid RolePolicy data) throws ServiceException
    {
        return delegate.savePolicy(hc, policyname, data);
    }
}
