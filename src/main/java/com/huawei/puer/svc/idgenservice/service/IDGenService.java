/*
 * Answers GET on the service info path with the string from the injected IDGenServiceDelegate,
 * passing on only the HTTP context.
 */
package com.huawei.puer.svc.idgenservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.svc.idgenservice.delegate.IDGenServiceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service information under /rest/utrafficinvidgenservice/v1/serviceinfo, forwarded to the
 * delegate.
 */
@Service("com.huawei.puer.svc.idgenservice.service.IDGenService")
@Path("/rest/utrafficinvidgenservice/v1/serviceinfo")
@Target("IDGenService")
public class IDGenService {
    /**
     * Injected by Spring through field injection; the class never checks it for null.
     */
    @Autowired
    private IDGenServiceDelegate delegate;

    @GET
    @Produces("application/json")
    public String getServiceInfo(HttpContext ctx) throws ServiceException {
        // Nothing is read from the request, so the result depends on the delegate alone.
        return delegate.getServiceInfo(ctx);
    }
}
