/*
 * Offers one DELETE endpoint, /rest/anlyissueservice/v1/subtasks/expired, which takes no body or
 * parameters. Choosing which records go and deleting them are left entirely to the delegate, whose
 * RestResponse is returned as JSON.
 */
package com.huawei.clouddragon.anlyissueservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.SubTaskInfoDeleteServiceDelegate;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Clean-up of expired sub task records.
 */
@Service
@Path("/rest/anlyissueservice/v1/subtasks")
@Target("SubTaskInfoDeleteService")
public class SubTaskInfoDeleteService {
    @Autowired
    private SubTaskInfoDeleteServiceDelegate delegate;

    @DEL
    @Path("/expired")
    @Produces("application/json")
    public RestResponse deleteExpireSubTaskInfo(HttpContext httpContext) throws ServiceException {
        return delegate.deleteExpireSubTaskInfo(httpContext);
    }
}
