/*
 * Exposes topology inventory upload operations as a ROA REST resource. Each handler is bound by
 * its verb and path annotations and forwards the HttpContext plus its path or query values
 * unchanged to the Spring-injected TopoInvServiceDelegate. Delegate results and ServiceExceptions
 * go straight back to the framework, and the class does no parsing or checking of its own. Three
 * handlers return void, so those responses carry no body from here.
 */
package com.huawei.cloudsop.l2linkdiscoveryservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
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
import com.huawei.cloudsop.l2linkdiscoveryservice.delegate.TopoInvServiceDelegate;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.UploadResult;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.UploadStatus;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Upload tasks of the topology inventory under /rest/svc/l2linkdscv/v2/topoinv/uploadtasks, each
 * handed on to the upload scheduler: POST creates one and answers its path, GET ?category= lists
 * them, PUT .../{taskid}/status/startup starts one, GET .../{taskid}/status and .../{taskid}/result
 * read it, DELETE .../{taskid} deletes it; POST /topoinv/syncall uploads everything at once.
 */
@Service("com.huawei.cloudsop.l2linkdiscoveryservice.service.TopoInvService")
@Path("/rest/svc/l2linkdscv/v2/topoinv")
@Target("TopoInvService")
public class TopoInvService {
    /**
     * Spring injects this field, and every handler dereferences it, so the class works only as a
     * container-managed bean.
     */
    @Autowired
    private TopoInvServiceDelegate delegate;

    /**
     * The handler takes no body or parameters, so this layer treats every creation request the
     * same, and the delegate's String becomes the JSON response.
     */
    @POST
    @Path("/uploadtasks")
    @Produces("application/json")
    public String createUploadTask(HttpContext httpContext) throws ServiceException {
        return delegate.createUploadTask(httpContext);
    }

    /**
     * category comes from the query string with no default, so GET .../uploadtasks without it
     * passes null to the delegate.
     */
    @GET
    @Path("/uploadtasks")
    @Produces("application/json")
    public List<String> queryUploadTaskByCategory(HttpContext httpContext, @QueryParam("category") String category)
        throws ServiceException {
        return delegate.queryUploadTaskByCategory(httpContext, category);
    }

    @DEL
    @Path("/uploadtasks/{taskid}")
    public void deleteUploadTask(HttpContext httpContext, @PathParam("taskid") String taskId)
        throws ServiceException {
        delegate.deleteUploadTask(httpContext, taskId);
    }

    /**
     * The result and the status of one task are separate subresources, so reading the UploadResult
     * here does not return the UploadStatus.
     */
    @GET
    @Path("/uploadtasks/{taskid}/result")
    @Produces("application/json")
    public UploadResult queryUploadTaskResult(HttpContext httpContext, @PathParam("taskid") String taskId)
        throws ServiceException {
        return delegate.queryUploadTaskResult(httpContext, taskId);
    }

    /**
     * echoOn defaults to false when omitted and position to null; for example, ?echoOn=true alone
     * passes a null position and true.
     */
    @GET
    @Path("/uploadtasks/{taskid}/status")
    @Produces("application/json")
    public UploadStatus queryUploadTaskStatus(HttpContext httpContext, @PathParam("taskid") String taskId,
        @QueryParam("position") String position, @QueryParam("echoOn") @DefaultValue("false") boolean echoOn)
        throws ServiceException {
        return delegate.queryUploadTaskStatus(httpContext, taskId, position, echoOn);
    }

    /**
     * Unlike SrvPath.startTask, this start handler returns nothing, so at this layer a caller sees
     * a failure only as a ServiceException.
     */
    @PUT
    @Path("/uploadtasks/{taskid}/status/startup")
    public void startUploadTask(HttpContext httpContext, @PathParam("taskid") String taskId)
        throws ServiceException {
        delegate.startUploadTask(httpContext, taskId);
    }

    /**
     * This handler sits beside the /uploadtasks subtree, needs no task id and takes no parameters.
     */
    @POST
    @Path("/syncall")
    public void syncall(HttpContext httpContext) throws ServiceException {
        delegate.syncall(httpContext);
    }
}
