/*
 * Declares one strategy lookup selected by solution, app and measurable type strings, answered
 * with MonitoringStrategyResponse or a ServiceException.
 */
package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.model.MonitoringStrategyResponse;

/**
 * The automatic monitoring strategy.
 */
public interface MonitoringStrategyDelegate {
    MonitoringStrategyResponse getMonitoringStrategy(HttpContext context, String solution, String app, String measurableType) throws ServiceException;
}
