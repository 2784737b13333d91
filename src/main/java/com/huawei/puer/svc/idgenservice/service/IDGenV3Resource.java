/*
 * Binds the version 3 id paths to the injected IDGenV3ResourceDelegate, passing the HTTP context
 * and the raw request with each call. Most bodies arrive as JSON text for the delegate to parse.
 * Only the /exids call binds its body to a list of strings.
 */
package com.huawei.puer.svc.idgenservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.svc.idgenservice.delegate.IDGenV3ResourceDelegate;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Version 3 IDs (uuid, long id, exid) under /rest/utrafficinvidgenservice/v3, where the other
 * services call them; every call is forwarded to the delegate.
 */
@Service("com.huawei.puer.svc.idgenservice.service.IDGenV3Resource")
@Path("/rest/utrafficinvidgenservice/v3")
@Target("IDGenV3Resource")
public class IDGenV3Resource {
    @Autowired
    private IDGenV3ResourceDelegate delegate;

    @POST
    @Path("/ids")
    @Consumes("application/json")
    @Produces("application/json")
    public String createIDs(HttpContext ctx, String inputMapV3) throws ServiceException {
        return delegate.createIDs(ctx, inputMapV3);
    }

    /**
     * POST and PUT share the /ids path, so the HTTP method alone decides between creation and
     * update.
     */
    @PUT
    @Path("/ids")
    @Consumes("application/json")
    public void updateIDs(HttpContext ctx, String inputMapV3) throws ServiceException {
        delegate.updateIDs(ctx, inputMapV3);
    }

    @GET
    @Path("/ids")
    @Produces("application/json")
    public String getExID(HttpContext ctx, @QueryParam("uuids") String uuids,
            @QueryParam("longids") String longids) throws ServiceException {
        // The lookup keys travel in the query string here, while /data/exids below sends them as a
        // JSON body.
        return delegate.getExID(ctx, uuids, longids);
    }

    @POST
    @Path("/data/longids")
    @Consumes("application/json")
    @Produces("application/json")
    public String createLongids(HttpContext ctx, String exids) throws ServiceException {
        // This sits under /data like the bulk paths, but it takes exids, with optional uuids, as
        // JSON text rather than a folder path.
        return delegate.createLongids(ctx, exids);
    }

    @POST
    @Path("/data/exids")
    @Consumes("application/json")
    @Produces("application/json")
    public String getExids(HttpContext ctx, String query) throws ServiceException {
        return delegate.getExids(ctx, query);
    }

    @POST
    @Path("/idmap")
    @Consumes("application/json")
    @Produces("application/json")
    public String getIDMap(HttpContext ctx, String exids) throws ServiceException {
        // /idmap takes the exids as JSON text, while /exids below takes the same kind of list
        // already bound to List<String>.
        return delegate.getIDMap(ctx, exids);
    }

    @POST
    @Path("/exids")
    @Consumes("application/json")
    @Produces("application/json")
    public String getIDMapByExids(HttpContext ctx, List<String> exidList) throws ServiceException {
        return delegate.getIDMapByExids(ctx, exidList);
    }
}
