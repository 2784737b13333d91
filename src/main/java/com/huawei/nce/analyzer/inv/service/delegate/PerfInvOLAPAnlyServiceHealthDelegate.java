/*
 * Contract for a health probe: the single void call signals trouble only by throwing
 * ServiceException.
 */
package com.huawei.nce.analyzer.inv.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

public interface PerfInvOLAPAnlyServiceHealthDelegate {

    public void healthCheck(HttpContext httpContext) throws ServiceException;
	
}
