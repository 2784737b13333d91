/*
 * Serves discovery task endpoints under /svc/discovery/v2, plus a capabilities query and a
 * cron-clear action. Tasks are created from a DiscoveryParam body. Later calls address a task by
 * its id in the path: start it with PUT on status/startup, poll its status, read its result, or
 * delete it. Every method forwards the context and bound parameters to DiscoveryDelegate and
 * returns that delegate's result, so task state and lifecycle rules live there.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.DiscoveryDelegate;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryCapabilities;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryStatus;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.OperationResult;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Every method route below is appended to the class-level /svc/discovery/v2 path.
 */
@Service
@Path("/svc/discovery/v2")
@Target("Discovery")
public class Discovery
{
    /**
     * The only field; it is filled by Spring field injection, and every endpoint depends on it.
     */
    @Autowired
    private DiscoveryDelegate delegate;
   
    @GET
    @Path("/capabilities")
    @Consumes("application/json")
    @Produces("application/json")
    public DiscoveryCapabilities getCapabilities(HttpContext httpContext) throws ServiceException
    {
        return delegate.getCapabilities(httpContext);
    }  

    @POST
    @Path("/crons/clear")
    public void handlerCronClear(HttpContext httpContext)
    throws ServiceException{
        delegate.handlerCronClear(httpContext);
    } 
    
    /**
     * The DiscoveryParam body is declared non-null and valid; the delegate's String result is
     * returned to the caller as is.
     */
    @POST
    @Path("/tasks")
    @Consumes("application/json")
    @Produces("application/json")
    public String createTask(HttpContext httpContext, @Valid @NotNull DiscoveryParam discoverPara) throws ServiceException
    {
        return delegate.createTask(httpContext, discoverPara);
    }
    
    /**
     * 提供statrt之后，可以根据taskId获取对应的执行结果
     */
    @GET
    @Path("/tasks/{taskId}/result")
    @Consumes("application/json")
    @Produces("application/json")
    public DiscoveryResult getTaskResult(HttpContext httpContext, @NotNull @PathParam("taskId") String taskId) throws ServiceException
    {
        // This route names its path variable taskId, while the other task routes use taskid; each
        // @PathParam must match the spelling in its own @Path template, or it will not bind.
        return delegate.getTaskResult(httpContext, taskId);
    }

    /**
     * Returns an OperationResult, the same type as startTask, so both actions report their outcome
     * in one shape.
     */
    @DEL
    @Path("/tasks/{taskid}")
    @Consumes("application/json")
    @Produces("application/json")
    public OperationResult delTask(HttpContext httpContext, 
                                   @NotNull @PathParam("taskid") String taskid) throws ServiceException
    {
        return delegate.delTask(httpContext, taskid);
    }


    /**
     * position is optional and can be null when omitted. echoOn is a primitive boolean, so it can
     * never be null when it reaches the delegate.
     */
    @GET
    @Path("/tasks/{taskid}/status")
    @Consumes("application/json")
    @Produces("application/json")
    public DiscoveryStatus queryTaskStatus(HttpContext httpContext, @NotNull @PathParam("taskid") String taskid, 
                                           @QueryParam("position") String position,
                                           @QueryParam("echoOn") boolean echoOn) throws ServiceException
    {
        return delegate.queryTaskStatus(httpContext, taskid, position, echoOn);
    }

    /**
     * A PUT with no body: starting the task is expressed only by the path and taskid.
     */
    @PUT
    @Path("/tasks/{taskid}/status/startup")
    @Consumes("application/json")
    @Produces("application/json")
    public OperationResult startTask(HttpContext httpContext, @NotNull @PathParam("taskid") String taskid) throws ServiceException
    {
        return delegate.startTask(httpContext, taskid);
    }
}
