/*
 * Declares the telemetry monitoring operations: polling a task's progress by ID, applying an
 * action and event to resources with their indicators, and looking up periods, resource-type
 * templates and filtered indicator lists.
 */
package com.misara.srv.monitorinstance.telemetry;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.performancemonitorservice.model.IndicatorInfo;
import com.huawei.cloudsop.performancemonitorservice.model.Resource;

import java.util.List;

public interface ITelemetryInstanceService {
    
	String getProgressByTaskId(String taskId) throws ServiceException;

    String operateMonitorInstance(String actionType, String eventType, List<Resource> resources, List<IndicatorInfo> indicatorInfoList) throws ServiceException;
    
    List<Long> getPeriods(String actionType);
	
	String getResTypeTemplate(String resType);
	
	List<IndicatorInfo> getIndicators(String fields, String classify, String name, String state);
}
