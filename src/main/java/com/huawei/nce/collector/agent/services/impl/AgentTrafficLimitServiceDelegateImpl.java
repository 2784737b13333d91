/*
 * Validates a traffic limit policy and hands it to the pipeline as a traffic limit policy message.
 * It then answers with the discard deadline that the traffic limit configuration holds afterwards.
 */
package com.huawei.nce.collector.agent.services.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.AgentTrafficLimitServiceDelegate;
import com.huawei.nce.collector.agent.services.model.TrafficLimitOperResult;
import com.huawei.nce.collector.flume.utils.TrafficLimitHelper;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.trafficlimit.TrafficLimitConf;
import com.huawei.nce.collector.trafficlimit.TrafficLimitPolicyParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Traffic limit policy of the agent's pipeline: the pipeline drops received packets for the
 * policy's time (milliseconds) from now; a policy without a positive time is refused.
 */
@Component
public class AgentTrafficLimitServiceDelegateImpl implements AgentTrafficLimitServiceDelegate {
    @Autowired
    private AgentPipeline pipeline;

    @Override
    public TrafficLimitOperResult createTrafficPolicy(HttpContext context, TrafficLimitPolicyParam param)
        throws ServiceException {
        TrafficLimitOperResult result = new TrafficLimitOperResult();
        // An invalid policy is answered, not thrown: the result carries the error code, its status
        // stays unset, and nothing reaches the pipeline.
        if (param == null || param.getDiscardPacketTime() == null || param.getDiscardPacketTime() <= 0) {
            result.setErrorCode("unicollectagent.trafficLimit.paramsWrong");
            result.setErrorMsg("discardPacketTime must be a positive number of milliseconds");
            return result;
        }
        // Delivered without requiring a running receiver, so a policy is accepted even while the
        // data receiver is down.
        pipeline.deliver(TaskMessageType.TRAFFIC_LIMIT_POLICY, param, false);
        TrafficLimitConf conf = TrafficLimitHelper.getInstance().getTrafficLimitConf();
        result.setStatus(Boolean.TRUE);
        result.setErrorCode("unicollectagent.trafficLimit.success");
        result.setErrorMsg("Successful.");
        // Read back after delivery; null when no traffic limit configuration exists.
        result.setDiscardPacketDeadline(conf == null ? null : conf.getDiscardPacketDeadline());
        return result;
    }
}
