/*
 * Exposes two POST endpoints under /performancemonitorservice/v1/timer that start timer work
 * through the injected TimerResourceDelegate. Both return nothing, so a caller learns of a failure
 * only through a ServiceException from the delegate.
 */
package com.huawei.cloudsop.performancemonitorservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.TimerResourceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Timer entries of the inventory jobs: the task of a type, and the inventory synchronization.
 */
@Service
@Path("/performancemonitorservice/v1/timer")
@Target("TimerResource")
public class TimerResource {
    /**
     * Spring sets this field by injection, and both endpoints depend on it being set.
     */
    @Autowired
    private TimerResourceDelegate delegate;

    /**
     * The tasktype path segment is passed on as a raw String, and the delegate chooses the task by
     * it.
     */
    @POST
    @Path("/task/{tasktype}")
    @Consumes("application/json")
    @Produces("application/json")
    public void doTimerTask(HttpContext context, @PathParam("tasktype") String tasktype) throws ServiceException {
        delegate.doTimerTask(context, tasktype);
    }

    /**
     * This endpoint takes only the context and reads no body or path value.
     */
    @POST
    @Path("/syncinventory")
    @Consumes("application/json")
    @Produces("application/json")
    public void syncInventoryTimerTask(HttpContext context) throws ServiceException {
        delegate.syncInventoryTimerTask(context);
    }
}
