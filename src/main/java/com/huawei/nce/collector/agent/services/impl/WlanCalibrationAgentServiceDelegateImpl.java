/*
 * Accepts a WLAN calibration tactic for a task and checks that it names an NE mac, a session and a
 * package sequence. It passes the tactic to the agent pipeline as a calibration message and
 * answers with a response that echoes the tactic's session and sequence.
 */
package com.huawei.nce.collector.agent.services.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.WlanCalibrationAgentServiceDelegate;
import com.huawei.nce.collector.agent.services.model.CalibrationResponse;
import com.huawei.nce.collector.agent.services.model.NeCalibrationTactic;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * WLAN calibration tactics for an AP or AC: handed to the pipeline as a calibration message of the
 * task, whose handler sends the tactic to the device or keeps it until the device connects.
 */
@Component
public class WlanCalibrationAgentServiceDelegateImpl implements WlanCalibrationAgentServiceDelegate {
    @Autowired
    private AgentPipeline pipeline;

    @Override
    public CalibrationResponse configCalibrationTactics(HttpContext context, String taskId,
        NeCalibrationTactic tactic) throws ServiceException {
        CalibrationResponse response = new CalibrationResponse();
        // Copied before the check so that a rejected tactic's reply still carries its session and
        // sequence; the tactic itself must not be null.
        response.setSessionUuid(tactic.getSessionUuid());
        response.setPkgSequence(tactic.getPkgSequence());
        if (tactic.getNeParam() == null || StringUtils.isBlank(tactic.getNeParam().getMac())
            || tactic.getPkgSequence() == null || StringUtils.isBlank(tactic.getSessionUuid())) {
            // Status keeps its default FALSE on this path and nothing reaches the pipeline; the
            // tacticsParams list is not checked, so an empty one passes.
            response.setErrorCode("unicollectagent.calibration.paramsWrong");
            response.setErrorMsg("the NE's mac, the session and the package sequence are needed");
            return response;
        }
        pipeline.deliver(TaskMessageType.CLOUDRRM_WLAN_OPTIMIZATION, tactic, false);
        response.setStatus(Boolean.TRUE);
        response.setErrorCode("unicollectagent.calibration.success");
        response.setErrorMsg("Successful.");
        return response;
    }
}
