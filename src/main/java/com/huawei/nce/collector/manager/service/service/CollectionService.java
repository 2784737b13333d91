/*
 * Exposes the v3 collection-instance REST API: creating collection and receiver instances,
 * building instance parameters, stopping or trimming instances, and querying their status and
 * request statistics. Each method only declares its route and parameter constraints, then forwards
 * the HttpContext and its arguments, in the same order, to the injected CollectionServiceDelegate
 * and returns its result unchanged. A route is the class path followed by the method path.
 * Endpoints without their own @Path, such as the root GET and POST, are told apart only by HTTP
 * method. A ServiceException from the delegate propagates unchanged.
 */
package com.huawei.nce.collector.manager.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.DefaultValue;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.CollectionServiceDelegate;
import com.huawei.nce.collector.manager.service.model.BuildInstanceParam;
import com.huawei.nce.collector.manager.service.model.CollectInstanceInfos;
import com.huawei.nce.collector.manager.service.model.CollectInstanceParam;
import com.huawei.nce.collector.manager.service.model.CollectionOperResult;
import com.huawei.nce.collector.manager.service.model.DeleteNeByAppParam;
import com.huawei.nce.collector.manager.service.model.DetailStatus;
import com.huawei.nce.collector.manager.service.model.DetailStatusPagedResult;
import com.huawei.nce.collector.manager.service.model.InstaceStatus;
import com.huawei.nce.collector.manager.service.model.InstanceAndRequestStatus;
import com.huawei.nce.collector.manager.service.model.OperResult;
import com.huawei.nce.collector.manager.service.model.ReceiverInstanceParam;
import com.huawei.nce.collector.manager.service.model.RequestStatisticsResult;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.collector.manager.service.service.CollectionService")
@Path("/unicollectmanagerservice/v3/collection")
@Target("CollectionService")
public class CollectionService {


    /**
     * Set by Spring field injection. Until injection has run it is null, so constructing this
     * class with new leaves every endpoint throwing NullPointerException.
     */
    @Autowired
    private CollectionServiceDelegate delegate;

    @GET
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public CollectInstanceInfos getCollectInstanceInfos(HttpContext httpContext,
                                                        @QueryParam("appName") @Size(max = 1024, min = 0) @NotNull String appName,
                                                        @QueryParam("resource") @Size(max = 1024, min = 0) String resource,
                                                        @QueryParam("status") String status) throws ServiceException{
        return delegate.getCollectInstanceInfos(httpContext,appName,resource,status);
    }

    @POST
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public CollectionOperResult createCollectInstance(HttpContext httpContext,
                                                      @Valid @NotNull CollectInstanceParam collectInstanceParamBody) throws ServiceException{
        return delegate.createCollectInstance(httpContext,collectInstanceParamBody);
    }

    @POST
    @Path("/action/delete-ne-by-app")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperResult deleteNeByApp(HttpContext httpContext,
                                    @Valid @NotNull DeleteNeByAppParam deleteNeByAppParamBody) throws ServiceException{
        return delegate.deleteNeByApp(httpContext,deleteNeByAppParamBody);
    }

    /**
     * Takes no body or parameters. The only input forwarded is the HttpContext, so which instances
     * count as "all" is decided entirely by the delegate.
     */
    @POST
    @Path("/action/stop-all")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperResult stopAllInstance(HttpContext httpContext) throws ServiceException{
        return delegate.stopAllInstance(httpContext);
    }

    /**
     * instanceIds is one string of up to 3300 characters and may be empty. It is passed to the
     * delegate as is, and this method neither splits it nor counts the ids in it.
     */
    @GET
    @Path("/instances/request-statistics")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public RequestStatisticsResult getRequestStatusStatistics(HttpContext httpContext,
                                                              @QueryParam("instanceIds") @Size(max = 3300, min = 0) @NotNull String instanceIds) throws ServiceException{
        return delegate.getRequestStatusStatistics(httpContext, instanceIds);
    }

    /**
     * Returns a CollectInstanceParam, the same type that createCollectInstance accepts. The output
     * of this route therefore has the shape expected by a POST to the class root.
     */
    @POST
    @Path("/param-build")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public CollectInstanceParam buildInstanceParam(HttpContext httpContext,
                                                   @Valid @NotNull BuildInstanceParam buildInstanceParamBody) throws ServiceException{
        return delegate.buildInstanceParam(httpContext,buildInstanceParamBody);
    }

    /**
     * Receiver instances use their own parameter type but return the same CollectionOperResult as
     * createCollectInstance.
     */
    @POST
    @Path("/receiver")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public CollectionOperResult createReceiverInstance(HttpContext httpContext,
                                                       @Valid @NotNull ReceiverInstanceParam receiverInstanceParamBody) throws ServiceException{
        return delegate.createReceiverInstance(httpContext,receiverInstanceParamBody);
    }

    /**
     * The pattern requires exactly 32 hexadecimal characters, which already fits inside the
     * 50-character size limit. "0123456789abcdef0123456789ABCDEF" matches, while a 31-character id
     * or a dashed UUID form does not.
     */
    @DEL
    @Path("/{instanceId}")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public CollectionOperResult stopInstance(HttpContext httpContext,
                                             @PathParam("instanceId") @Size(max = 50, min = 0) @Pattern(regexp = "^[0-9a-fA-F]{32}$") @NotNull String instanceId) throws ServiceException{
        return delegate.stopInstance(httpContext,instanceId);
    }

    /**
     * Four segments follow the class path (the id, "ne", the uuid, "res", then the resource id),
     * which keeps this route apart from the DELETE on /{instanceId}/{neUuid} below. neUuid and
     * neResId must each be non-empty, at most 50 characters, and free of forward slashes and
     * backslashes.
     */
    @DEL
    @Path("/{instanceId}/ne/{neUuid}/res/{neResId}")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public CollectionOperResult removeRequestFromInstance(HttpContext httpContext,
                                                           @PathParam("instanceId") @Size(max = 50, min = 0)@Pattern(regexp = "^[0-9a-fA-F]{32}$") @NotNull String instanceId,
                                                           @PathParam("neUuid") @Size(max = 50, min = 0)@Pattern(regexp = "^[^\\/\\\\]+$") @NotNull String neUuid,
                                                           @PathParam("neResId") @Size(max = 50, min = 0)@Pattern(regexp = "^[^\\/\\\\]+$") @NotNull String neResId) throws ServiceException{
        return delegate.removeRequestFromInstance(httpContext,instanceId,neUuid,neResId);
    }

    /**
     * The /status, /status/all and /status/detail routes take the same validated instanceId and
     * differ in the result type the delegate returns.
     */
    @GET
    @Path("/{instanceId}/status")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public InstaceStatus getInstanceStatus(HttpContext httpContext,
                                           @PathParam("instanceId") @Size(max = 50, min = 0)@Pattern(regexp = "^[0-9a-fA-F]{32}$") @NotNull String instanceId) throws ServiceException{
        return delegate.getInstanceStatus(httpContext,instanceId);
    }

    @GET
    @Path("/{instanceId}/status/all")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public InstanceAndRequestStatus getInstanceAndRequestStatus(HttpContext httpContext,
                                                                @PathParam("instanceId") @Size(max = 50, min = 0)@Pattern(regexp = "^[0-9a-fA-F]{32}$") @NotNull String instanceId) throws ServiceException{
        return delegate.getInstanceAndRequestStatus(httpContext,instanceId);
    }

    /**
     * With no limit or offset in the query, the defaults give limit 20 and offset 0. Each value is
     * bounded to 0..1000, so limit=1000&offset=1000 is the largest request these constraints
     * allow. filter and sort are optional strings of at most 1024 characters and are forwarded
     * uninterpreted.
     */
    @GET
    @Path("/{instanceId}/status/detail")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public DetailStatusPagedResult getInstanceDetailStatus(HttpContext httpContext,
                                                           @PathParam("instanceId") @Size(max = 50, min = 0) @Pattern(regexp = "^[0-9a-fA-F]{32}$") @NotNull String instanceId,
                                                           @QueryParam("limit") @DefaultValue("20")@Min(0) @Max(1000) Integer limit,
                                                           @QueryParam("offset") @DefaultValue("0") @Min(0) @Max(1000) Integer offset,
                                                           @QueryParam("filter") @Size(max = 1024, min = 0) String filter,
                                                           @QueryParam("sort") @Size(max = 1024, min = 0) String sort) throws ServiceException{
        return delegate.getInstanceDetailStatus(httpContext,instanceId,limit,offset,filter,sort);
    }

    /**
     * Any instanceId of at most 50 characters meets this route's constraints. isSuppressRedundant
     * is a boxed Boolean, so an absent query parameter forwards null rather than false.
     */
    @GET
    @Path("/{instanceId}/status/detail-all")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public List<DetailStatus> getAllDetailStatus(HttpContext httpContext,
                                                 @PathParam("instanceId") @Size(max = 50, min = 0) @NotNull String instanceId,
                                                 @QueryParam("isSuppressRedundant") Boolean isSuppressRedundant) throws ServiceException{
        return delegate.getAllDetailStatus(httpContext,instanceId,isSuppressRedundant);
    }

    /**
     * Exactly two segments follow the class path. A DELETE with only the id segment routes to
     * stopInstance, and one using the ne/res form routes to removeRequestFromInstance.
     */
    @DEL
    @Path("/{instanceId}/{neUuid}")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public CollectionOperResult removeNeFromInstance(HttpContext httpContext,
                                                     @PathParam("instanceId") @Size(max = 50, min = 0) @Pattern(regexp = "^[0-9a-fA-F]{32}$") @NotNull String instanceId,
                                                     @PathParam("neUuid") @Size(max = 50, min = 0) @Pattern(regexp = "^[^\\/\\\\]+$") @NotNull String neUuid) throws ServiceException{
        return delegate.removeNeFromInstance(httpContext,instanceId,neUuid);
    }

}
