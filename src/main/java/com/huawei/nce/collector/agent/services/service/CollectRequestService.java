package com.huawei.nce.collector.agent.services.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.CollectRequestServiceDelegate;
import com.huawei.nce.collector.agent.services.model.CollectRequests;
import com.huawei.nce.collector.agent.services.model.RequestOperResult;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * collect request service.
 */
@Service("com.huawei.nce.collector.agent.services.service.CollectRequestService")
@Path("/unicollectagentservice/v3")
@Target("CollectRequestService")
public class CollectRequestService {
    /**
     * All three operations are POSTs under the shared v3 path, each with its own sub-path.
     */
    @Autowired
    private CollectRequestServiceDelegate delegate;

    /**
     * add collect requests.
     *
     * @param context : http request context.
     * @param collectRequests : collect requests
     * @return operation result
     * @throws ServiceException e
     */
    @POST
    @Path("/add-collect-requests")
    @Consumes("application/json")
    @Produces("application/json")
    public RequestOperResult addCollectRequests(HttpContext context,
            @Valid @NotNull List<CollectRequests> collectRequests) throws ServiceException {
        // Takes a JSON array. The list must be present, may be empty, and each element is
        // validated.
        return delegate.addCollectRequests(context, collectRequests);
    }

    /**
     * delete collect requests.
     *
     * @param context : http request context.
     * @param collectRequests : collect requests
     * @return operation result
     * @throws ServiceException e
     */
    @POST
    @Path("/delete-collect-requests")
    @Consumes("application/json")
    @Produces("application/json")
    public RequestOperResult deleteCollectRequests(HttpContext context,
            @Valid @NotNull CollectRequests collectRequests) throws ServiceException {
        // Unlike add and stop, delete takes one CollectRequests object, not an array, so clients
        // must send a single object here.
        return delegate.deleteCollectRequests(context, collectRequests);
    }

    /**
     * stop tasks.
     *
     * @param context : http request context.
     * @param taskList : tasks to stop
     * @return operation result
     * @throws ServiceException e
     */
    @POST
    @Path("/stop-tasks")
    @Consumes("application/json")
    @Produces("application/json")
    public RequestOperResult stopTasks(HttpContext context, @Valid @NotNull List<CollectRequests>
            taskList) throws ServiceException {
        // Same list rules as add: present, possibly empty, and each element validated.
        return delegate.stopTasks(context, taskList);
    }
}
