/*
 * Contract for instance-management calls: each method takes the request's HttpContext plus one
 * request object and returns the answer as a raw String, declaring ServiceException.
 */
package com.huawei.cloudsop.anlymodelservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.model.MetricTmplDto;
import com.huawei.cloudsop.anlymodelservice.model.MonitorInvCondition;

/**
 * Instance management: resources that can be monitored, and the metric templates of a solution.
 */
public interface AnalyzerInstanceServiceDelegate {
    String findResources(HttpContext httpContext, MonitorInvCondition monitorInvCondition) throws ServiceException;

    /**
     * Takes the same MetricTmplDto type that saveMetricTmpl writes.
     */
    String queryMetricTmpl(HttpContext httpContext, MetricTmplDto metricTmplVo) throws ServiceException;

    String saveMetricTmpl(HttpContext httpContext, MetricTmplDto metricTmplDto) throws ServiceException;
}
