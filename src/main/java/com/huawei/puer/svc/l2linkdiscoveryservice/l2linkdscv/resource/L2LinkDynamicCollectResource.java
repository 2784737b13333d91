/*
 * Exposes dynamic collection tasks under "svc/dynamiccollect/v2" and forwards each call to the
 * IDynamicCollectService held in the inherited service field. Task ids are bound from the "taskid"
 * path parameter, and the status query reads "position" and "echoOn" from the query string. The
 * flow is to create a task for its path, then start, query or delete it by id.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.IDynamicCollectStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service.IDynamicCollectService;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.DynamicCollectParam;
import com.puer.framework.base.service.IResource;

public class L2LinkDynamicCollectResource extends IResource<IDynamicCollectService<DynamicCollectParam>>
{
    private static final String RES_URI = "svc/dynamiccollect/v2";

    public String getResUri()
    {
        return RES_URI;
    }

    public void startTask(@PathParam("taskid") String taskId, HttpContext httpcontext) throws ServiceException
    {
        // Status 200 is set only after start returns; if start throws ServiceException, the status
        // stays unset and the exception propagates.
        service.start(taskId);
        httpcontext.setResponseStatus(200);
    }

    public String createTask(DynamicCollectParam param, HttpContext httpcontext) throws ServiceException
    {
        // For a returned id of "t7" the result is "/rest/svc/dynamiccollect/v2/tasks/t7", which
        // the caller uses to address the task afterwards.
        String taskId = service.create(param);
        httpcontext.setResponseStatus(200);
        return "/rest/" + RES_URI + "/tasks/" + taskId;
    }

    public void delTask(@PathParam("taskid") String taskId, HttpContext httpcontext) throws ServiceException
    {
        // Only forwards the id; no response status is set here.
        service.delete(taskId);
    }

    public IDynamicCollectStatus queryTaskStatus(@PathParam("taskid") String taskId, @QueryParam("position") String position,
                                                  @QueryParam("echoOn") boolean echoOn) throws ServiceException
    {
        // The query values are passed to the service without checks, and its status object is
        // returned unchanged.
        return service.queryStatus(taskId, position, echoOn);
    }

    public void clearTasks()
    {
        // Calls the service's clearTasks directly, with no parameters and no task id.
        service.clearTasks();
    }
}
