/*
 * Exposes a POST at /performancemonitorservice/v1/neinv/timer that takes no body and returns
 * nothing, for a periodic caller to trigger processing. The method only passes the HTTP context to
 * the injected delegate, which does the work.
 */
package com.huawei.cloudsop.performancemonitorservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.NeInvMgrResourceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Timer entry of the NE inventory change handling: consumes the queued inventory change messages.
 */
@Service
@Path("/performancemonitorservice/v1/neinv")
@Target("NeInvMgrResource")
public class NeInvMgrResource {
    @Autowired
    private NeInvMgrResourceDelegate delegate;

    @POST
    @Path("/timer")
    @Consumes("application/json")
    @Produces("application/json")
    public void doTimerTask(HttpContext context) throws ServiceException {
        // A ServiceException from the delegate reaches the caller unhandled, since nothing here
        // catches it.
        delegate.doTimerTask(context);
    }
}
