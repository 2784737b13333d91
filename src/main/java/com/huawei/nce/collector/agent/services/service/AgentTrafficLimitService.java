/*
 * Maps a single POST on the traffic-limit policy path that creates a policy from a
 * TrafficLimitPolicyParam body. The class forwards the body and request context to the injected
 * delegate and returns its TrafficLimitOperResult unchanged.
 */
package com.huawei.nce.collector.agent.services.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.AgentTrafficLimitServiceDelegate;
import com.huawei.nce.collector.agent.services.model.TrafficLimitOperResult;
import com.huawei.nce.collector.trafficlimit.TrafficLimitPolicyParam;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * agent traffic limit service.
 */
@Service("com.huawei.nce.collector.agent.services.service.AgentTrafficLimitService")
@Path("/unicollectagentservice/v3/traffic-limit/policy")
@Target("AgentTrafficLimitService")
public class AgentTrafficLimitService {
    /**
     * Injected delegate holding the policy-creation logic; it is shared across requests because
     * the service bean is a Spring singleton by default.
     */
    @Autowired
    private AgentTrafficLimitServiceDelegate delegate;

    /**
     * create traffic limit policy.
     * @param context http context.
     * @param trafficLimitPolicyParam param.
     * @return traffic limit oper result.
     * @throws ServiceException exception.
     */
    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public TrafficLimitOperResult createTrafficPolicy(HttpContext context,
                @Valid @NotNull TrafficLimitPolicyParam trafficLimitPolicyParam) throws ServiceException {
        // @Valid checks the parameter's own field constraints and @NotNull rules out a null body,
        // so the delegate receives a parameter object that meets both.
        return delegate.createTrafficPolicy(context, trafficLimitPolicyParam);
    }
}
