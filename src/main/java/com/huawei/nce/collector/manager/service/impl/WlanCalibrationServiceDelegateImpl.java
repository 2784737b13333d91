/*
 * Hands a WLAN calibration tactic to each online agent in turn and answers with the outcome,
 * echoing the tactic's session uuid and package sequence. The agents are called one after another.
 * The first agent that is unreachable or refuses ends the loop, and its error is returned; by then
 * the earlier agents have already taken the tactic, and the later ones are not called. The status
 * turns true only after every agent accepts.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.WlanCalibrationServiceDelegate;
import com.huawei.nce.collector.manager.service.model.AgentInfo;
import com.huawei.nce.collector.manager.service.model.CalibrationResponse;
import com.huawei.nce.collector.manager.service.model.NeCalibrationTactic;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * WLAN calibration tactics for APs and ACs: handed to the online agents, whose pipelines send each
 * tactic to its device (by MAC) or keep it until the device connects; answered as the agent answers.
 */
@Component
public class WlanCalibrationServiceDelegateImpl implements WlanCalibrationServiceDelegate {
    @Autowired
    private AgentRegistry registry;

    @Override
    public CalibrationResponse configCalibrationTactics(HttpContext context, NeCalibrationTactic tactic)
        throws ServiceException {
        List<AgentInfo> agents = registry.onlineServices();
        CalibrationResponse response = new CalibrationResponse();
        // Copied before any check, so the no-agent and error answers also carry them.
        response.setSessionUuid(tactic.getSessionUuid());
        response.setPkgSequence(tactic.getPkgSequence());
        // With no online agent, no call is made and the status keeps its false default.
        if (agents.isEmpty()) {
            response.setErrorCode("unicollectmgr.calibration.noAgent");
            response.setErrorMsg("no collection agent is online");
            return response;
        }
        for (AgentInfo agent : agents) {
            // The agent id travels as the "taskId" parameter, and a null answer is treated as
            // unreachable.
            JsonNode answer = AgentClient.call("post", "/unicollectagentservice/v3/wlan-dev/calibration",
                Collections.singletonMap("taskId", agent.getAgentId()), tactic);
            // An answer counts as accepted only when its "status" reads as boolean true; a missing
            // field defaults to false.
            if (answer == null || !answer.path("status").asBoolean(false)) {
                // The agent's own errorCode and errorMsg are passed through, so a missing field
                // gives null.
                response.setErrorCode(answer == null ? "unicollectmgr.calibration.agentUnreachable"
                    : answer.path("errorCode").asText(null));
                response.setErrorMsg(answer == null ? "agent " + agent.getAgentId() + " did not take the tactic"
                    : answer.path("errorMsg").asText(null));
                return response;
            }
        }
        response.setStatus(Boolean.TRUE);
        response.setErrorCode("unicollectmgr.calibration.success");
        // Example: three online agents that all accept give "tactic handed to 3 agents".
        response.setErrorMsg("tactic handed to " + agents.size() + " agents");
        return response;
    }
}
