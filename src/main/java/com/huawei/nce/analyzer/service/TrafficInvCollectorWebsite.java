/*
 * Maps the website-facing REST API under /trafficinvcollectorwebsite/v1 for starting, cancelling,
 * inspecting and deleting sync tasks and for listing models and tasks. Every handler forwards its
 * context and bound parameters to the injected TrafficInvCollectorWebsiteDelegate and returns the
 * result unchanged. Task ids come in as the taskId query parameter, bounded to 4 to 128
 * characters. The collector-side service instead takes SyncTask bodies on its own cancel-sync and
 * sync paths.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.DefaultValue;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.TrafficInvCollectorWebsiteDelegate;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/trafficinvcollectorwebsite/v1")
@Target("TrafficInvCollectorWebsite")
// 这里的名字要跟类名相同
public class TrafficInvCollectorWebsite {

    //声明自己开发一个delegate类
    @Autowired
    private TrafficInvCollectorWebsiteDelegate trafficInvCollectorWebsiteDelegate;

    /**
     * GET on the root path returns the delegate's String service information.
     */
    @GET
    @Produces("application/json")
    public String getServiceInfo(HttpContext httpContext) throws ServiceException {
        // 这里是直接调用这个方法
        return this.trafficInvCollectorWebsiteDelegate.getServiceInfo(httpContext);
    }

    /**
     * taskId is required and must be 4 to 128 characters long, so abc with 3 characters is outside
     * the bounds while abcd is accepted.
     */
    @POST
    @Path("/inv/action/cancel-sync")
    @Consumes("application/json")
    @Produces("application/json")
    public String cancelSyncTask(HttpContext httpContext,
            @Size(max = 128, min = 4) @NotNull @QueryParam("taskId")
            String taskId) throws ServiceException
    {
        // 这里是直接调用这个方法
        return this.trafficInvCollectorWebsiteDelegate.cancelSyncTask(httpContext, taskId);
    }

    /**
     * Input comes from both the query string and the body: taskId and syncType are query
     * parameters, and the JSON body becomes the list. syncType defaults to 0 when omitted and is
     * bounded by 0 and 2147483647, which is Integer.MAX_VALUE, so any non-negative int is in
     * range. For example, ?taskId=abcd with no syncType passes 0.
     */
    @POST
    @Path("/inv/action/sync")
    @Consumes("application/json")
    @Produces("application/json")
    public String sync(HttpContext httpContext,
            @Size(max = 128, min = 4) @NotNull @QueryParam("taskId")
            String taskId,
            @Max(value = 2147483647)
            @Min(value = 0)
            @NotNull @QueryParam("syncType")
            @DefaultValue("0")
            int syncType,
            @Valid
            List<String> list) throws ServiceException
    {
        // 这里是直接调用这个方法
        return this.trafficInvCollectorWebsiteDelegate.sync(httpContext, taskId, syncType, list);
    }

    @GET
    @Path("/inv/models")
    @Consumes("application/json")
    public List<String> getAnlyModels(HttpContext httpContext) throws ServiceException {
        // 这里是直接调用这个方法
        return this.trafficInvCollectorWebsiteDelegate.getAnlyModels(httpContext);
    }

    /**
     * Both parameters are required: taskId must be 4 to 128 characters and resType 1 to 128, so a
     * one-character resType is allowed. XML and JSON are both declared for input and output.
     */
    @GET
    @Path("/inv/sync/detail")
    @Consumes({"application/json", "application/xml"})
    @Produces({"application/json", "application/xml"})
    public String getSyncDetail(HttpContext httpContext,
            @Size(max = 128, min = 4) @NotNull @QueryParam("taskId")
            String taskId,
            @Size(max = 128, min = 1) @NotNull @QueryParam("resType")
            String resType) throws ServiceException
    {
        // 这里是直接调用这个方法
        return this.trafficInvCollectorWebsiteDelegate.getSyncDetail(httpContext, taskId, resType);
    }

    /**
     * Progress comes back as a List of Strings for the given taskId, under the same 4 to 128
     * character bounds.
     */
    @GET
    @Path("/inv/sync/progress")
    @Consumes("application/json")
    @Produces("application/json")
    public List<String> getSyncTaskProgress(HttpContext httpContext,
            @Size(max = 128, min = 4) @NotNull @QueryParam("taskId")
            String taskId) throws ServiceException
    {
        // 这里是直接调用这个方法
        return this.trafficInvCollectorWebsiteDelegate.getSyncTaskProgress(httpContext, taskId);
    }

    /**
     * DEL with a JSON array of task ids as its body; nothing is returned.
     */
    @DEL
    @Path("/inv/task/historydel")
    @Consumes("application/json")
    @Produces("application/json")
    public void delHistorySyncTask(HttpContext httpContext,
            @Valid
            List<String> taskIds) throws ServiceException
    {
        // 这里是直接调用这个方法
        this.trafficInvCollectorWebsiteDelegate.delHistorySyncTask(httpContext, taskIds);
    }

    @GET
    @Path("/inv/tasks")
    @Consumes("application/json")
    public List<String> getAllTasks(HttpContext httpContext) throws ServiceException {
        // 这里是直接调用这个方法
        return this.trafficInvCollectorWebsiteDelegate.getAllTasks(httpContext);
    }


}
