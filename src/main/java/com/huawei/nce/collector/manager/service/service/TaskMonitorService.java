/*
 * Serves task-monitoring routes under /unicollectmanagerservice/v1/taskmonitor, each a JSON POST.
 * The notify route validates a TaskNotify body, then passes it with the HTTP context to the
 * injected TaskMonitorServiceDelegate. The timeclean route reads no body and forwards only the
 * context. Both return the delegate's RestResponse unchanged, and the delegate is the only state.
 */
package com.huawei.nce.collector.manager.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.TaskMonitorServiceDelegate;
import com.huawei.nce.collector.manager.service.model.RestResponse;
import com.huawei.nce.collector.manager.service.model.TaskNotify;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.collector.manager.service.service.TaskMonitorService")
@Path("/unicollectmanagerservice/v1/taskmonitor")
@Target("TaskMonitorService")
public class TaskMonitorService {

    @Autowired
    private TaskMonitorServiceDelegate taskMonitorServiceDelegate;

    @POST
    @Path("/notify")
    @Consumes("application/json")
    @Produces("application/json")
    public RestResponse notifyTaskStatus(HttpContext httpContext, @NotNull @Valid TaskNotify taskNotify)
            throws ServiceException {
        return taskMonitorServiceDelegate.notifyTaskStatus(httpContext, taskNotify);
    }

    /**
     * No body, path or query values are read here; the delegate gets nothing but the HTTP context.
     */
    @POST
    @Path("/timeclean")
    @Consumes("application/json")
    @Produces("application/json")
    public RestResponse timeCleanTaskMetric(HttpContext httpContext)
            throws ServiceException {
        return taskMonitorServiceDelegate.timeCleanTaskMetric(httpContext);
    }
}
