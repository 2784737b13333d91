package com.misara.app.monitorinstance.importing;

import com.huawei.bsp.exception.OSSException;
import com.misara.cbb.common.model.MonitorResRequest;

/**
 * Called by the REST resource after it has checked the event ID and read the user and address from
 * the request.
 */
public interface IMonitorResImportService
{

	/**
	 * 
	 * Create instance resource.
	 *
	 * @param request Monitor resource request
	 * @param eventID Event ID
	 * @param userID User ID
	 * @param ipAddress Ip address
	 * @exception OSSException
	 */
	void createInstances(MonitorResRequest request, String eventID, String userID, String ipAddress) throws OSSException;
}
