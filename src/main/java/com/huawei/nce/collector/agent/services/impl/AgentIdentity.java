/*
 * Each identity value is worked out afresh on every call, with nothing cached. A setting read
 * through SystemUtil comes first; for id and group the pipeline configuration from FlumeConfUtil
 * comes next, then a fixed fallback. A blank value at one level counts as absent, so
 * whitespace-only settings fall through to the next level.
 */
package com.huawei.nce.collector.agent.services.impl;

import com.huawei.bsp.deploy.util.SystemUtil;
import com.huawei.bsp.roa.web.RestServer;
import com.huawei.nce.collector.utils.FlumeConfUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * Who this agent is to the collector manager: its id (setting nce.collector.agent.id, else the
 * pipeline's agentId, else agent-&lt;host name&gt;), group (nce.collector.agent.group, default
 * "default"), type (nce.collector.agent.type, default "COLLECTOR") and the address of its REST
 * host (nce.rest.host / nce.rest.port).
 */
@Component
public class AgentIdentity {
    public String getAgentId() {
        String configured = SystemUtil.getSetting("nce.collector.agent.id", "NCE_COLLECTOR_AGENT_ID", null);
        // isNotBlank treats null, empty and whitespace-only alike, so any of them falls through to
        // the pipeline's id.
        if (StringUtils.isNotBlank(configured)) {
            return configured;
        }
        String pipelineAgent = FlumeConfUtil.getInstance().getAgentId();
        if (StringUtils.isNotBlank(pipelineAgent)) {
            return pipelineAgent;
        }
        try {
            // Example: on a host named node1 the id is agent-node1; if the local host name cannot
            // be resolved it is agent-localhost.
            return "agent-" + InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            return "agent-localhost";
        }
    }

    public String getGroupId() {
        String configured = SystemUtil.getSetting("nce.collector.agent.group", "NCE_COLLECTOR_AGENT_GROUP", null);
        if (StringUtils.isNotBlank(configured)) {
            return configured;
        }
        String pipelineGroup = FlumeConfUtil.getInstance().getAgentGroupId();
        // The group falls back to the fixed "default", not to a host-based value.
        return StringUtils.isNotBlank(pipelineGroup) ? pipelineGroup : "default";
    }

    public String getAgentType() {
        // No blank check here: whatever SystemUtil returns, with "COLLECTOR" as its default, is
        // passed on as is.
        return SystemUtil.getSetting("nce.collector.agent.type", "NCE_COLLECTOR_AGENT_TYPE", "COLLECTOR");
    }

    /**
     * IP and port come from RestServer's settings, so the reported address is that of the REST
     * host, not one looked up here.
     */
    public String getIp() {
        return RestServer.hostSetting();
    }

    public int getPort() {
        return RestServer.portSetting();
    }
}
