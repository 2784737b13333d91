/*
 * Exposes network-element model, subscription and OCD import operations over REST under
 * /unicollectmanagerservice/v1/mdt. Each method maps one HTTP verb and sub-path to the call of the
 * same name on the injected delegate. The class keeps no state of its own besides that delegate.
 * Parameters are bound from the query string, the path or unannotated arguments, and carry
 * bean-validation constraints. The delegate's result or ServiceException is passed back unchanged.
 * GET and POST on /ne-models/{neUuid}/subscriptions share one path and differ only by verb.
 */
package com.huawei.nce.collector.manager.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DefaultValue;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.MDTServiceDelegate;
import com.huawei.nce.collector.manager.service.model.NeOpmSubscriptionStatus;
import com.huawei.nce.collector.manager.service.model.NetworkElementModel;
import com.huawei.nce.collector.manager.service.model.NetworkElementResponse;
import com.huawei.nce.collector.manager.service.model.OpmSubscriptionModel;
import com.huawei.nce.collector.manager.service.model.SuccessRsp;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * MDTService
 */
@Service("com.huawei.nce.collector.manager.service.service.MDTService")
@Path("/unicollectmanagerservice/v1/mdt")
@Target("MDTService")
public class MDTService {

    /**
     * Spring injects the single delegate that does all the work, and every endpoint below
     * dereferences it, so the class works only as a managed bean and not when constructed with
     * new.
     */
    @Autowired
    private MDTServiceDelegate delegate;

    /**
     * 查询NE对象模型数据接口
     *
     * @param httpContext httpContext
     * @param neAssocStatus neAssocStatus
     * @param subscriberId subscriberId
     * @param limit limit
     * @param offset offset
     * @return com.huawei.nce.collector.manager.service.model.NetworkElementResponse
     * @throws ServiceException ServiceException
     */
    @GET
    @Path("/ne-models")
    @Produces({"application/json"})
    public NetworkElementResponse queryNeModels(HttpContext httpContext,
        @NotNull @QueryParam("state") String neAssocStatus,
        @NotNull @QueryParam("subscriberId") String subscriberId,
        @Max(1000) @Min(1) @NotNull @DefaultValue("20") @QueryParam("limit") Integer limit,
        @Min(0) @NotNull @DefaultValue("0") @QueryParam("offset") Integer offset) throws ServiceException {
        // Paging is declared by limit and offset: limit falls back to 20 and is bounded to
        // 1..1000, and offset falls back to 0 and must not be negative. A request with neither
        // therefore passes limit 20 and offset 0 straight through. The state and subscriberId
        // parameters are required.
        return delegate.queryNeModels(httpContext, neAssocStatus, subscriberId, limit, offset);
    }

    /**
     * 批量新增网元接口
     *
     * @param httpContext httpContext
     * @param subscriberId subscriberId
     * @param networkElementModels networkElementModels
     * @return com.huawei.nce.collector.manager.service.model.SuccessRsp
     * @throws ServiceException ServiceException
     */
    @PUT
    @Path("/ne-models")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public SuccessRsp createNeInstances(HttpContext httpContext,
        @Size(max = 50) @NotNull @QueryParam("subscriberId") String subscriberId,
        @Valid @NotNull List<NetworkElementModel> networkElementModels) throws ServiceException {
        // This is a PUT on the same /ne-models path as the query above. subscriberId is limited to
        // 50 characters. @Valid asks for each NetworkElementModel element's own constraints to be
        // checked, as well as the list being non-null.
        return delegate.createNeInstances(httpContext, subscriberId, networkElementModels);
    }

    /**
     * 查询订阅配置接口
     *
     * @param httpContext httpContext
     * @param neUuid neUuid
     * @param subscriptionIds subscriptionIds
     * @param subscriberId subscriberId
     * @return java.util.List
     * @throws ServiceException ServiceException
     */
    @GET
    @Path("/ne-models/{neUuid}/subscriptions")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public List<OpmSubscriptionModel> queryOpmSubscriptions(HttpContext httpContext,
        @Size(max = 36, min = 0) @NotNull @PathParam("neUuid") String neUuid,
        @NotNull @QueryParam("subscriberId") String subscriberId,
        @QueryParam("subscription-ids") String subscriptionIds) throws ServiceException  {
        // neUuid comes from the path and is capped at 36 characters here. subscription-ids is the
        // only optional parameter and is forwarded unparsed as a single string, possibly null.
        return delegate.queryOpmSubscriptions(httpContext, neUuid, subscriberId, subscriptionIds);
    }

    /**
     * 创建订阅接口
     *
     * @param httpContext httpContext
     * @param neUuid neUuid
     * @param opmSubscriptionModel opmSubscriptionModel
     * @return java.util.List
     * @throws ServiceException ServiceException
     */
    @POST
    @Path("/ne-models/{neUuid}/subscriptions")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public List<NeOpmSubscriptionStatus> createOpmSubscriptions(HttpContext httpContext,
        @Size(max = 50, min = 0) @NotNull @PathParam("neUuid") String neUuid,
        @Valid @NotNull OpmSubscriptionModel opmSubscriptionModel) throws ServiceException {
        // This uses the same path as the query above but with POST. The neUuid bound here allows
        // up to 50 characters rather than 36, and the result is a list of per-subscription
        // statuses rather than the models themselves.
        return delegate.createOpmSubscriptions(httpContext, neUuid, opmSubscriptionModel);
    }

    /**
     * 导入ocd文件接口
     *
     * @param httpContext httpContext
     * @param ocdFilePath ocdFilePath
     * @param ocdFileId ocdFileId
     * @return com.huawei.nce.collector.manager.service.model.SuccessRsp
     * @throws ServiceException ServiceException
     */
    @POST
    @Path("/ocd")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public SuccessRsp importOcdFile(HttpContext httpContext, @Valid @NotNull String ocdFilePath,
        @Size(max = 50, min = 0) @QueryParam("ocdFileId") String ocdFileId) throws ServiceException  {
        // ocdFilePath carries no query or path annotation. ocdFileId is optional and limited to 50
        // characters. Both reach the delegate in that order.
        return delegate.importOcdFile(httpContext, ocdFilePath, ocdFileId);
    }

}
