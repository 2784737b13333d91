/*
 * Declares telemetry monitor instance operations, most of them keyed by a resTypeId string:
 * inventory lookup, the periods and indicators of a type, instance operations, templates, task
 * progress and monitored-flag lookup. Every method takes the caller's HttpContext and may throw
 * ServiceException.
 */
package com.huawei.cloudsop.performancemonitorservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.model.IndicatorInfo;
import com.huawei.cloudsop.performancemonitorservice.model.OperInstanceParam;
import com.huawei.cloudsop.performancemonitorservice.model.QueryResConditionParam;
import java.util.List;
import java.util.Map;

/**
 * The performancemonitorservice REST service's delegate: the operations behind its resource, implemented by TelemetryInstanceDelegateImpl.
 */
public interface TelemetryInstanceDelegate {
    String getInventoryResource(HttpContext context, String resTypeId, QueryResConditionParam queryParam) throws ServiceException;

    List<Long> getPeriods(HttpContext context, String resTypeId) throws ServiceException;

    /**
     * period is a String here although getPeriods returns Long values, so callers convert, for
     * example 300L to "300".
     */
    List<IndicatorInfo> getIndicators(HttpContext context, String resTypeId, String period, String neUuid, String resId) throws ServiceException;

    String operateMonitorInstance(HttpContext context, String resTypeId, OperInstanceParam operInstanceParam) throws ServiceException;

    String getResTypeTemplate(HttpContext context, String resTypeId) throws ServiceException;

    String getProgressByTaskId(HttpContext context, String taskId) throws ServiceException;

    /**
     * The return type is a boxed Boolean, so an implementation may return null as well as true or
     * false.
     */
    Boolean querySBUpdateTimer(HttpContext context) throws ServiceException;

    /**
     * Many resource instance ids are looked up in one call; the ids go in as Long, while the
     * returned map has String keys and values.
     */
    Map<String, String> getIsMonitoreds(HttpContext context, List<Long> resInsIds) throws ServiceException;
}
