/*
 * Fetches the agent list from the collector manager and turns each entry into an AgentInfoVO; the
 * class keeps no state of its own.
 */
package com.huawei.nce.unicollectopsmaintservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectopsmaintservice.delegate.AgentMonitorDelegate;
import com.huawei.nce.unicollectopsmaintservice.model.AgentInfoVO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * The agents the collector manager knows, with their state and last heartbeat.
 */
@Component
public class AgentMonitorDelegateImpl implements AgentMonitorDelegate {
    @Override
    public List<AgentInfoVO> getAgentList(HttpContext context) throws ServiceException {
        // ManagerClient returns null when the manager answers a blank body and throws
        // ServiceException on a non-2xx status or unreadable JSON, so callers get an empty list
        // instead of null.
        List<AgentInfoVO> agents = ManagerClient.call("get", "/v1/opsmaint/agent-list", null, null,
            ManagerClient.MAPPER.getTypeFactory().constructCollectionType(List.class, AgentInfoVO.class));
        return agents == null ? new ArrayList<>() : agents;
    }
}
