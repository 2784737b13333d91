/*
 * Answers the agent's service-info request with one JSON object built from the injected identity,
 * pipeline and request beans and the process-wide maintenance switch.
 */
package com.huawei.nce.collector.agent.services.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.CollectorAgentDelegate;
import com.huawei.nce.collector.utils.MaintSwitchHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Whether the agent is alive: its identity, its pipeline's state, the maintenance switch and how
 * many collect requests it runs (JSON).
 */
@Component
public class CollectorAgentDelegateImpl implements CollectorAgentDelegate {
    /**
     * The three beans are queried on every call, so each answer shows their state at that moment
     * rather than a snapshot taken at startup.
     */
    @Autowired
    private AgentIdentity identity;

    @Autowired
    private AgentPipeline pipeline;

    @Autowired
    private AgentRequests requests;

    @Override
    public String getServiceInfo(HttpContext context) throws ServiceException {
        // A LinkedHashMap keeps insertion order, so the JSON keys come out in exactly the order
        // they are put below.
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("agentId", identity.getAgentId());
        info.put("groupId", identity.getGroupId());
        info.put("agentType", identity.getAgentType());
        info.put("agentIp", identity.getIp());
        info.put("agentPort", identity.getPort());
        info.put("taskId", pipeline.getTaskId());
        info.put("pipelineRunning", pipeline.isRunning());
        info.put("maintSwitch", MaintSwitchHelper.getInstance().isMaintSwitch());
        info.put("requestCount", requests.size());
        try {
            // Uses ManagerClient's shared mapper; a serialization failure reaches the caller as a
            // ServiceException instead of a partial answer.
            return ManagerClient.MAPPER.writeValueAsString(info);
        } catch (JsonProcessingException e) {
            throw new ServiceException(e);
        }
    }
}
