/*
 * Exposes one GET endpoint that forwards a measurable type and a creation-time lower bound to
 * AnlyModelMonitorServiceDelegate and returns its String as the JSON body.
 */
package com.huawei.cloudsop.anlymodelservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.AnlyModelMonitorServiceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The monitor tasks of a measurable type created since a time.
 */
@Service
@Path("/rest/anlymodelservice/v1/monitor")
@Target("AnlyModelMonitorService")
public class AnlyModelMonitorService {
    @Autowired
    private AnlyModelMonitorServiceDelegate delegate;

    /**
     * createTime is a boxed Long that this method neither converts nor checks, so an absent
     * parameter reaches the delegate as null.
     */
    @GET
    @Path("/tasks")
    @Produces("application/json")
    public String getTaskList(HttpContext httpContext, @QueryParam("measurableType") String measurableType,
        @QueryParam("createTime") Long createTime) throws ServiceException {
        return delegate.getTaskList(httpContext, measurableType, createTime);
    }
}
