/*
 * Binds the version 1 id endpoints to the injected IDGenResourcesDelegate. POST creates ids for a
 * list of exids, PUT updates them from a raw JSON body, and GET reads the exid of the uuid given
 * in the path. Each method only forwards its arguments together with the HTTP context.
 */
package com.huawei.puer.svc.idgenservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.svc.idgenservice.delegate.IDGenResourcesDelegate;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Version 1 IDs under /rest/utrafficinvidgenservice/v1/ids; every call is forwarded to the
 * delegate.
 */
@Service("com.huawei.puer.svc.idgenservice.service.IDGenResources")
@Path("/rest/utrafficinvidgenservice/v1/ids")
@Target("IDGenResources")
public class IDGenResources {
    @Autowired
    private IDGenResourcesDelegate delegate;

    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public String createIDs(HttpContext ctx, List<String> exids) throws ServiceException {
        // The body arrives here as a list of exids, while PUT below takes its body as text that
        // the delegate parses.
        return delegate.createIDs(ctx, exids);
    }

    @PUT
    @Consumes("application/json")
    public void updateIDs(HttpContext ctx, String inputPojo) throws ServiceException {
        // Returns nothing, so a success carries no body; failures come back as ServiceException.
        delegate.updateIDs(ctx, inputPojo);
    }

    @GET
    @Path("/{uuid}")
    @Produces("application/json")
    public String getExID(HttpContext ctx, @PathParam("uuid") String uuid) throws ServiceException {
        return delegate.getExID(ctx, uuid);
    }
}
