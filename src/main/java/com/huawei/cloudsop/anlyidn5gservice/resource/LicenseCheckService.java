/*
 * Answers GET on the licence path by returning the delegate's Integer unchanged as the JSON body.
 * It takes no input besides the request context.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.LicenseCheckServiceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Licence status of the service: 2 senior package, 1 basic package, 0 none.
 */
@Service
@Path("/rest/anlyidn5gservice/v1/license")
@Target("LicenseCheckService")
public class LicenseCheckService {
    /**
     * Injected by Spring. No other state is held, so every check goes straight to the delegate,
     * and any ServiceException it throws passes through uncaught.
     */
    @Autowired
    private LicenseCheckServiceDelegate delegate;

    @GET
    @Produces("application/json")
    public Integer licenseCheck(HttpContext httpContext) throws ServiceException {
        return delegate.licenseCheck(httpContext);
    }
}
