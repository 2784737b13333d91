/*
 * Contract for looking up DsrcMapping records. A numeric ID yields a list and a name yields a
 * single record; each call takes the caller's HttpContext and may throw ServiceException.
 */
package com.huawei.nce.analyzer.inv.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.inv.service.model.DsrcMapping;

import java.util.List;

public interface InvDsrcMappingServiceDelegate {

    public List<DsrcMapping> queryDsrcById(HttpContext httpContext, Long dsrcId) throws ServiceException;

    public DsrcMapping queryDsrcByName(HttpContext httpContext, String dsrcName) throws ServiceException;
    
}
