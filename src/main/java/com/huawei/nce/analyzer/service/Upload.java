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
import com.huawei.nce.analyzer.delegate.UploadDelegate;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.OperationResult;
import com.huawei.nce.analyzer.model.UploadParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadStatus;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Upload schedule endpoints. Task ids travel as path segments, and every call is forwarded
 * unchanged to the delegate.
 */
@Path("/svc/uploadschd/v2")
@Target("Upload")
@Service
public class Upload {
    @Autowired
    private UploadDelegate delegate;

    /**
     * ROA API: Clear cron parameters
     * @param context Http context
     * @throws ServiceException Exception when handling this request
     */
    @POST
    @Path("/crons/clear")
    public void handlerCronClear(HttpContext context) throws ServiceException {
        // Unlike the other methods, this one declares no @Consumes or @Produces and returns
        // nothing.
        delegate.handlerCronClear(context);
    }

    /**
     * ROA API: Gets task by category
     * @param context Httpcontext
     * @param categoryName categoryName
     * @return List of task ids
     * @throws ServiceException Exception when handling this request
     */
    @GET
    @Path("/tasks")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public List<String> getTaskByCategory(HttpContext context, @QueryParam ("category") String categoryName)
        throws ServiceException {
        // category is optional, so categoryName is null when the query omits it.
        return delegate.getTaskByCategory(context, categoryName);
    }

    /**
     * ROA API: Create upload task
     * @param httpContext Http Context
     * @param intoParam Task paras
     * @throws ServiceException Exception when handler this request
     * @return String Task id
     */
    @POST
    @Path("/tasks")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public String createTask(HttpContext httpContext, @NotNull @Valid UploadParam intoParam)
            throws ServiceException {
        // The body must be present and pass UploadParam's own constraints. The returned string is
        // the task id used in the later "/tasks/{taskid}" paths.
        return delegate.createTask(httpContext, intoParam);
    }

    /**
     * ROA API: Query task result
     * @param context Http context
     * @param taskId Task id
     * @return Task result
     * @throws ServiceException Exception when handling this request
     */
    @GET
    @Path("/tasks/{taskId}/result")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public UploadResult getTaskResult(HttpContext context, @PathParam("taskId") @NotNull String taskId)
            throws ServiceException {
        // This template names the variable "taskId", while the other task paths use "taskid". Each
        // @PathParam must match the spelling in its own @Path exactly.
        return delegate.getTaskResult(context, taskId);
    }

    /**
     * ROA API: Delete task
     * @param context Http context
     * @param taskId task id
     * @return Operation result
     * @throws ServiceException Exception when handling this request
     */
    @DEL
    @Path("/tasks/{taskid}")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperationResult delTask(HttpContext context, @PathParam("taskid")@NotNull String taskId)
            throws ServiceException {
        // The task is named only by the path, so DEL ".../tasks/abc" passes "abc".
        return delegate.delTask(context, taskId);
    }

    /**
     * ROA API: Query task status
     * @param context Http context
     * @param taskId Task id
     * @param position Next echo position
     * @param echoOn Echo or not
     * @return Upload Status
     * @throws ServiceException Exception when handling this request
     */
    @GET
    @Path("/tasks/{taskid}/status")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public UploadStatus queryTaskStatus(HttpContext context, @PathParam("taskid")@NotNull String taskId,
                                     @QueryParam("position") String position, @QueryParam("echoOn") boolean echoOn)
            throws ServiceException {
        // position has no @NotNull and can be null when omitted. echoOn is a primitive boolean, so
        // it can never arrive as null.
        return delegate.queryTaskStatus(context, taskId, position, echoOn);
    }

    /**
     * ROA API: Start task
     * @param context Http context
     * @param taskId Task id
     * @return Operation result
     * @throws ServiceException Exception when handling this request
     */
    @PUT
    @Path("/tasks/{taskid}/status/startup")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperationResult startTask(HttpContext context, @PathParam("taskid")@NotNull String taskId)
            throws ServiceException {
        // A PUT on ".../status/startup" starts the task named by taskid.
        return delegate.startTask(context, taskId);
    }
}
