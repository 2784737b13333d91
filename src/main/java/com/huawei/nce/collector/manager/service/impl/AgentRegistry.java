package com.huawei.nce.collector.manager.service.impl;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.bsp.deploy.util.SystemUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.collector.manager.service.model.AgentInfo;
import com.huawei.nce.collector.manager.service.model.ConnectorRegisterParams;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The collector agents and connectors registered with the manager (documents "agent" and
 * "connector"). One is online while its last heartbeat is younger than three heartbeat periods
 * (nce.collector.agent.heartbeat seconds, default 30).
 */
@Component
public class AgentRegistry {
    static final String AGENT = "agent";

    static final String CONNECTOR = "connector";

    static final String ONLINE = "ONLINE";

    static final String OFFLINE = "OFFLINE";

    static final String FAULT = "FAULT";

    private static final String LAST_HEARTBEAT = "lastHeartbeatTime";

    private static final long MILLIS_PER_SECOND = 1000L;

    private static final int MISSED_BEATS = 3;

    @Autowired
    private ManagerDao dao;

    public void saveAgent(AgentInfo agent) throws ServiceException {
        dao.putDoc(AGENT, agent.getAgentId(), agent.getGroupId(), agent);
    }

    public AgentInfo getAgent(String agentId) throws ServiceException {
        AgentInfo agent = dao.getDoc(AGENT, agentId, AgentInfo.class);
        return agent == null ? null : withState(agent);
    }

    /**
     * Every registered agent with its state as of now
     */
    public List<AgentInfo> agents() throws ServiceException {
        List<AgentInfo> agents = new ArrayList<>();
        for (AgentInfo agent : dao.listDocs(AGENT, AgentInfo.class)) {
            agents.add(withState(agent));
        }
        return agents;
    }

    /**
     * The agents that can take requests: online, of the group when one is named and it has agents
     *
     * @param groupId group, may be null
     * @return agents, empty when none is online
     */
    public List<AgentInfo> onlineAgents(String groupId) throws ServiceException {
        List<AgentInfo> online = new ArrayList<>();
        List<AgentInfo> ofGroup = new ArrayList<>();
        for (AgentInfo agent : agents()) {
            if (ONLINE.equals(agent.getStatus())) {
                online.add(agent);
                if (groupId != null && groupId.equals(agent.getGroupId())) {
                    ofGroup.add(agent);
                }
            }
        }
        return ofGroup.isEmpty() ? online : ofGroup;
    }

    /**
     * The online agents, one per REST address (agents behind the same address are one service)
     */
    public List<AgentInfo> onlineServices() throws ServiceException {
        Map<String, AgentInfo> byAddress = new LinkedHashMap<>();
        for (AgentInfo agent : onlineAgents(null)) {
            byAddress.putIfAbsent(agent.getAgentIp() + ":" + agent.getAgentPort(), agent);
        }
        return new ArrayList<>(byAddress.values());
    }

    public void saveConnector(ConnectorRegisterParams connector, long heartbeat) throws ServiceException {
        ObjectNode content = ManagerDao.MAPPER.valueToTree(connector);
        content.put(LAST_HEARTBEAT, heartbeat);
        dao.putDoc(CONNECTOR, connector.getConnectorId(), connector.getGroupId(), content);
    }

    public ConnectorRegisterParams getConnector(String connectorId) throws ServiceException {
        return dao.getDoc(CONNECTOR, connectorId, ConnectorRegisterParams.class);
    }

    public List<ConnectorRegisterParams> connectors() throws ServiceException {
        return dao.listDocs(CONNECTOR, ConnectorRegisterParams.class);
    }

    /**
     * Whether a connector's last heartbeat is recent enough
     */
    public boolean isConnectorOnline(String connectorId) throws ServiceException {
        ObjectNode connector = dao.getDoc(CONNECTOR, connectorId, ObjectNode.class);
        return connector != null && System.currentTimeMillis() - connector.path(LAST_HEARTBEAT).asLong(0L) <= timeout();
    }

    private AgentInfo withState(AgentInfo agent) {
        if (!FAULT.equals(agent.getStatus())) {
            long last = agent.getLastHeartbeatTime() == null ? 0L : agent.getLastHeartbeatTime();
            agent.setStatus(System.currentTimeMillis() - last <= timeout() ? ONLINE : OFFLINE);
        }
        return agent;
    }

    private static long timeout() {
        return MISSED_BEATS * MILLIS_PER_SECOND * Long.parseLong(SystemUtil.getSetting("nce.collector.agent.heartbeat",
            "NCE_COLLECTOR_AGENT_HEARTBEAT", "30"));
    }
}
