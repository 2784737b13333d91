/*
 * Contract for metric monitoring: monitorMetrics runs an action named by actionId, getTaskResult
 * reads a result by numeric task id, and three strategy methods read, start and stop the monitor
 * strategy of a solution, app and measurable type.
 */
package com.huawei.cloudsop.anlymodelservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.model.MetricMonitorReq;
import com.huawei.cloudsop.anlymodelservice.model.MonitorStrategy;
import com.huawei.cloudsop.anlymodelservice.model.MonitorStrategyReq;
import com.huawei.cloudsop.anlymodelservice.model.MonitorStrategyRsp;

/**
 * Metric monitoring actions run as tasks, and their results.
 */
public interface AnlyModelMetricServiceDelegate {
    String monitorMetrics(HttpContext httpContext, String actionId, MetricMonitorReq metricReq)
        throws ServiceException;

    String getTaskResult(HttpContext httpContext, Long taskId) throws ServiceException;

    MonitorStrategy getMonitorStrategy(HttpContext httpContext, String solution, String app, String measurableType)
        throws ServiceException;

    /**
     * Start takes a whole MonitorStrategyReq, while stop names the strategy by solution, app and
     * measurable type, the same key that getMonitorStrategy uses.
     */
    MonitorStrategyRsp startMonitorStrategy(HttpContext httpContext, MonitorStrategyReq strategyReq)
        throws ServiceException;

    MonitorStrategyRsp stopMonitorStrategy(HttpContext httpContext, String solution, String app, String measurableType)
        throws ServiceException;
}
