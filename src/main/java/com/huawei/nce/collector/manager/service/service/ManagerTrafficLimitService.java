/*
 * Accepts creation of traffic-limit policies by POST on
 * /unicollectmanagerservice/v3/traffic-limit/policy, the class path itself, and forwards the input
 * to the injected delegate. The class adds routing, JSON content types and validation declarations
 * only.
 */
package com.huawei.nce.collector.manager.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.ManagerTrafficLimitServiceDelegate;
import com.huawei.nce.collector.manager.service.model.TrafficLimitOperResult;
import com.huawei.nce.collector.manager.service.model.TrafficLimitPolicyInput;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * ManagerTrafficLimitService
 */
@Service("com.huawei.nce.collector.manager.service.service.ManagerTrafficLimitService")
@Path("/unicollectmanagerservice/v3/traffic-limit/policy")
@Target("ManagerTrafficLimitService")
public class ManagerTrafficLimitService {

    @Autowired
    private ManagerTrafficLimitServiceDelegate delegate;

    /**
     * 创建流量限速策略接口
     *
     * @param httpContext httpContext
     * @param trafficLimitPolicy trafficLimitPolicy
     * @return com.huawei.nce.collector.manager.service.model.TrafficLimitOperResult
     * @throws ServiceException ServiceException
     */
    @POST
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public TrafficLimitOperResult createTrafficPolicy(HttpContext httpContext,
        @Valid @NotNull TrafficLimitPolicyInput trafficLimitPolicy) throws ServiceException {
        // The policy argument has no query or path binding and must be non-null. Through @Valid,
        // its own nested constraints are checked too. The delegate's TrafficLimitOperResult is
        // returned unchanged.
        return delegate.createTrafficPolicy(httpContext, trafficLimitPolicy);
    }

}
