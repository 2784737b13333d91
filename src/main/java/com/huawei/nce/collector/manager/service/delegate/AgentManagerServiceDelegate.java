package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.model.AgentHeartbeat;
import com.huawei.nce.collector.manager.service.model.AgentHeartbeatResponse;
import com.huawei.nce.collector.manager.service.model.AgentRegisterParams;
import com.huawei.nce.collector.manager.service.model.AgentsList;
import com.huawei.nce.collector.manager.service.model.MgrAgentListResponse;
import com.huawei.nce.collector.manager.service.model.MgrAgentResponse;
import com.huawei.nce.collector.manager.service.model.Pager;
import com.huawei.nce.collector.manager.service.model.RestResponse;

/**
 * Agent Manager task interface
 */
public interface AgentManagerServiceDelegate {

    /**
     * /v3/nce-inventory-collector-manager-service/agent-mgr/action/checkAgentStatus
     *
     * @param context context
     * @return result
     * @throws ServiceException exception
     */
    RestResponse checkAgentStatus(HttpContext context) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/agent-mgr/agent
     *
     * @param context         context
     * @param agentRegParams agentRegParams
     * @return result
     * @throws ServiceException exception
     */
    MgrAgentResponse registerAgent(HttpContext context, AgentRegisterParams agentRegParams)
            throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/agent-mgr/agent/action/refresh
     *
     * @param context           context
     * @param agentHeartbeatInfo agentHeartbeatInfo
     * @return result
     * @throws ServiceException exception
     */
    AgentHeartbeatResponse refreshAgent(HttpContext context, AgentHeartbeat agentHeartbeatInfo)
            throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/agent-mgr/agents
     *
     * @param context        context
     * @param pager param
     * @return result
     * @throws ServiceException exception
     */
    MgrAgentListResponse listAgents(HttpContext context, Pager pager) throws ServiceException;

    /**
     * nce-inventory-collector-manager-service/agent-mgr/agents-by-type
     *
     * @param context    context
     * @param agentType agentType
     * @return result
     * @throws ServiceException exception
     */
    AgentsList listAgentsByType(HttpContext context, String agentType) throws ServiceException;
}
