/*
 * Provides one internal POST endpoint, /rest/anlyissueservice/v1/inner/nerole/notification, which
 * takes no body and returns the delegate's RestResponse as JSON.
 */
package com.huawei.clouddragon.anlyissueservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.IssueRoleServiceDelegate;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Notification of device role changes.
 */
@Service
@Path("/rest/anlyissueservice/v1/inner/nerole")
@Target("IssueRoleService")
public class IssueRoleService {
    @Autowired
    private IssueRoleServiceDelegate delegate;

    @POST
    @Path("/notification")
    @Produces("application/json")
    public RestResponse roleUpdateNotification(HttpContext httpContext) throws ServiceException {
        return delegate.roleUpdateNotification(httpContext);
    }
}
