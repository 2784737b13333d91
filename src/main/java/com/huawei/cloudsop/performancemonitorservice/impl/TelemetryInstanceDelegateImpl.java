/*
 * Telemetry instance endpoints registered under an explicit bean name. Inventory lookups and
 * monitored-state queries go to the inventory service. Period, indicator, instance-operation,
 * template and task-progress calls go to the instance service. No method reads the HttpContext,
 * and ServiceExceptions from either service pass through unchanged. The update-timer query is the
 * only method answered locally.
 */
package com.huawei.cloudsop.performancemonitorservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.TelemetryInstanceDelegate;
import com.huawei.cloudsop.performancemonitorservice.model.IndicatorInfo;
import com.huawei.cloudsop.performancemonitorservice.model.OperInstanceParam;
import com.huawei.cloudsop.performancemonitorservice.model.QueryResConditionParam;
import com.misara.srv.monitorinstance.telemetry.ITelemetryInstanceService;
import com.misara.srv.monitorinstance.telemetry.ITelemetryInventoryService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Explicit bean name, so any lookup or injection by name must use this string rather than the
 * default derived from the class name.
 */
@Component("serviceTelemetryInstanceDelegateImpl")
public class TelemetryInstanceDelegateImpl implements TelemetryInstanceDelegate {

    private static final Logger LOGGER = LoggerFactory.getLogger(TelemetryInstanceDelegateImpl.class);
    @Autowired
    private ITelemetryInstanceService telemetryInstanceService;

    @Autowired
    private ITelemetryInventoryService telemetryInventoryService;

    @Override
    public String getInventoryResource(HttpContext context, String resTypeId, QueryResConditionParam queryParam)
            throws ServiceException {

        return telemetryInventoryService.getTelemetryRes(resTypeId, queryParam);
    }

    @Override
    public List<Long> getPeriods(HttpContext context, String resTypeId) throws ServiceException {
        return telemetryInstanceService.getPeriods(resTypeId);
    }

    @Override
    public List<IndicatorInfo> getIndicators(HttpContext context, String resTypeId, String period, String neUuid,
            String resId) throws ServiceException {
        // All four identifiers, including period, are forwarded as strings without parsing or
        // validation.
        return telemetryInstanceService.getIndicators(resTypeId, period, neUuid, resId);
    }

    @Override
    public String operateMonitorInstance(HttpContext context, String resTypeId, OperInstanceParam operInstanceParam)
            throws ServiceException {
        // The operation parameter is unpacked into action, resource list and indicator list. A
        // null operInstanceParam throws NullPointerException before the service is called.
        return telemetryInstanceService
                .operateMonitorInstance(resTypeId, operInstanceParam.getAction(), operInstanceParam.getResourceList(),
                        operInstanceParam.getIndicatorList());
    }

    @Override
    public String getResTypeTemplate(HttpContext context, String resTypeId) throws ServiceException {
        return telemetryInstanceService.getResTypeTemplate(resTypeId);
    }

    @Override
    public String getProgressByTaskId(HttpContext context, String taskId) throws ServiceException {
        return telemetryInstanceService.getProgressByTaskId(taskId);
    }

    @Override
    public Boolean querySBUpdateTimer(HttpContext context) throws ServiceException {
        // No service is consulted: the method logs a warning and returns true on every call.
        LOGGER.warn("Now not support the update instance, thus return!");
        return true;
    }

    @Override
    public Map<String, String> getIsMonitoreds(HttpContext context, List<Long> resInsIds) throws ServiceException {
        return telemetryInventoryService.getIsMonitoreds(resInsIds);
    }
}
