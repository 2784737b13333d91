/*
 * Maps the collector-side REST API under /trafficinvcollectorservice/v1: service info, starting
 * and cancelling sync tasks, progress reports, periodic collection, subscriptions, inventory data
 * upload, license checks and publish-file results. Each handler passes the HttpContext and any
 * JSON body to the injected TrafficInvCollectorServiceDelegate. It either returns the delegate's
 * String or, for void methods, sends no body. Request bodies bind to model objects marked @Valid,
 * so their own constraints are checked by Bean Validation. The health check is a separate class on
 * a deeper path under this same root.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.TrafficInvCollectorServiceDelegate;
import com.huawei.nce.analyzer.model.InvDataModel;
import com.huawei.nce.analyzer.model.ProgressMoudle;
import com.huawei.nce.analyzer.model.PubResult;
import com.huawei.nce.analyzer.model.SubscribeMoudle;
import com.huawei.nce.analyzer.model.SyncTask;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/trafficinvcollectorservice/v1")
@Target("TrafficInvCollectorService")
// 这里的名字要跟类名相同
public class TrafficInvCollectorService {

    //声明自己开发一个delegate类
    @Autowired
    private TrafficInvCollectorServiceDelegate trafficInvCollectorServiceDelegate;

    /**
     * GET on the root path itself returns the delegate's String.
     */
    @GET
    @Produces("application/json")
    public String getServiceInfo(HttpContext httpContext) throws ServiceException {
        // 这里是直接调用这个方法
        return this.trafficInvCollectorServiceDelegate.getServiceInfo(httpContext);
    }

    /**
     * The progress update is a JSON ProgressMoudle body. Nothing is returned, so a normal return
     * rather than a ServiceException is the only sign of success.
     */
    @POST
    @Path("/collectors/action/sync/progress")
    @Consumes("application/json")
    @Produces("application/json")
    public void updateTaskProgress(HttpContext httpContext,
            @Valid
            ProgressMoudle updateProgress) throws ServiceException {
        // 这里是直接调用这个方法
        this.trafficInvCollectorServiceDelegate.updateTaskProgress(httpContext, updateProgress);
    }

    /**
     * POST with no body; the delegate receives only the HttpContext.
     */
    @POST
    @Path("/collectors/crontimer")
    @Consumes("application/json")
    @Produces("application/json")
    public void collectPeriod(HttpContext httpContext) throws ServiceException {
        // 这里是直接调用这个方法
        this.trafficInvCollectorServiceDelegate.collectPeriod(httpContext);
    }

    /**
     * Takes a JSON array of SubscribeMoudle objects, the same shape the subscribe endpoint
     * accepts.
     */
    @POST
    @Path("/inv/action/cancel-subscribe")
    @Consumes("application/json")
    @Produces("application/json")
    public void cancelSubscribe(HttpContext httpContext,
            @Valid
            List<SubscribeMoudle> subsribeMoudleList) throws ServiceException {
        // 这里是直接调用这个方法
        this.trafficInvCollectorServiceDelegate.cancelSubscribe(httpContext, subsribeMoudleList);
    }

    @POST
    @Path("/inv/action/cancel-sync")
    @Consumes("application/json")
    @Produces("application/json")
    public void cancelSyncTask(HttpContext httpContext,
            @Valid @NotNull
            SyncTask syncTask) throws ServiceException {
        // 这里是直接调用这个方法
        this.trafficInvCollectorServiceDelegate.cancelSyncTask(httpContext, syncTask);
    }

    /**
     * Returns the delegate's String, whereas cancel-subscribe with the same body type returns
     * nothing.
     */
    @POST
    @Path("/inv/action/subscribe")
    @Consumes("application/json")
    @Produces("application/json")
    public String subscribe(HttpContext httpContext,
            @Valid
            List<SubscribeMoudle> subsribeMoudleList) throws ServiceException {
        // 这里是直接调用这个方法
        return this.trafficInvCollectorServiceDelegate.subscribe(httpContext, subsribeMoudleList);
    }

    /**
     * Starts synchronisation from a SyncTask body, the same type that cancel-sync takes.
     */
    @POST
    @Path("/inv/action/sync")
    @Consumes("application/json")
    @Produces("application/json")
    public void sync(HttpContext httpContext,
            @Valid
            SyncTask syncTask) throws ServiceException {
        // 这里是直接调用这个方法
        this.trafficInvCollectorServiceDelegate.sync(httpContext, syncTask);
    }

    /**
     * Inventory data arrives as a single InvDataModel body and nothing is returned.
     */
    @POST
    @Path("/inv/data")
    @Consumes("application/json")
    @Produces("application/json")
    public void postInvData(HttpContext httpContext,
            @Valid
            InvDataModel invDataModel) throws ServiceException {
        // 这里是直接调用这个方法
        this.trafficInvCollectorServiceDelegate.postInvData(httpContext, invDataModel);
    }

    /**
     * This PUT and the POST below share the same path and are told apart only by HTTP method, each
     * going to a different delegate method. Both accept XML or JSON and take no body parameter.
     */
    @PUT
    @Path("/inv/license/action/vertify")
    @Consumes({"application/xml", "application/json"})
    @Produces({"application/json", "application/xml"})
    public void vertifyLicense(HttpContext httpContext) throws ServiceException {
        // 这里是直接调用这个方法
        this.trafficInvCollectorServiceDelegate.vertifyLicense(httpContext);
    }

    /**
     * POST on the license path above, routed to vertifyLicensePeroid instead of vertifyLicense.
     */
    @POST
    @Path("/inv/license/action/vertify")
    @Consumes({"application/xml", "application/json"})
    @Produces({"application/json", "application/xml"})
    public void vertifyLicensePeroid(HttpContext httpContext) throws ServiceException {
        // 这里是直接调用这个方法
        this.trafficInvCollectorServiceDelegate.vertifyLicensePeroid(httpContext);
    }

    /**
     * Publish-file results come in as a PubResult body, and the delegate's String is returned.
     */
    @POST
    @Path("/inv/pubfiles")
    @Consumes("application/json")
    @Produces("application/json")
    public String updatePubFiles(HttpContext httpContext,
            @Valid
            PubResult pubResult) throws ServiceException {
        // 这里是直接调用这个方法
        return this.trafficInvCollectorServiceDelegate.updatePubFiles(httpContext, pubResult);
    }



}
