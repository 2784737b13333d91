/*
 * Exposes five POST endpoints under /performancemonitorwebsite/v1/ifit. Each one passes the
 * request context and the JSON body to the one injected delegate, along with any value taken from
 * the path or query string, and returns the delegate's result untouched. The only field is the
 * delegate, and the endpoints need no set order of calls. Nothing is caught here, so a
 * ServiceException from the delegate reaches the ROA framework as it is.
 */
package com.huawei.cloudsop.performancemonitorwebsite.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.delegate.AnalyzerInstanceWebsiteDelegate;
import com.huawei.cloudsop.performancemonitorwebsite.model.InstanceReqVo;
import com.huawei.cloudsop.performancemonitorwebsite.model.MetricReqVo;
import com.huawei.cloudsop.performancemonitorwebsite.model.OperationHistoryRequest;
import com.huawei.cloudsop.performancemonitorwebsite.model.OperationHistoryResponse;
import com.huawei.cloudsop.performancemonitorwebsite.model.PTNMetricReqVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Analyzer (iFIT) monitor instances for the web client: query instances, start metric or PTN metric monitor
 * actions and read the operation history with its details.
 */
@Service
@Path("/performancemonitorwebsite/v1/ifit")
@Target("AnalyzerInstanceWebsite")
public class AnalyzerInstanceWebsite {
    /**
     * Filled by Spring field injection. This class must therefore come from the Spring context,
     * because an instance made with new keeps this field null.
     */
    @Autowired
    private AnalyzerInstanceWebsiteDelegate delegate;

    /**
     * The class path and this path are joined, so the full route is POST
     * /performancemonitorwebsite/v1/ifit/instancemgmt/instances. The delegate's String becomes the
     * response unchanged.
     */
    @POST
    @Path("/instancemgmt/instances")
    @Consumes("application/json")
    @Produces("application/json")
    public String queryInstance(HttpContext context, InstanceReqVo instanceReqVo) throws ServiceException {
        return delegate.queryInstance(context, instanceReqVo);
    }

    /**
     * Lists the history, and the detail endpoint below takes the same OperationHistoryRequest
     * body, so one client request shape serves both.
     */
    @POST
    @Path("/instancemgmt/operationhistory")
    @Consumes("application/json")
    @Produces("application/json")
    public OperationHistoryResponse queryOperationHistory(HttpContext context, OperationHistoryRequest operationHistoryRequest) throws ServiceException {
        return delegate.queryOperationHistory(context, operationHistoryRequest);
    }

    @POST
    @Path("/instancemgmt/operationhistory/{taskId}")
    @Consumes("application/json")
    @Produces("application/json")
    public OperationHistoryResponse queryOperationHistoryDetail(HttpContext context, @PathParam("taskId") String taskId, OperationHistoryRequest operationHistoryRequest) throws ServiceException {
        return delegate.queryOperationHistoryDetail(context, taskId, operationHistoryRequest);
    }

    /**
     * The action id is the query parameter action-id.
     */
    @POST
    @Path("/metrics/action")
    @Consumes("application/json")
    @Produces("application/json")
    public String monitorMetrics(HttpContext context, @QueryParam("action-id") String actionId, MetricReqVo metricReqVo) throws ServiceException {
        // The action id is read from the query string and goes to the delegate unchecked, so any
        // test of its value happens there.
        return delegate.monitorMetrics(context, actionId, metricReqVo);
    }

    /**
     * The action id is the query parameter action-id.
     */
    @POST
    @Path("/metrics/ptnAction")
    @Consumes("application/json")
    @Produces("application/json")
    public String monitorPTNMetrics(HttpContext context, @QueryParam("action-id") String actionId, PTNMetricReqVo ptnMetricReqVo) throws ServiceException {
        // This endpoint follows the same pattern as /metrics/action but has its own path and takes
        // a PTNMetricReqVo body. This keeps the two action kinds apart before they reach the
        // delegate.
        return delegate.monitorPTNMetrics(context, actionId, ptnMetricReqVo);
    }
}
