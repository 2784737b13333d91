/*
 * Reads and updates a topology net context, held as a map from string to string, under
 * "svc/l2linkdscv/v2/configs/netcontext". Both operations are passed to ITopoNetContextService
 * without any checks of their own.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.ITopoNetContextService;
import com.puer.framework.base.service.IResource;

import java.util.Map;

public class TopoNetContextResource extends IResource<ITopoNetContextService>
{
    private static final String RES_URI = "svc/l2linkdscv/v2/configs/netcontext";

    public String getResUri()
    {
        return RES_URI;
    }

    public Map<String, String> getTopoNetContext() throws ServiceException
    {
        return service.getTopoNetContext();
    }

    public void setTopoNetContext(Map<String, String> parent, HttpContext httpcontext) throws ServiceException
    {
        // The incoming map is handed to updateTopoNetContext unchanged, and no response status is
        // set.
        service.updateTopoNetContext(parent);
    }
}
