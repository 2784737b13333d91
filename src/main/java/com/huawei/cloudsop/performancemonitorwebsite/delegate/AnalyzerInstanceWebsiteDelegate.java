/*
 * Declares the five operations behind the website's analyzer instance resource: an instance query,
 * the operation history and its detail per task, and two metric monitor actions, each keyed by an
 * actionId.
 */
package com.huawei.cloudsop.performancemonitorwebsite.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.model.InstanceReqVo;
import com.huawei.cloudsop.performancemonitorwebsite.model.MetricReqVo;
import com.huawei.cloudsop.performancemonitorwebsite.model.OperationHistoryRequest;
import com.huawei.cloudsop.performancemonitorwebsite.model.OperationHistoryResponse;
import com.huawei.cloudsop.performancemonitorwebsite.model.PTNMetricReqVo;

/**
 * The performancemonitorwebsite REST service's delegate: the operations behind its resource, implemented by AnalyzerInstanceWebsiteDelegateImpl.
 */
public interface AnalyzerInstanceWebsiteDelegate {
    /**
     * This takes the whole InstanceReqVo and answers with a String rather than with a typed model.
     */
    String queryInstance(HttpContext context, InstanceReqVo instanceReqVo) throws ServiceException;

    OperationHistoryResponse queryOperationHistory(HttpContext context, OperationHistoryRequest operationHistoryRequest) throws ServiceException;

    /**
     * This uses the same request type as queryOperationHistory, plus the taskId whose detail is
     * wanted.
     */
    OperationHistoryResponse queryOperationHistoryDetail(HttpContext context, String taskId, OperationHistoryRequest operationHistoryRequest) throws ServiceException;

    String monitorMetrics(HttpContext context, String actionId, MetricReqVo metricReqVo) throws ServiceException;

    /**
     * The PTN variant takes separate node, metric and interface items instead of the single
     * resource item in MetricReqVo.
     */
    String monitorPTNMetrics(HttpContext context, String actionId, PTNMetricReqVo ptnMetricReqVo) throws ServiceException;
}
