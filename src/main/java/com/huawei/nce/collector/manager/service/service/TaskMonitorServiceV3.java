/*
 * Receives agent task status reports as a JSON POST on
 * /unicollectmanagerservice/v3/taskmonitor/taskstatus; the single method adds no sub-path, so the
 * class path is the full route. The body is validated, then handed with the HTTP context to the
 * injected TaskMonitorServiceV3Delegate, whose TaskStatusResponse is returned as is.
 */
package com.huawei.nce.collector.manager.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.TaskMonitorServiceV3Delegate;
import com.huawei.nce.collector.manager.service.model.AgentTaskStatusParam;
import com.huawei.nce.collector.manager.service.model.TaskStatusResponse;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.collector.manager.service.service.TaskMonitorServiceV3")
@Path("/unicollectmanagerservice/v3/taskmonitor/taskstatus")
@Target("TaskMonitorServiceV3")
public class TaskMonitorServiceV3 {
    @Autowired
    private TaskMonitorServiceV3Delegate taskMonitorServiceV3Delegate;

    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public TaskStatusResponse reportTaskStatus(HttpContext httpContext, @NotNull @Valid
            AgentTaskStatusParam agentTaskStatusParam) throws ServiceException {
        return taskMonitorServiceV3Delegate.reportTaskStatus(httpContext, agentTaskStatusParam);
    }
}
