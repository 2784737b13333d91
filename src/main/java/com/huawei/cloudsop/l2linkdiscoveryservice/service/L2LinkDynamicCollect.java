/*
 * Maps the dynamic MAC collection task endpoints onto L2LinkDynamicCollectDelegate. Each method
 * forwards the request's HttpContext and its values unchanged and returns the delegate's answer.
 * Under its own base path it uses the same route shapes as the IP link and L2 link task resources.
 * It reuses the L2LinkDscvParam body and the L2LinkDscvStatus answer. The class holds no state
 * beyond the delegate, so any rule on the order of create, start, poll and delete lives in the
 * delegate.
 */
package com.huawei.cloudsop.l2linkdiscoveryservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.DefaultValue;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.l2linkdiscoveryservice.delegate.L2LinkDynamicCollectDelegate;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.OperationResult;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.L2LinkDscvParam;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.L2LinkDscvStatus;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Dynamic MAC collection tasks under /rest/svc/dynamiccollect/v2, as the discovery scheduler drives them: POST .../tasks creates one and
 * answers its path, PUT .../tasks/{taskid}/status/startup starts it, GET .../tasks/{taskid}/status
 * polls it, DELETE .../tasks/{taskid} deletes it, and POST .../crons/clear clears the waiting tasks.
 */
@Service("com.huawei.cloudsop.l2linkdiscoveryservice.service.L2LinkDynamicCollect")
@Path("/rest/svc/dynamiccollect/v2")
@Target("L2LinkDynamicCollect")
public class L2LinkDynamicCollect {
    /**
     * Spring fills this field by injection, so it is null in any instance that Spring did not
     * create, and calls would then throw a NullPointerException.
     */
    @Autowired
    private L2LinkDynamicCollectDelegate delegate;

    /**
     * Returns void with no Produces annotation, so the response carries no body.
     */
    @POST
    @Path("/crons/clear")
    public void handlerCronClear(HttpContext httpContext) throws ServiceException {
        delegate.handlerCronClear(httpContext);
    }

    /**
     * The JSON body becomes an L2LinkDscvParam, the same type that L2 link discovery tasks take.
     */
    @POST
    @Path("/tasks")
    @Consumes("application/json")
    @Produces("application/json")
    public String createTask(HttpContext httpContext, L2LinkDscvParam param) throws ServiceException {
        return delegate.createTask(httpContext, param);
    }

    /**
     * An OperationResult with no fields set is written as an empty JSON object, because null
     * fields are left out.
     */
    @DEL
    @Path("/tasks/{taskid}")
    @Produces("application/json")
    public OperationResult delTask(HttpContext httpContext, @PathParam("taskid") String taskid)
        throws ServiceException {
        return delegate.delTask(httpContext, taskid);
    }

    /**
     * echoOn is false when absent, and position is passed on as received with no default.
     */
    @GET
    @Path("/tasks/{taskid}/status")
    @Produces("application/json")
    public L2LinkDscvStatus queryTaskStatus(HttpContext httpContext, @PathParam("taskid") String taskid,
        @QueryParam("position") String position, @QueryParam("echoOn") @DefaultValue("false") boolean echoOn) throws ServiceException {
        return delegate.queryTaskStatus(httpContext, taskid, position, echoOn);
    }

    /**
     * Starting a task uses PUT on the startup sub-resource and takes only the task id.
     */
    @PUT
    @Path("/tasks/{taskid}/status/startup")
    @Produces("application/json")
    public OperationResult startTask(HttpContext httpContext, @PathParam("taskid") String taskid)
        throws ServiceException {
        return delegate.startTask(httpContext, taskid);
    }
}
