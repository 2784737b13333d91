/*
 * Serves the service information as a JSON GET response. The ROA annotations bind the request
 * path, and Spring supplies the delegate. The handler holds no state of its own and passes the
 * request context straight through, letting any ServiceException reach the framework.
 */
package com.huawei.puer.col.nerescollectorservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.col.nerescollectorservice.delegate.NEResCollectorServiceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service information under /rest/nerescollectorservice/v1/serviceinfo, forwarded to the delegate.
 */
@Service("com.huawei.puer.col.nerescollectorservice.service.NEResCollectorService")
@Path("/rest/nerescollectorservice/v1/serviceinfo")
@Target("NEResCollectorService")
public class NEResCollectorService {
    /**
     * Spring injects this by type, so the context will not start unless a matching delegate bean
     * exists.
     */
    @Autowired
    private NEResCollectorServiceDelegate delegate;

    @GET
    @Produces("application/json")
    public String getServiceInfo(HttpContext context) throws ServiceException {
        // The delegate's string goes out as the response body unchanged, so it must already be
        // valid JSON.
        return delegate.getServiceInfo(context);
    }
}
