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
import com.huawei.nce.analyzer.delegate.NonGatewayNEConfigWebResourceDelegate;
import com.huawei.nce.analyzer.model.NonGatewayNEConfigVo;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The web page's view of a non-gateway NE's QX login: GET reads it (without the password, with
 * the QX protocol the NE's gateway uses), PUT saves the login typed in.
 */
@Service
@Path("/resdiscoverywebsite/v1/nongatewayneconfig")
@Target(value = "NonGatewayNEConfigWebResource")
public class NonGatewayNEConfigWebResource
{
    @Autowired
    private NonGatewayNEConfigWebResourceDelegate delegate;

    @GET
    @Produces({ "application/json" })
    public String get(HttpContext hc, @NotNull @QueryParam("neId") String neId) throws ServiceException
    {
        return delegate.get(hc, neId);
    }

    @PUT
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public Boolean save(HttpContext hc, @Valid NonGatewayNEConfigVo config) throws ServiceException
    {
        return delegate.save(hc, config);
    }
}
