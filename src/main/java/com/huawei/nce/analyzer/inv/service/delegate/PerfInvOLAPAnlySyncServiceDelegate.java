/*
 * Contract for pushing inventory for the integer list given as resspectypelist. Nothing is
 * returned, so failure surfaces only as ServiceException.
 */
package com.huawei.nce.analyzer.inv.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

import java.util.List;

public interface PerfInvOLAPAnlySyncServiceDelegate {

    public void pushInv(HttpContext httpContext, List<Integer> resspectypelist) throws ServiceException;
	
}
