package com.huawei.cloudsop.anlymodelservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.model.MetricMonitorReq;

/**
 * Metric monitoring actions run as tasks, and their results.
 */
public interface AnlyModelMetricServiceDelegate {
    String monitorMetrics(HttpContext httpContext, String actionId, MetricMonitorReq metricReq)
        throws ServiceException;

    String getTaskResult(HttpContext httpContext, Long taskId) throws ServiceException;
}
