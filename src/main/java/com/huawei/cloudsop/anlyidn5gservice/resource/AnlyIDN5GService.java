/*
 * Answers GET on the service's base path by returning the delegate's String unchanged as the
 * response body. It takes no parameters besides the request context.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.AnlyIDN5GServiceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The service itself.
 */
@Service
@Path("/rest/anlyidn5gservice/v1")
@Target("AnlyIDN5GService")
public class AnlyIDN5GService {
    /**
     * Injected by Spring. The injection is required by default, so the context fails to start when
     * no matching delegate bean exists.
     */
    @Autowired
    private AnlyIDN5GServiceDelegate delegate;

    @GET
    @Produces("application/json")
    public String getServiceInfo(HttpContext httpContext) throws ServiceException {
        return delegate.getServiceInfo(httpContext);
    }
}
