/*
 * Serves the collector-scheduling REST API under /svc/invcolschd/v2 as two matching families, one
 * on the cntlr routes and one on the ne routes. In each family a collector registers, polls for
 * tasks by its colId, and reports progress and finish results keyed by taskId and colId, while
 * other callers create tasks from an InvObjTask body and read task progress by taskId. Every
 * method hands its HttpContext and bound parameters unchanged to the injected ColSchdrDelegate and
 * returns what the delegate returns. The class itself holds no state and makes no decisions; it
 * only fixes routes, media types and declared constraints.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.ColSchdrDelegate;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ColCtrlTaskResult;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ColNeTaskResult;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvObjFinish;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvObjProgress;
import com.huawei.nce.analyzer.model.InvObjTask;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvTaskProgress;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/svc/invcolschd/v2")
@Target("ColSchdr")
public class ColSchdr
{
    /**
     * Spring field injection fills this, and it is the class's only field, so the behaviour of
     * every endpoint comes from this one delegate.
     */
    @Autowired
    private ColSchdrDelegate delegate;
    
    /**
     * Registration binds no body parameter, so whatever the delegate needs must come from the
     * HttpContext; its String result becomes the JSON response.
     */
    @POST
    @Path("/cntlrcols")
    @Consumes("application/json")
    @Produces("application/json")
    public String registerConCollector(HttpContext httpContext) throws ServiceException{
        return delegate.registerConCollector(httpContext);
    }

    @GET
    @Path("/cntlrcols/{colId}/cntlrtasks")
    @Produces("application/json")
    public ColCtrlTaskResult getCtrlTasks(HttpContext httpContext, @NotNull @PathParam("colId") String colId)
            throws ServiceException{
        return delegate.getCtrlTasks(httpContext,colId);
    }

    @POST
    @Path("/cntlrtasks")
    @Consumes("application/json")
    @Produces("application/json")
    public String createCntlTasks(HttpContext httpContext, @Valid @NotNull InvObjTask inputStream) throws ServiceException{
        return delegate.createCntlTasks(httpContext,inputStream);
    }

    /**
     * position is an optional query parameter with no constraint, so it reaches the delegate as
     * given, which can be null when a caller omits it.
     */
    @GET
    @Path("/cntlrtasks/{taskId}/progress")
    @Produces("application/json")
    public InvTaskProgress getCntlTaskProgress(HttpContext httpContext, @NotNull @PathParam("taskId") String taskId, @QueryParam("position") String position)
            throws ServiceException{
        return delegate.getCntlTaskProgress(httpContext,taskId,position);
    }

    @POST
    @Path("/cntlrtasks/{taskId}/{colId}/finishresult")
    @Consumes("application/json")
    @Produces("application/json")
    public void reportCtrlTaskFinish(HttpContext httpContext, @NotNull @PathParam("taskId") String taskId, @NotNull @PathParam("colId") String colId, @Valid InvObjFinish objFinish)
            throws ServiceException{
        delegate.reportCtrlTaskFinish(httpContext,taskId,colId,objFinish);
    }

    /**
     * Same path shape as the finish report, with /progress in place of /finishresult, and it
     * forwards an InvObjProgress instead of an InvObjFinish.
     */
    @POST
    @Path("/cntlrtasks/{taskId}/{colId}/progress")
    @Consumes("application/json")
    @Produces("application/json")
    public void reportCtrlTaskProgress(HttpContext httpContext, @NotNull @PathParam("taskId") String taskId, @NotNull @PathParam("colId") String colId, @Valid InvObjProgress objProgress)
            throws ServiceException{
        delegate.reportCtrlTaskProgress(httpContext,taskId,colId,objProgress);
    }

    /**
     * ne counterpart of the registration at /cntlrcols; the two families share nothing here except
     * the delegate.
     */
    @POST
    @Path("/necols")
    @Consumes("application/json")
    @Produces("application/json")
    public String registerNeCollector(HttpContext httpContext) throws ServiceException{
        return delegate.registerNeCollector(httpContext);
    }

    /**
     * ne counterpart of the cntlr task poll, returning ColNeTaskResult instead of
     * ColCtrlTaskResult.
     */
    @GET
    @Path("/necols/{colId}/netasks")
    @Produces("application/json")
    public ColNeTaskResult getNeTasks(HttpContext httpContext, @NotNull @PathParam("colId") String colId)
            throws ServiceException{
        return delegate.getNeTasks(httpContext,colId);
    }

    /**
     * Takes the same InvObjTask body type as createCntlTasks, so the only thing here that decides
     * the task family is which delegate method is called.
     */
    @POST
    @Path("/netasks")
    @Consumes("application/json")
    @Produces("application/json")
    public String createNeTasks(HttpContext httpContext, @Valid @NotNull InvObjTask inputStream) throws ServiceException{
        return delegate.createNeTasks(httpContext,inputStream);
    }

    /**
     * Handles position the same way as getCntlTaskProgress and returns the same InvTaskProgress
     * type.
     */
    @GET
    @Path("/netasks/{taskId}/progress")
    @Produces("application/json")
    public InvTaskProgress getNeTaskProgress(HttpContext httpContext, @NotNull @PathParam("taskId") String taskId, @QueryParam("position") String position)
            throws ServiceException{
        return delegate.getNeTaskProgress(httpContext,taskId,position);
    }

    /**
     * ne finish report, keyed by taskId and colId like its cntlr counterpart, with no response
     * body.
     */
    @POST
    @Path("/netasks/{taskId}/{colId}/finishresult")
    @Consumes("application/json")
    @Produces("application/json")
    public void reportNeTaskFinish(HttpContext httpContext, @NotNull @PathParam("taskId") String taskId, @NotNull @PathParam("colId") String colId, @Valid InvObjFinish objFinish)
            throws ServiceException{
        delegate.reportNeTaskFinish(httpContext,taskId,colId,objFinish);
    }

    /**
     * ne progress report; pairs with reportNeTaskFinish on the same taskId and colId path
     * segments.
     */
    @POST
    @Path("/netasks/{taskId}/{colId}/progress")
    @Consumes("application/json")
    @Produces("application/json")
    public void reportNeTaskProgress(HttpContext httpContext, @NotNull @PathParam("taskId") String taskId, @NotNull @PathParam("colId") String colId, @Valid InvObjProgress objProgress)
            throws ServiceException{
        delegate.reportNeTaskProgress(httpContext,taskId,colId,objProgress);
    }
}
