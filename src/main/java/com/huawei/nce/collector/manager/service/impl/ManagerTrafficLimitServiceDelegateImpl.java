/*
 * Checks the policy's discard time, then posts the whole policy to each online agent in the
 * policy's group, or to all online agents when the group is null, and counts the answers. The
 * result reports success only when at least one agent applied the policy and none failed, and it
 * lists the agents that failed.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.ManagerTrafficLimitServiceDelegate;
import com.huawei.nce.collector.manager.service.model.AgentInfo;
import com.huawei.nce.collector.manager.service.model.TrafficLimitOperResult;
import com.huawei.nce.collector.manager.service.model.TrafficLimitPolicyInput;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * A traffic limit policy for the collection: handed to every online agent (of the policy's group
 * when it names one), each of which drops its pipeline's received packets for the policy's time.
 */
@Component
public class ManagerTrafficLimitServiceDelegateImpl implements ManagerTrafficLimitServiceDelegate {
    @Autowired
    private AgentRegistry registry;

    @Override
    public TrafficLimitOperResult createTrafficPolicy(HttpContext context, TrafficLimitPolicyInput policy)
        throws ServiceException {
        TrafficLimitOperResult result = new TrafficLimitOperResult();
        // A null or non-positive time is rejected before any agent is contacted. No status is set
        // on this path.
        if (policy.getDiscardPacketTime() == null || policy.getDiscardPacketTime() <= 0) {
            result.setErrorCode("unicollectmgr.trafficLimit.paramsWrong");
            result.setErrorMsg("discardPacketTime must be a positive number of milliseconds");
            return result;
        }
        int applied = 0;
        for (AgentInfo agent : registry.onlineServices()) {
            if (policy.getGroupId() != null && !policy.getGroupId().equals(agent.getGroupId())) {
                continue;
            }
            // Every matching agent receives the same payload.
            JsonNode answer = AgentClient.call("post", "/unicollectagentservice/v3/traffic-limit/policy", null, policy);
            // An agent counts as applied only when its answer has a "status" field that is true. A
            // missing answer or field counts as failed, and the agent's id is recorded.
            if (answer != null && answer.path("status").asBoolean(false)) {
                applied++;
            } else {
                result.getFailedAgentIds().add(agent.getAgentId());
            }
        }
        // For example, three matching agents with two applied and one failed give false. With no
        // matching agents the status is false and the message reads "0 agents apply the policy".
        result.setStatus(applied > 0 && result.getFailedAgentIds().isEmpty());
        result.setErrorCode(result.getStatus() ? "unicollectmgr.trafficLimit.success"
            : "unicollectmgr.trafficLimit.failed");
        result.setErrorMsg(applied + " agents apply the policy");
        return result;
    }
}
