/*
 * Answers GET on the monitoring-strategy path with a strategy object from the delegate, chosen by
 * the solution, app and measurableType query parameters.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.MonitoringStrategyDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.MonitoringStrategyResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The automatic monitoring strategy.
 */
@Service
@Path("/rest/anlyidn5gservice/v1/monitoring-strategy")
@Target("MonitoringStrategy")
public class MonitoringStrategy {
    /**
     * Injected by Spring, and the only state this class holds.
     */
    @Autowired
    private MonitoringStrategyDelegate delegate;

    /**
     * All three parameters are Strings passed to the delegate in this order with no check here, so
     * a missing or empty one is handled only by the delegate.
     */
    @GET
    @Produces("application/json")
    public MonitoringStrategyResponse getMonitoringStrategy(HttpContext httpContext, @QueryParam("solution") String solution,
        @QueryParam("app") String app, @QueryParam("measurableType") String measurableType) throws ServiceException {
        return delegate.getMonitoringStrategy(httpContext, solution, app, measurableType);
    }
}
