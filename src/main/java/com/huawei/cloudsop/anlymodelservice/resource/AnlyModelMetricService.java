/*
 * Routes five endpoints to AnlyModelMetricServiceDelegate. A monitoring action is posted with an
 * action-id query parameter and a MetricMonitorReq body, and its outcome is fetched by a separate
 * call with a numeric task id, so the two calls must come in that order. The /monitor-strategys
 * path serves three methods: GET reads a strategy, POST starts one from a body, and DEL stops one
 * identified by solution, app and measurable type in the query.
 */
package com.huawei.cloudsop.anlymodelservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.AnlyModelMetricServiceDelegate;
import com.huawei.cloudsop.anlymodelservice.model.MetricMonitorReq;
import com.huawei.cloudsop.anlymodelservice.model.MonitorStrategy;
import com.huawei.cloudsop.anlymodelservice.model.MonitorStrategyReq;
import com.huawei.cloudsop.anlymodelservice.model.MonitorStrategyRsp;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Metric monitoring: an action (enable, disable, ...) on the metrics of a resource item runs as a
 * task; its result is read by task id once the task has finished.
 */
@Service
@Path("/rest/anlymodelservice/v1/metrics")
@Target("AnlyModelMetricService")
public class AnlyModelMetricService {
    @Autowired
    private AnlyModelMetricServiceDelegate delegate;

    /**
     * The action comes from the action-id query parameter, not from the body; a missing parameter
     * reaches the delegate as null.
     */
    @POST
    @Path("/action")
    @Consumes("application/json")
    @Produces("application/json")
    public String monitorMetrics(HttpContext httpContext, @QueryParam("action-id") String actionId,
        MetricMonitorReq metricReq) throws ServiceException {
        return delegate.monitorMetrics(httpContext, actionId, metricReq);
    }

    /**
     * taskId is a boxed Long, so an absent parameter is passed on as null instead of a number.
     */
    @GET
    @Path("/action/result")
    @Produces("application/json")
    public String getTaskResult(HttpContext httpContext, @QueryParam("taskId") Long taskId) throws ServiceException {
        return delegate.getTaskResult(httpContext, taskId);
    }

    /**
     * Returns the MonitorStrategy object itself, serialised to JSON, and is keyed by the same
     * three query parameters that the DEL below uses.
     */
    @GET
    @Path("/monitor-strategys")
    @Produces("application/json")
    public MonitorStrategy getMonitorStrategy(HttpContext httpContext, @QueryParam("solution") String solution,
        @QueryParam("app") String app, @QueryParam("measurableType") String measurableType) throws ServiceException {
        return delegate.getMonitorStrategy(httpContext, solution, app, measurableType);
    }

    /**
     * Unlike GET and DEL, start reads its keys from the MonitorStrategyReq body (solution, app,
     * and the strategy under monitorCondition) rather than from query parameters.
     */
    @POST
    @Path("/monitor-strategys")
    @Consumes("application/json")
    @Produces("application/json")
    public MonitorStrategyRsp startMonitorStrategy(HttpContext httpContext, MonitorStrategyReq strategyReq)
        throws ServiceException {
        return delegate.startMonitorStrategy(httpContext, strategyReq);
    }

    /**
     * The ROA DEL annotation marks HTTP DELETE; like start, it answers with a MonitorStrategyRsp
     * status.
     */
    @DEL
    @Path("/monitor-strategys")
    @Produces("application/json")
    public MonitorStrategyRsp stopMonitorStrategy(HttpContext httpContext, @QueryParam("solution") String solution,
        @QueryParam("app") String app, @QueryParam("measurableType") String measurableType) throws ServiceException {
        return delegate.stopMonitorStrategy(httpContext, solution, app, measurableType);
    }
}
