/*
 * Six endpoints under /performancemonitorwebsite/v1/monitorinstancemgr each forward their input to
 * one injected delegate and return its result. Three POSTs take the same body, a list of
 * UuidRequest, and differ only in path and in the delegate method they call. The /indicators path
 * is shared, with PUT for changing the indicators and GET for reading them.
 */
package com.huawei.cloudsop.performancemonitorwebsite.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.delegate.MonitorInstanceMgrWebDelegate;
import com.huawei.cloudsop.performancemonitorwebsite.model.EventDetail;
import com.huawei.cloudsop.performancemonitorwebsite.model.ModifyResponse;
import com.huawei.cloudsop.performancemonitorwebsite.model.QueryResponse;
import com.huawei.cloudsop.performancemonitorwebsite.model.ResIndicators;
import com.huawei.cloudsop.performancemonitorwebsite.model.UuidRequest;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Monitor resource management for the web client: delete, enable and disable monitor resources, change and
 * read the supported indicators, and query the monitor resources.
 */
@Service
@Path("/performancemonitorwebsite/v1/monitorinstancemgr")
@Target("MonitorInstanceMgrWeb")
public class MonitorInstanceMgrWeb {
    /**
     * Spring field injection; without the Spring context this stays null.
     */
    @Autowired
    private MonitorInstanceMgrWebDelegate delegate;

    /**
     * The body is a JSON array of objects, each carrying a uuid. The list goes to the delegate as
     * received, with no check for empty or null input here.
     */
    @POST
    @Path("/resources/delete")
    @Consumes("application/json")
    @Produces("application/json")
    public EventDetail deleteMonitorResources(HttpContext context, List<UuidRequest> neIfs) throws ServiceException {
        return delegate.deleteMonitorResources(context, neIfs);
    }

    /**
     * Same list-of-uuid body as delete; only the delegate method differs.
     */
    @POST
    @Path("/resources/enable")
    @Consumes("application/json")
    @Produces("application/json")
    public EventDetail enableMonitorResources(HttpContext context, List<UuidRequest> neIfs) throws ServiceException {
        return delegate.enableMonitorResources(context, neIfs);
    }

    /**
     * Same list-of-uuid body as delete and enable; only the delegate method differs.
     */
    @POST
    @Path("/resources/disable")
    @Consumes("application/json")
    @Produces("application/json")
    public EventDetail disableMonitorResources(HttpContext context, List<UuidRequest> neIfs) throws ServiceException {
        return delegate.disableMonitorResources(context, neIfs);
    }

    /**
     * The body holds one ResIndicator per resource type. Its indicator ids arrive in a Set, so an
     * id repeated for one type is kept only once.
     */
    @PUT
    @Path("/indicators")
    @Consumes("application/json")
    @Produces("application/json")
    public ModifyResponse modifySupportedInd(HttpContext context, ResIndicators indMap) throws ServiceException {
        return delegate.modifySupportedInd(context, indMap);
    }

    /**
     * Same path as the PUT above, told apart by the HTTP method. The nested map is serialized as
     * nested JSON objects holding integer arrays.
     */
    @GET
    @Path("/indicators")
    @Consumes("application/json")
    @Produces("application/json")
    public Map<String, Map<String, List<Integer>>> querySupportedInd(HttpContext context) throws ServiceException {
        return delegate.querySupportedInd(context);
    }

    /**
     * The body arrives as a raw String rather than a model object, so the delegate parses the
     * query itself. The answer is a QueryResponse holding the rows as maps and a row count.
     */
    @POST
    @Path("/resources/query")
    @Consumes("application/json")
    @Produces("application/json")
    public QueryResponse queryMonitorResources(HttpContext context, String request) throws ServiceException {
        return delegate.queryMonitorResources(context, request);
    }
}
