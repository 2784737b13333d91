/*
 * Declares five analyzer operations: an instance query, two operation history queries that each
 * take a request object, and two metric monitoring calls keyed by an fdn string. Every method
 * receives the caller's HttpContext first and may throw ServiceException.
 */
package com.huawei.cloudsop.performancemonitorservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceReqVo;
import com.huawei.cloudsop.performancemonitorservice.model.MetricReqVo;
import com.huawei.cloudsop.performancemonitorservice.model.OperationHistoryRequest;
import com.huawei.cloudsop.performancemonitorservice.model.OperationHistoryResponse;
import com.huawei.cloudsop.performancemonitorservice.model.PTNMetricReqVo;

/**
 * The performancemonitorservice REST service's delegate: the operations behind its resource, implemented by AnalyzerInstanceServiceDelegateImpl.
 */
public interface AnalyzerInstanceServiceDelegate {
    String queryInstance(HttpContext httpContext, InstanceReqVo instanceReqVo) throws ServiceException;

    OperationHistoryResponse queryOperationHistory(HttpContext httpContext, OperationHistoryRequest operationHistoryRequest) throws ServiceException;

    /**
     * This detail variant takes the same request type as queryOperationHistory, scoped by a
     * taskId, and also returns OperationHistoryResponse.
     */
    OperationHistoryResponse queryOperationHistoryDetail(HttpContext httpContext, String taskId, OperationHistoryRequest operationHistoryRequest) throws ServiceException;

    String monitorMetrics(HttpContext httpContext, String fdn, MetricReqVo metricReqVo) throws ServiceException;

    /**
     * It has the same shape as monitorMetrics but takes a PTNMetricReqVo.
     */
    String monitorPTNMetrics(HttpContext httpContext, String fdn, PTNMetricReqVo pTNMetricReqVo) throws ServiceException;
}
