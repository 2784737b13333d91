/*
 * Answers a bare GET on /unicollectdataservice/v1/healthcheck by handing the request context to
 * the injected delegate. The method returns nothing, so the outcome a caller sees depends on
 * whether the delegate throws ServiceException.
 */
package com.huawei.nce.unicollectdataservice.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectdataservice.service.delegate.DataServiceHealthDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.unicollectdataservice.service.service.DataServiceHealth")
@Path("/unicollectdataservice/v1/healthcheck")
@Target("DataServiceHealth")
public class DataServiceHealth {
    @Autowired
    private DataServiceHealthDelegate delegate;

    @GET
    public void healthCheck(HttpContext context) throws ServiceException {
        delegate.healthCheck(context);
    }

}
