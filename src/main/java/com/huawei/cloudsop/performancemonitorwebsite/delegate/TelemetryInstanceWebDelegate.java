/*
 * Declares six telemetry instance operations for the website. They match, by name and parameter
 * order, the first six endpoints of the service's TelemetryInstance but use the website's own
 * model types.
 */
package com.huawei.cloudsop.performancemonitorwebsite.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.model.IndicatorInfo;
import com.huawei.cloudsop.performancemonitorwebsite.model.OperInstanceParam;
import com.huawei.cloudsop.performancemonitorwebsite.model.QueryResConditionParam;
import java.util.List;

/**
 * The performancemonitorwebsite REST service's delegate: the operations behind its resource, implemented by TelemetryInstanceWebDelegateImpl.
 */
public interface TelemetryInstanceWebDelegate {
    /**
     * resTypeId, period, neUuid and resId are all plain Strings, and this layer parses none of
     * them.
     */
    List<IndicatorInfo> getIndicators(HttpContext context, String resTypeId, String period, String neUuid, String resId) throws ServiceException;

    /**
     * OperInstanceParam here is the website model, which holds an action, a resource list and an
     * indicator list.
     */
    String operateMonitorInstance(HttpContext context, String resTypeId, OperInstanceParam operInstanceParam) throws ServiceException;

    List<Long> getPeriods(HttpContext context, String resTypeId) throws ServiceException;

    String getResTypeTemplate(HttpContext context, String resTypeId) throws ServiceException;

    String getInventoryResource(HttpContext context, String resTypeId, QueryResConditionParam paramInfo) throws ServiceException;

    /**
     * The progress for taskId is returned as a String.
     */
    String getProgressByTaskId(HttpContext context, String taskId) throws ServiceException;
}
