/*
 * REST resource for IP link discovery tasks under the base URI "svc/iplinkdscv/v2". Each method
 * passes its arguments straight to the IIPLinkDscvService held in the inherited service field. It
 * adds only the location path built in createTask. A task is created first, and the returned id
 * then drives start, status queries and deletion.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.svc.iplinkdiscoveryservice.pojo.IPLinkDscvParam;
import com.huawei.puer.svc.iplinkdiscoveryservice.pojo.IPLinkDscvStatus;
import com.huawei.puer.svc.iplinkdiscoveryservice.service.IIPLinkDscvService;
import com.puer.framework.base.service.IResource;

public class IPLinkDscvResource extends IResource<IIPLinkDscvService> {

    @Override
    public String getResUri() {
        // This is the base URI, and the path returned by createTask adds the "/rest/" prefix and
        // "/tasks/<id>" to it.
        return "svc/iplinkdscv/v2";
    }

    public String createTask(IPLinkDscvParam param) throws ServiceException {
        String taskId = this.service.create(param);
        // Returns a path, not the bare id. For taskId "42" the result is
        // "/rest/svc/iplinkdscv/v2/tasks/42".
        return "/rest/svc/iplinkdscv/v2/tasks/" + taskId;
    }

    public void startTask(@PathParam("taskid") String taskId) throws ServiceException {
        // taskId is bound from the "taskid" path parameter.
        service.start(taskId);
    }

    public IPLinkDscvStatus queryTaskStatus(String taskId, String position, boolean echoOn)
            throws ServiceException {
        // position and echoOn are passed through unchanged, and the service's IPLinkDscvStatus is
        // returned as is.
        return service.queryStatus(taskId, position, echoOn);
    }

    public void delTask(String taskId, HttpContext context) throws ServiceException {
        // The HttpContext is accepted but not used; only taskId reaches the service.
        this.service.delete(taskId);
    }
    
    public void handlerCronClear() throws ServiceException{
        // Passes a clear request to the service; no parameters are passed.
        this.service.handlerCronClear();
    }
}
