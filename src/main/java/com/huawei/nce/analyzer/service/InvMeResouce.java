/*
 * Serves reads and deletes of ME inventory under /puer/ne/inv/ME. The class path itself answers
 * GET (query by attr) and DEL, and the detail, kv, sshkey and sshne subpaths add lookups. Each
 * method forwards to InvMeResouceDelegate; getValueByKey returns a plain String, and every other
 * method returns an InvResp.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.InvMeResouceDelegate;
import com.huawei.nce.analyzer.app.vo.InvResp;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/puer/ne/inv/ME")
@Target("InvMeResouce")
public class InvMeResouce {
    /**
     * The only field, filled by Spring field injection; the class keeps no state of its own.
     */
    @Autowired
    private InvMeResouceDelegate delegate;
    
    // method: GET
    // uri: /puer/ne/inv/ME
    @GET
    @Consumes("application/json")
    @Produces("application/json")
    public InvResp getInv(HttpContext httpContext, @Size(max = 8192, min = 0) @NotNull @QueryParam("attr") String attr) throws ServiceException {
        // attr is required but may be empty (min 0), and it is declared at most 8192 characters.
        return delegate.getInv(httpContext, attr);
    }

    // method: DEL
    // uri: /puer/ne/inv/ME
    @DEL
    @Consumes("application/json")
    @Produces("application/json")
    public InvResp delInv(HttpContext httpContext, @Valid @NotNull String uuids) throws ServiceException {
        // uuids has no @QueryParam, so it is bound from the request itself rather than from the
        // query string, unlike uuids in getSshKeys.
        return delegate.delInv(httpContext, uuids);
    }

    // method: GET
    // uri: /puer/ne/inv/ME/detail
    @GET
    @Path("/detail")
    @Consumes("application/json")
    @Produces("application/json")
    public InvResp getMe(HttpContext httpContext, @Size(max = 64, min = 0) @NotNull @QueryParam("uuid") String uuid) throws ServiceException {
        // uuid is required, may be empty, and is capped at 64 characters.
        return delegate.getMe(httpContext, uuid);
    }

    // method: GET
    // uri: /puer/ne/inv/ME/kv
    @GET
    @Path("/kv")
    @Consumes("application/json")
    @Produces("application/json")
    public String getValueByKey(HttpContext httpContext, @Size(max = 4096, min = 0) @NotNull @QueryParam("key") String key) throws ServiceException {
        // The only route here that returns a plain String instead of an InvResp; key is capped at
        // 4096 characters.
        return delegate.getValueByKey(httpContext, key);
    }

    // method: GET
    // uri: /puer/ne/inv/ME/sshkey
    @GET
    @Path("/sshkey")
    @Consumes("application/json")
    @Produces("application/json")
    public InvResp getSshKeys(HttpContext httpContext, @Size(max = 20480, min = 0) @NotNull @QueryParam("uuids") String uuids) throws ServiceException {
        // uuids is a query parameter with the largest cap in this class, 20480 characters, and is
        // passed whole to the delegate.
        return delegate.getSshKeys(httpContext, uuids);
    }

    // method: GET
    // uri: /puer/ne/inv/ME/sshne
    @GET
    @Path("/sshne")
    @Consumes("application/json")
    @Produces("application/json")
    public InvResp getSshNes(HttpContext httpContext, @Size(max = 4096, min = 0) @NotNull @QueryParam("attr") String attr) throws ServiceException {
        // Uses the same attr query name as getInv but a smaller cap of 4096 characters.
        return delegate.getSshNes(httpContext, attr);
    }
}
