/*
 * Answers a single GET on /networkdataingestionservice/v1/system/domain by passing the HttpContext
 * to the injected delegate and returning its list of domain strings as JSON.
 */
package com.huawei.nce.tools.networkdataingestionservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.delegate.SystemServiceDelegate;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path(value = "/networkdataingestionservice/v1/system/domain")
@Target(value = "SystemService")
public class SystemService {

    @Autowired
    private SystemServiceDelegate delegate;

    /**
     * Query system domain.
     *
     */
    @GET
    @Produces({"application/json"})
    @Consumes({"application/json"})
    public List<String> querySystemDomain(HttpContext httpContext)
        throws ServiceException {
        // No method-level path is declared, so this handler is bound to the class path itself, and
        // no request body or query value is read.
        return delegate.querySystemDomain(httpContext);
    }
}
