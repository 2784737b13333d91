/*
 * Exposes POST /resdiscovery/v1/crons/scan-nes, which takes no parameters or body and returns the
 * delegate's string result. The base path begins with /resdiscovery/ rather than the
 * /resdiscoveryservice/ prefix used by the other resources, so callers must use this exact prefix.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.ScanTimerResourceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/resdiscovery/v1/crons/scan-nes")
@Target(value = "ScanTimerResource")
public class ScanTimerResource
{
    @Autowired
    private ScanTimerResourceDelegate delegate;

    @POST
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public String scanTimer(HttpContext hc) throws ServiceException
    {
        return delegate.scanTimer(hc);
    }
}
