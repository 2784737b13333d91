/*
 * One POST endpoint at the class path /performancemonitorwebsite/v1/pon/indicators passes the raw
 * body text to an injected delegate. It returns the delegate's list of PonIndicator objects.
 */
package com.huawei.cloudsop.performancemonitorwebsite.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.delegate.PonIndicatorsResourceWebDelegate;
import com.huawei.cloudsop.performancemonitorwebsite.model.PonIndicator;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Indicators of a PON resource type for the web client.
 */
@Service
@Path("/performancemonitorwebsite/v1/pon/indicators")
@Target("PonIndicatorsResourceWeb")
public class PonIndicatorsResourceWeb {
    /**
     * Injected by Spring; null outside the Spring context.
     */
    @Autowired
    private PonIndicatorsResourceWebDelegate delegate;

    @POST
    @Path("")
    @Consumes("application/json")
    @Produces("application/json")
    public List<PonIndicator> getIndicatorsByType(HttpContext context, String indicatorJson) throws ServiceException {
        return delegate.getIndicatorsByType(context, indicatorJson);
    }
}
