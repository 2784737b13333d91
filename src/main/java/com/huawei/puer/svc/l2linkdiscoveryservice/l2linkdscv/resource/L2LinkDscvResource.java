/*
 * Exposes L2 link discovery tasks under "svc/l2linkdscv/v2" and hands each call to the
 * IDiscoveryService held in the service field inherited from IResource. A task is created first,
 * which yields its id inside a returned path. The same id is then used to start, query and delete
 * it.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.IDiscoveryStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service.IDiscoveryService;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvParam;
import com.puer.framework.base.service.IResource;

public class L2LinkDscvResource extends IResource<IDiscoveryService<L2LinkDscvParam>>
{
    private static final String RES_URI = "svc/l2linkdscv/v2";

    public String getResUri()
    {
        return RES_URI;
    }

    public String createTask(L2LinkDscvParam param, HttpContext httpcontext) throws ServiceException
    {

        // For a returned id of "t1" the result is "/rest/svc/l2linkdscv/v2/tasks/t1". Status 200
        // is set only after create returns; a ServiceException propagates and leaves the status
        // unset.
        String taskId = service.create(param);
        httpcontext.setResponseStatus(200);
        return "/rest/" + RES_URI + "/tasks/" + taskId;
    }

    public void startTask(String taskId, HttpContext httpcontext) throws ServiceException
    {
        // Unlike createTask, this sets no response status and only forwards the task id.
        service.start(taskId);
    }

    public IDiscoveryStatus queryTaskStatus(String taskId, String position, boolean echoOn) throws ServiceException
    {
        // position and echoOn are passed to the service unchanged, and its status object is
        // returned as is.
        return service.queryStatus(taskId, position, echoOn);
    }

    public void delTask(String taskId, HttpContext httpcontext) throws ServiceException
    {
        service.delete(taskId);
    }

    public void clearTasks()
    {
        service.clearTasks();
    }
}
