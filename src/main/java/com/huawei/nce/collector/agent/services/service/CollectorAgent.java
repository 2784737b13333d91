/*
 * Serves GET on /collectoragent/v1/alive, returning as a JSON response the string that the
 * delegate builds from the request context.
 */
package com.huawei.nce.collector.agent.services.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.CollectorAgentDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Collector agent.
 *
 */
@Service("com.huawei.nce.collector.agent.services.service.CollectorAgent")
@Path("/collectoragent/v1/alive")
@Target("CollectorAgent")
public class CollectorAgent {
    @Autowired
    private CollectorAgentDelegate delegate;

    /**
     * get service info.
     *
     * @param context http context.
     * @return result.
     * @throws ServiceException service exception.
     */
    @GET
    @Produces("application/json")
    public String getServiceInfo(HttpContext context) throws ServiceException {
        // The string is returned without parsing or wrapping, so its content must already be valid
        // JSON text for the declared media type to hold.
        return delegate.getServiceInfo(context);
    }
}
