/*
 * Exposes iFIT analyzer endpoints under /performancemonitorservice/v1/ifit as POST calls that take
 * and return JSON. Each method passes the HTTP context and its request objects unchanged to the
 * injected delegate and returns whatever the delegate returns, so all logic and checks sit in the
 * delegate. The class keeps no state beyond the delegate reference. A ServiceException thrown by
 * the delegate propagates to the caller without handling here.
 */
package com.huawei.cloudsop.performancemonitorservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.AnalyzerInstanceServiceDelegate;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceReqVo;
import com.huawei.cloudsop.performancemonitorservice.model.MetricReqVo;
import com.huawei.cloudsop.performancemonitorservice.model.OperationHistoryRequest;
import com.huawei.cloudsop.performancemonitorservice.model.OperationHistoryResponse;
import com.huawei.cloudsop.performancemonitorservice.model.PTNMetricReqVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Analyzer (iFIT) monitor instances: query instances, start metric or PTN metric monitor actions and read the
 * operation history with its details.
 */
@Service
@Path("/performancemonitorservice/v1/ifit")
@Target("AnalyzerInstanceService")
public class AnalyzerInstanceService {
    /**
     * Filled by Spring field injection, so the class works only as a container-managed bean; an
     * instance built with new leaves this null.
     */
    @Autowired
    private AnalyzerInstanceServiceDelegate delegate;

    @POST
    @Path("/instancemgmt/instances")
    @Consumes("application/json")
    @Produces("application/json")
    public String queryInstance(HttpContext httpContext, InstanceReqVo instanceReqVo) throws ServiceException {
        // The delegate's String becomes the response body, so the delegate shapes the JSON text;
        // no model type is mapped here.
        return delegate.queryInstance(httpContext, instanceReqVo);
    }

    @POST
    @Path("/instancemgmt/operationhistory")
    @Consumes("application/json")
    @Produces("application/json")
    public OperationHistoryResponse queryOperationHistory(HttpContext httpContext, OperationHistoryRequest operationHistoryRequest) throws ServiceException {
        return delegate.queryOperationHistory(httpContext, operationHistoryRequest);
    }

    /**
     * The taskId comes from the path segment, while the time range and paging come in the same
     * OperationHistoryRequest body that the list endpoint above uses.
     */
    @POST
    @Path("/instancemgmt/operationhistory/{taskId}")
    @Consumes("application/json")
    @Produces("application/json")
    public OperationHistoryResponse queryOperationHistoryDetail(HttpContext httpContext, @PathParam("taskId") String taskId, OperationHistoryRequest operationHistoryRequest) throws ServiceException {
        return delegate.queryOperationHistoryDetail(httpContext, taskId, operationHistoryRequest);
    }

    /**
     * The action id is the query parameter action-id.
     */
    @POST
    @Path("/metrics/action")
    @Consumes("application/json")
    @Produces("application/json")
    public String monitorMetrics(HttpContext httpContext, @QueryParam("action-id") String fdn, MetricReqVo metricReqVo) throws ServiceException {
        // The action-id query value arrives in the parameter fdn and is handed on as the
        // delegate's second argument.
        return delegate.monitorMetrics(httpContext, fdn, metricReqVo);
    }

    /**
     * The action id is the query parameter action-id.
     */
    @POST
    @Path("/metrics/ptnAction")
    @Consumes("application/json")
    @Produces("application/json")
    public String monitorPTNMetrics(HttpContext httpContext, @QueryParam("action-id") String fdn, PTNMetricReqVo pTNMetricReqVo) throws ServiceException {
        // Same routing as monitorMetrics but at /metrics/ptnAction, with a PTNMetricReqVo body
        // that carries node, metric and interface items instead of one resource item.
        return delegate.monitorPTNMetrics(httpContext, fdn, pTNMetricReqVo);
    }
}
