/*
 * Three endpoints under /performancemonitorwebsite/v1/monitorresimport pass the request context,
 * the import request or an event id to an injected delegate. The import POST returns nothing,
 * while the two GETs return the delegate's String.
 */
package com.huawei.cloudsop.performancemonitorwebsite.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.delegate.MonitorResImportRoaResWebDelegate;
import com.huawei.cloudsop.performancemonitorwebsite.model.MonitorResRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Monitor resource import for the web client: import resources, and follow the import by its event.
 */
@Service
@Path("/performancemonitorwebsite/v1/monitorresimport")
@Target("MonitorResImportRoaResWeb")
public class MonitorResImportRoaResWeb {
    /**
     * Injected by Spring; the endpoints rely on it being set.
     */
    @Autowired
    private MonitorResImportRoaResWebDelegate delegate;

    /**
     * The method is void, so a successful call carries no result in the response. A failure shows
     * only as the ServiceException thrown by the delegate.
     */
    @POST
    @Path("/instances")
    @Consumes("application/json")
    @Produces("application/json")
    public void createInstances(HttpContext context, MonitorResRequest request) throws ServiceException {
        delegate.createInstances(context, request);
    }

    /**
     * The query parameter name is the exact string eventID, and its value goes to the delegate as
     * is.
     */
    @GET
    @Path("/event")
    @Consumes("application/json")
    @Produces("application/json")
    public String getEvent(HttpContext context, @QueryParam("eventID") String eventID) throws ServiceException {
        return delegate.getEvent(context, eventID);
    }

    /**
     * Takes only the context, and returns the delegate's String unchanged.
     */
    @GET
    @Path("/eventid")
    @Consumes("application/json")
    @Produces("application/json")
    public String getEventID(HttpContext context) throws ServiceException {
        return delegate.getEventID(context);
    }
}
