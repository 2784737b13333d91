/*
 * Answers GET requests on /uniconnectorhwtransservice/v1/healthcheck by handing the request
 * context to the injected health delegate. The method returns no body, so the outcome shows only
 * as a normal return or as a ServiceException thrown by the delegate.
 */
package com.huawei.nce.uniconnectorhwtransservice.collector.services.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.delegate.HwtransServiceHealthDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.uniconnectorhwtransservice.collector.services.service.HwtransServiceHealth")
@Path("/uniconnectorhwtransservice/v1" + "/healthcheck")
@Target("HwtransServiceHealth")
public class HwtransServiceHealth{

    @Autowired
    private HwtransServiceHealthDelegate delegate;

    @GET
    public void healthCheck(HttpContext context) throws ServiceException {
        delegate.healthCheck(context);
    }
}
