/*
 * Declares creation of a traffic-limit policy from a TrafficLimitPolicyParam, reporting the
 * outcome as a TrafficLimitOperResult or throwing ServiceException.
 */
package com.huawei.nce.collector.agent.services.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.model.TrafficLimitOperResult;
import com.huawei.nce.collector.trafficlimit.TrafficLimitPolicyParam;

public interface AgentTrafficLimitServiceDelegate {

    public TrafficLimitOperResult createTrafficPolicy(HttpContext httpContext, TrafficLimitPolicyParam param) throws ServiceException;

}
