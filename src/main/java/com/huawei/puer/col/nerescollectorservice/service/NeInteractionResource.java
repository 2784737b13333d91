/*
 * Maps the interaction endpoints of one device, chosen by the neip path segment, onto the injected
 * NeInteractionResourceDelegate. Each method passes the HTTP context, the device address and its
 * own argument through unchanged and returns what the delegate returns. All checks, the device
 * exchange and the tracking of asynchronous work happen behind the delegate. An asynchronous
 * interaction is started by createAsyInteraction and read back later by queryAsyInteraction, using
 * the uuid that the first call answered.
 */
package com.huawei.puer.col.nerescollectorservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.col.nerescollectorservice.delegate.NeInteractionResourceDelegate;
import com.huawei.puer.col.nerescollectorservice.model.NeAsyInteractiontResult;
import com.huawei.puer.col.nerescollectorservice.model.NeInteractiontReq;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Interactions with the device at {neip}: POST .../interactions/syn runs one and answers its
 * response, POST .../interactions starts one and answers its uuid, GET .../interactions/{uuid}
 * tells how it stands.
 */
@Service("com.huawei.puer.col.nerescollectorservice.service.NeInteractionResource")
@Path("/rest/nerescollectorservice/v1/nes/{neip}/interactions")
@Target("NeInteractionResource")
public class NeInteractionResource {
    /**
     * Injected by Spring through field injection, so it stays null if the class is built outside
     * the container.
     */
    @Autowired
    private NeInteractionResourceDelegate delegate;

    @POST
    @Path("/syn")
    @Consumes("application/json")
    @Produces("application/json")
    public String doSynInteraction(HttpContext context, @PathParam("neip") String neIp, NeInteractiontReq req)
        throws ServiceException {
        return delegate.doSynInteraction(context, neIp, req);
    }

    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public String createAsyInteraction(HttpContext context, @PathParam("neip") String neIp, NeInteractiontReq req)
        throws ServiceException {
        // The JSON body is bound to NeInteractiontReq, the same type that the synchronous call
        // takes.
        return delegate.createAsyInteraction(context, neIp, req);
    }

    @GET
    @Path("/{interactuuid}")
    @Produces("application/json")
    public NeAsyInteractiontResult queryAsyInteraction(HttpContext context, @PathParam("neip") String neIp,
        @PathParam("interactuuid") String interactUuid) throws ServiceException {
        // Unlike the two POST calls, this returns a model object rather than a string.
        return delegate.queryAsyInteraction(context, neIp, interactUuid);
    }
}
