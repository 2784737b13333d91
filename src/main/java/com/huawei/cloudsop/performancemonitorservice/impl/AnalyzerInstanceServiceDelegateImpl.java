/*
 * Implements the analyzer instance endpoints by forwarding each call unchanged to an injected
 * IAnalyzerInstanceService and returning its result as is. No method adds validation, logging or
 * error handling. ServiceException and any other exception from the service therefore reach the
 * caller directly. The HttpContext is passed through for the service to use.
 */
package com.huawei.cloudsop.performancemonitorservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.AnalyzerInstanceServiceDelegate;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceReqVo;
import com.huawei.cloudsop.performancemonitorservice.model.MetricReqVo;
import com.huawei.cloudsop.performancemonitorservice.model.OperationHistoryRequest;
import com.huawei.cloudsop.performancemonitorservice.model.OperationHistoryResponse;
import com.huawei.cloudsop.performancemonitorservice.model.PTNMetricReqVo;
import com.misara.srv.monitorinstance.anlymonitor.IAnalyzerInstanceService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @see AnalyzerInstanceServiceDelegate
 */
@Component
public class AnalyzerInstanceServiceDelegateImpl implements AnalyzerInstanceServiceDelegate {

    /**
     * Spring injects this single backing service. Every method here reads only this field, so the
     * class holds no state of its own.
     */
    @Autowired
    private IAnalyzerInstanceService analyzerInstanceService;

    @Override
    public String queryInstance(HttpContext httpContext, InstanceReqVo instanceReqVo) throws ServiceException {
        return analyzerInstanceService.queryInstance(httpContext, instanceReqVo);
    }

    @Override
    public OperationHistoryResponse queryOperationHistory(HttpContext httpContext, OperationHistoryRequest operationHistoryRequest) throws ServiceException {
        return analyzerInstanceService.queryOperationHistory(httpContext, operationHistoryRequest);
    }

    @Override
    public OperationHistoryResponse queryOperationHistoryDetail(HttpContext httpContext, String taskId, OperationHistoryRequest operationHistoryRequest)
            throws ServiceException {
        // taskId is passed as its own argument beside the request object, in the same order the
        // service method takes them.
        return analyzerInstanceService.queryOperationHistoryDetail(httpContext, taskId, operationHistoryRequest);
    }

    @Override
    public String monitorMetrics(HttpContext httpContext, String fdn, MetricReqVo metricReqVo)
            throws ServiceException {
        // fdn selects the target and the request object carries the metric query. The plain and
        // PTN variants differ only in request type and in the service method they call.
        return analyzerInstanceService.monitorMetrics(httpContext, fdn, metricReqVo);
    }

    @Override
    public String monitorPTNMetrics(HttpContext httpContext, String fdn, PTNMetricReqVo pTNMetricReqVo)
            throws ServiceException {
        return analyzerInstanceService.monitorPTNMetrics(httpContext, fdn, pTNMetricReqVo);
    }
}
