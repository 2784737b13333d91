/*
 * Exposes one cached device reply, named by the uuid path segment, over GET and DELETE. Each call
 * goes with its HTTP context to the injected NeResponseCacheResourceDelegate, and the delegate's
 * result string is the reply body.
 */
package com.huawei.puer.col.nerescollectorservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.DefaultValue;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.col.nerescollectorservice.delegate.NeResponseCacheResourceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Large device replies kept under {uuid}: GET reads the piece at fileIndex (-1, the default, is the
 * part still in memory), DELETE releases the reply.
 */
@Service("com.huawei.puer.col.nerescollectorservice.service.NeResponseCacheResource")
@Path("/rest/nerescollectorservice/v1/responsecaches/{uuid}")
@Target("NeResponseCacheResource")
public class NeResponseCacheResource {
    @Autowired
    private NeResponseCacheResourceDelegate delegate;

    @GET
    @Produces("application/json")
    public String query(HttpContext context, @PathParam("uuid") String uuid,
        @QueryParam("fileIndex") @DefaultValue("-1") int fileIndex) {
        // When the query string has no fileIndex, -1 is supplied before this call; any other value
        // is passed on without a check here.
        return delegate.query(context, uuid, fileIndex);
    }

    @DEL
    @Produces("application/json")
    public String delete(HttpContext context, @PathParam("uuid") String uuid) throws ServiceException {
        // Unlike query, this method declares ServiceException, so a failure in the delegate can
        // surface as a service error.
        return delegate.delete(context, uuid);
    }
}
