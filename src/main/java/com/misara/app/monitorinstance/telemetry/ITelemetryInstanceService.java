/*
 * Declares the telemetry monitor-instance operations: posting create, start, stop or delete
 * actions, querying inventory, periods, templates and indicators for a resource type, and polling
 * a task's progress. Every method except the progress query takes the resource type plus the
 * caller's terminal and user.
 */
package com.misara.app.monitorinstance.telemetry;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.performancemonitorwebsite.model.IndicatorInfo;
import com.huawei.cloudsop.performancemonitorwebsite.model.OperInstanceParam;
import com.huawei.cloudsop.performancemonitorwebsite.model.QueryResConditionParam;

import java.util.List;

/**
 * <telemetry instance interface>
 */
public interface ITelemetryInstanceService {
    /**
     * operate telemetry instance.
     */
    String operateMonitorInstance(String resTypeId, OperInstanceParam operInstanceParam,
        String terminal, String user) throws ServiceException;

    String getInventoryResource(String resTypeId, QueryResConditionParam paramInfo, String terminal, String user)
        throws ServiceException;

    List<Long> getPeriods(String resTypeId, String terminal, String user) throws ServiceException;

    String getResTypeTemplate(String resTypeId, String terminal, String user) throws ServiceException;

    List<IndicatorInfo> getIndicators(
        String resTypeId, String period, String neUuid, String resId, String terminal, String user)
        throws ServiceException;

    /**
     * Takes only a task id, so callers pass no user, terminal or resource type for this query.
     */
    String getProgressByTaskId(String taskId) throws ServiceException;
}
