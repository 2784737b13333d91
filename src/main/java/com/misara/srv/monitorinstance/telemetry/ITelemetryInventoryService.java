/*
 * Declares inventory queries for telemetry: fetching resources of a type by condition, querying
 * inventory records under an NE by instance IDs, deriving key values for a resource type, and
 * reading monitored flags by instance ID.
 */
package com.misara.srv.monitorinstance.telemetry;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.performancemonitorservice.model.QueryResConditionParam;

import java.util.List;
import java.util.Map;

public interface ITelemetryInventoryService {

	public String getTelemetryRes(String resType, QueryResConditionParam param) throws ServiceException;
	
	public List<Map<String, Object>> queryInvByNeId(String neId, List<String> instanceIds, Map<String, Object> properties, List<String> fields) throws ServiceException;
	
	public Map<String, String> getResourceKeyValues(String resTypeName, Map<String, Object> properties);
	
	public Map<String, String> getIsMonitoreds(List<Long> instanceIds);
}
