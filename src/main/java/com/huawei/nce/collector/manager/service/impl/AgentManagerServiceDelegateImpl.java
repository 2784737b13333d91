/*
 * Serves the manager's agent REST operations on top of AgentRegistry, which stores the agents and
 * works out each one's state from its last heartbeat whenever it is read. Registering writes an
 * ONLINE record stamped with the current time. A heartbeat restamps an existing record: it keeps
 * FAULT when the agent reports FAULT and sets ONLINE otherwise. The list calls read the computed
 * states back. The status check counts ONLINE agents and, when there are none, raises the
 * no-available-agent alarm and returns its report in the error message.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.common.alarm.UnicollectAlarmEnum;
import com.huawei.nce.collector.common.util.UniCollectAlarmUtil;
import com.huawei.nce.collector.manager.service.delegate.AgentManagerServiceDelegate;
import com.huawei.nce.collector.manager.service.model.AgentHeartbeat;
import com.huawei.nce.collector.manager.service.model.AgentHeartbeatResponse;
import com.huawei.nce.collector.manager.service.model.AgentInfo;
import com.huawei.nce.collector.manager.service.model.AgentRegisterParams;
import com.huawei.nce.collector.manager.service.model.AgentsList;
import com.huawei.nce.collector.manager.service.model.MgrAgentListResponse;
import com.huawei.nce.collector.manager.service.model.MgrAgentResponse;
import com.huawei.nce.collector.manager.service.model.Pager;
import com.huawei.nce.collector.manager.service.model.RestResponse;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The collector agents: they register and send heartbeats; the manager lists them with their state
 * and, when it checks them and finds none online, raises the collector's "no collection agent is
 * available" alarm.
 */
@Component
public class AgentManagerServiceDelegateImpl implements AgentManagerServiceDelegate {
    /**
     * Error code of each successful answer here. listAgentsByType returns an AgentsList and sets
     * no error code.
     */
    private static final String SUCCESS = "unicollectmgr.agent.success";

    @Autowired
    private AgentRegistry registry;

    @Override
    public RestResponse checkAgentStatus(HttpContext context) throws ServiceException {
        List<AgentInfo> agents = registry.agents();
        // States come from registry.agents(), so an agent whose heartbeat is too old already reads
        // OFFLINE here. FAULT agents are not counted as online.
        long online = agents.stream().filter(a -> AgentRegistry.ONLINE.equals(a.getStatus())).count();
        RestResponse response = new RestResponse();
        // Also true when no agent is registered at all; the alarm text then reads "0 agents
        // registered, none online".
        if (online == 0) {
            String report = UniCollectAlarmUtil.getInstance().alarm(UnicollectAlarmEnum.NO_AVAILABLE_AGENT_ALARM,
                agents.size() + " agents registered, none online", "unicollect", "UniCollectManagerService");
            response.setErrorCode("unicollectmgr.agent.noAvailable");
            response.setErrorMsg("no agent online; alarm report: " + report);
            return response;
        }
        response.setErrorCode(SUCCESS);
        response.setErrorMsg(online + " of " + agents.size() + " agents online");
        return response;
    }

    @Override
    public MgrAgentResponse registerAgent(HttpContext context, AgentRegisterParams params) throws ServiceException {
        MgrAgentResponse response = new MgrAgentResponse();
        // Only the agent id is required. Type, address, port and group may be null and are stored
        // as given.
        if (params == null || StringUtils.isBlank(params.getAgentId())) {
            response.setErrorCode("unicollectmgr.agent.paramsWrong");
            response.setErrorMsg("no agent id");
            return response;
        }
        AgentInfo agent = new AgentInfo();
        agent.setAgentId(params.getAgentId());
        agent.setAgentType(params.getAgentType());
        agent.setAgentIp(params.getAgentIp());
        agent.setAgentPort(params.getAgentPort());
        agent.setGroupId(params.getGroupId());
        agent.setStatus(AgentRegistry.ONLINE);
        // Registration counts as the first heartbeat, so the agent reads ONLINE until three
        // heartbeat periods pass without another beat.
        agent.setLastHeartbeatTime(System.currentTimeMillis());
        registry.saveAgent(agent);
        response.setStatus(Boolean.TRUE);
        response.setAgentId(agent.getAgentId());
        response.setErrorCode(SUCCESS);
        response.setErrorMsg("Successful.");
        return response;
    }

    @Override
    public AgentHeartbeatResponse refreshAgent(HttpContext context, AgentHeartbeat heartbeat) throws ServiceException {
        AgentHeartbeatResponse response = new AgentHeartbeatResponse();
        // An unknown id is answered with needRegister, which asks the agent to register again;
        // nothing is stored for it.
        AgentInfo agent = registry.getAgent(heartbeat.getAgentId());
        if (agent == null) {
            response.setNeedRegister(Boolean.TRUE);
            response.setErrorCode("unicollectmgr.agent.notRegistered");
            response.setErrorMsg("agent " + heartbeat.getAgentId() + " is not registered");
            return response;
        }
        agent.setLastHeartbeatTime(System.currentTimeMillis());
        // Any reported status other than FAULT, including null, sets ONLINE. A stored FAULT is
        // left alone by the registry's state check, so it stays until a later heartbeat reports
        // something else.
        agent.setStatus(AgentRegistry.FAULT.equals(heartbeat.getStatus()) ? AgentRegistry.FAULT : AgentRegistry.ONLINE);
        // A blank group in the heartbeat keeps the group stored before.
        if (StringUtils.isNotBlank(heartbeat.getGroupId())) {
            agent.setGroupId(heartbeat.getGroupId());
        }
        registry.saveAgent(agent);
        response.setErrorCode(SUCCESS);
        response.setErrorMsg("Successful.");
        return response;
    }

    @Override
    public MgrAgentListResponse listAgents(HttpContext context, Pager pager) throws ServiceException {
        List<AgentInfo> agents = registry.agents();
        // A missing or non-positive index or size falls back to page 1 and 20 agents per page.
        int pageIndex = pager.getPageIndex() == null || pager.getPageIndex() < 1 ? 1 : pager.getPageIndex();
        int pageSize = pager.getPageSize() == null || pager.getPageSize() < 1 ? 20 : pager.getPageSize();
        // Clamping both ends to the list size makes a page past the end empty instead of throwing.
        // Example with 45 agents and size 20: index 3 gives 40..45, which is 5 agents; index 4
        // gives min(60, 45) = 45 for both ends, an empty page.
        int from = Math.min((pageIndex - 1) * pageSize, agents.size());
        MgrAgentListResponse response = new MgrAgentListResponse();
        // subList is a view of the list that agents() built for this call alone.
        response.setAgents(agents.subList(from, Math.min(from + pageSize, agents.size())));
        Pager page = new Pager();
        page.setPageIndex(pageIndex);
        page.setPageSize(pageSize);
        page.setTotal(agents.size());
        response.setPager(page);
        response.setErrorCode(SUCCESS);
        return response;
    }

    @Override
    public AgentsList listAgentsByType(HttpContext context, String agentType) throws ServiceException {
        AgentsList list = new AgentsList();
        list.setAgentType(agentType);
        // Case-insensitive match on the type. Agents without a type never match, and agentType
        // itself must not be null.
        list.setAgents(registry.agents().stream().filter(a -> agentType.equalsIgnoreCase(a.getAgentType()))
            .collect(Collectors.toList()));
        return list;
    }
}
