/*
 * Two REST handlers, at the kv path, pass the HTTP context and query parameters unchanged to
 * KVResourceDelegate and return whatever it gives back. All reading, storing and error handling
 * happens in the delegate, and its ServiceException propagates to the framework.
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
import com.huawei.nce.analyzer.delegate.KVResourceDelegate;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Key/value settings of the resource discovery service: GET reads the value of key k, POST stores
 * value v under key k. Both come as query parameters.
 */
@Service
@Path("/resdiscoveryservice/v1/kv")
@Target(value = "KVResource")
public class KVResource
{
    @Autowired
    private KVResourceDelegate delegate;

    /**
     * The key arrives in the query string, and the delegate's String goes out as the JSON response
     * body.
     */
    @GET
    @Produces({ "application/json" })
    public String get(HttpContext hc, @NotNull @QueryParam("k") String key) throws ServiceException
    {
        return delegate.get(hc, key);
    }

    @POST
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public Boolean save(HttpContext hc, @NotNull @QueryParam("k") String key, @QueryParam("v") String value)
            throws ServiceException
    {
        return delegate.save(hc, key, value);
    }
}
