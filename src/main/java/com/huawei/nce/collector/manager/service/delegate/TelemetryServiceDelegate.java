/*
 * Declares the telemetry subscription operations: one adds a subscription for a task name from a
 * TelemetrySubscriptionParam, the other takes a task-name prefix and a
 * TelemetryUnSubscriptionParam; both carry the caller's HttpContext, return an OperResult and may
 * throw ServiceException.
 */
package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.model.OperResult;
import com.huawei.nce.collector.manager.service.model.TelemetrySubscriptionParam;
import com.huawei.nce.collector.manager.service.model.TelemetryUnSubscriptionParam;

public interface TelemetryServiceDelegate {

    OperResult addSubscription(HttpContext httpContext, String taskName,
            TelemetrySubscriptionParam telemetrySubscriptionParam)
            throws ServiceException;

    OperResult unSubscription(HttpContext httpContext, String taskNamePrefix,
            TelemetryUnSubscriptionParam telemetryUnSubscriptionParam)
            throws ServiceException;
}
