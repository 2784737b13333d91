/*
 * Exposes the v2 collector-instance REST API for creating, deleting, querying the status of, and
 * unsubscribing collector instances. Each method forwards the HttpContext, the collectorInstanceId
 * where its route has one, and any validated body to the injected
 * CollectorInstanceServiceDelegate. It returns the delegate's TaskOperResultV2 or TaskStatus
 * unchanged, and a ServiceException propagates to the caller. No state is held apart from the
 * delegate.
 */
package com.huawei.nce.collector.manager.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.CollectorInstanceServiceDelegate;
import com.huawei.nce.collector.manager.service.model.CollectorInstanceParam;
import com.huawei.nce.collector.manager.service.model.CollectorInstanceUnsubscribeParam;
import com.huawei.nce.collector.manager.service.model.TaskOperResultV2;
import com.huawei.nce.collector.manager.service.model.TaskStatus;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.collector.manager.service.service.CollectorInstanceService")
@Path("/unicollectmanagerservice/v2/collector-instance")
@Target("CollectorInstanceService")
public class CollectorInstanceService {


    /**
     * Populated by Spring field injection. If the class is created with new, the field stays null
     * and each endpoint throws NullPointerException.
     */
    @Autowired
    private CollectorInstanceServiceDelegate delegate;

    @POST
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public TaskOperResultV2 createCollectorInstance(HttpContext httpContext,
                                                    @Valid @NotNull CollectorInstanceParam collectorInstanceParamBody) throws ServiceException{
        return delegate.createCollectorInstance(httpContext,collectorInstanceParamBody);
    }

    @DEL
    @Path("/{collectorInstanceId}")
    @Produces({"application/json"})
    public TaskOperResultV2 deleteCollectorInstance(HttpContext httpContext,
                                                    @PathParam("collectorInstanceId") @Size(max = 1024, min = 0) @Pattern(regexp = "^[^\\/\\\\]+$") @NotNull String collectorInstanceId) throws ServiceException{
        return delegate.deleteCollectorInstance(httpContext,collectorInstanceId);
    }

    /**
     * Uses the same id constraints as the delete route, on the /status sub-path.
     */
    @GET
    @Path("/{collectorInstanceId}/status")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public TaskStatus getCollecorInstanceStatus(HttpContext httpContext,
                                                @PathParam("collectorInstanceId") @Size(max = 1024, min = 0) @Pattern(regexp = "^[^\\/\\\\]+$") @NotNull String collectorInstanceId) throws ServiceException{
        return delegate.getCollecorInstanceStatus(httpContext,collectorInstanceId);
    }

    @POST
    @Path("/{collectorInstanceId}/unsubscription")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public TaskOperResultV2 unsubscribe(HttpContext httpContext,
                                        @PathParam("collectorInstanceId") @Size(max = 1024, min = 0) @Pattern(regexp = "^[^\\/\\\\]+$") @NotNull String collectorInstanceId,
                                        @Valid @NotNull CollectorInstanceUnsubscribeParam collectorInstanceUnsubscribeParamBody) throws ServiceException{
        return delegate.unsubscribe(httpContext,collectorInstanceId,collectorInstanceUnsubscribeParamBody);
    }

}
