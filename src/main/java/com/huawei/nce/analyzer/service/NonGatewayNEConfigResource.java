/*
 * REST handlers for non-gateway NE configuration forward to NonGatewayNEConfigResourceDelegate.
 * GET selects the NE by a required neId query parameter. POST hands over the request body as a raw
 * String, so any parsing and checking of the configuration happens in the delegate.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.NonGatewayNEConfigResourceDelegate;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Stored QX login of non-gateway NEs: GET reads the config of NE neId as JSON, POST stores the
 * config sent as the JSON body.
 */
@Service
@Path("/resdiscoveryservice/v1/nongatewayneconfig")
@Target(value = "NonGatewayNEConfigResource")
public class NonGatewayNEConfigResource
{
    @Autowired
    private NonGatewayNEConfigResourceDelegate delegate;

    @GET
    @Produces({ "application/json" })
    public String get(HttpContext hc, @NotNull @QueryParam("neId") String neId) throws ServiceException
    {
        return delegate.get(hc, neId);
    }

    @POST
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public Boolean save(HttpContext hc, String config) throws ServiceException
    {
        return delegate.save(hc, config);
    }
}
