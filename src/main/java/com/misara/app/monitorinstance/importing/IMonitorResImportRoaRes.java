package com.misara.app.monitorinstance.importing;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.misara.cbb.common.model.MonitorResRequest;

/**
 * 
 * REST resource for importing monitor resources.
 *
 */

public interface IMonitorResImportRoaRes
{

	/**
	 * Asks the monitor instance service for a new event ID. The implementation throws
	 * ServiceException when no ID can be obtained.
	 */
	String getEventID() throws ServiceException;

	/**
	 * 
	 * Query event.
	 *
	 * @param eventID Event ID
	 * @param context HttpContext
	 * @return Event information
	 */
	String getEvent(String eventID, HttpContext context);

	/**
	 * 
	 * Create instance resource.
	 *
	 * @param context Http context
	 * @param request Monitor resource request
	 */
	void createInstances(HttpContext context, MonitorResRequest request) throws ServiceException;
}
