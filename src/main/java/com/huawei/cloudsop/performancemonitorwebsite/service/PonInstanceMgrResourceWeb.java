/*
 * Six endpoints under /performancemonitorwebsite/v1/pon/instances forward to one injected
 * delegate. Five take a PonInstanceRequest and return the delegate's String. The sixth, at /query,
 * takes a PonInstanceQueryReq and returns a PonMonitorListResponse. Create and update share the
 * bare class path and are told apart only by POST versus PUT.
 */
package com.huawei.cloudsop.performancemonitorwebsite.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.delegate.PonInstanceMgrResourceWebDelegate;
import com.huawei.cloudsop.performancemonitorwebsite.model.PonInstanceQueryReq;
import com.huawei.cloudsop.performancemonitorwebsite.model.PonInstanceRequest;
import com.huawei.cloudsop.performancemonitorwebsite.model.PonMonitorListResponse;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * PON monitor instances for the web client: create, delete, start, stop, update (followed by the event id of
 * the header eventID) and list.
 */
@Service
@Path("/performancemonitorwebsite/v1/pon/instances")
@Target("PonInstanceMgrResourceWeb")
public class PonInstanceMgrResourceWeb {
    /**
     * Spring-injected delegate used by every endpoint.
     */
    @Autowired
    private PonInstanceMgrResourceWebDelegate delegate;

    /**
     * POST on the bare class path creates instances. Changing this method or path would make it
     * clash with, or drift from, the PUT update below.
     */
    @POST
    @Path("")
    @Consumes("application/json")
    @Produces("application/json")
    public String batchCreateInstance(HttpContext context, PonInstanceRequest request) throws ServiceException {
        return delegate.batchCreateInstance(context, request);
    }

    /**
     * Deletion uses POST on /delete rather than an HTTP DELETE, and takes the same request body as
     * create.
     */
    @POST
    @Path("/delete")
    @Consumes("application/json")
    @Produces("application/json")
    public String batchDeleteInstance(HttpContext context, PonInstanceRequest request) throws ServiceException {
        return delegate.batchDeleteInstance(context, request);
    }

    /**
     * This is the only endpoint here with a different request and response type. The list is
     * queried through a POST body rather than through query parameters.
     */
    @POST
    @Path("/query")
    @Consumes("application/json")
    @Produces("application/json")
    public PonMonitorListResponse getInstanceList(HttpContext context, PonInstanceQueryReq req) throws ServiceException {
        return delegate.getInstanceList(context, req);
    }

    /**
     * Same body type as create. Only the path and the delegate method select the start action.
     */
    @POST
    @Path("/start")
    @Consumes("application/json")
    @Produces("application/json")
    public String batchStartInstance(HttpContext context, PonInstanceRequest request) throws ServiceException {
        return delegate.batchStartInstance(context, request);
    }

    /**
     * Same body type as start; it calls the delegate's stop method instead.
     */
    @POST
    @Path("/stop")
    @Consumes("application/json")
    @Produces("application/json")
    public String batchStopInstance(HttpContext context, PonInstanceRequest request) throws ServiceException {
        return delegate.batchStopInstance(context, request);
    }

    /**
     * PUT on the bare class path; the HTTP method alone separates this from batch create.
     */
    @PUT
    @Path("")
    @Consumes("application/json")
    @Produces("application/json")
    public String batchUpdateInstance(HttpContext context, PonInstanceRequest request) throws ServiceException {
        return delegate.batchUpdateInstance(context, request);
    }
}
