/*
 * Serves one GET route, /puer/ne/v1/invdc/{type}, by handing the path segment and HTTP context to
 * an injected delegate and returning its InvResp unchanged. The handler holds no state and does no
 * work of its own, so the result depends entirely on the delegate.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.InvResouceDelegate;
import com.huawei.nce.analyzer.app.vo.InvResp;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * A single read endpoint. A type that is null, empty, or longer than 32 characters is rejected
 * before the delegate runs.
 */
@Service
@Path("/puer/ne/v1/invdc")
@Target("InvResouce")
public class InvResouce {
    /**
     * Spring fills this field by injection. An instance built with new leaves it null, and getInv
     * would then throw.
     */
    @Autowired
    private InvResouceDelegate delegate;
    
    // method: GET
    // uri: /puer/ne/v1/invdc/{type}
    @GET
    @Path("/{type}")
    @Consumes("application/json")
    @Produces("application/json")
    public InvResp getInv(HttpContext httpContext, @Size(max = 32, min = 1) @NotNull @PathParam("type") String type) throws ServiceException {
        // The type is passed on exactly as received, without trimming or changing its case.
        return delegate.getInv(httpContext, type);
    }
}
