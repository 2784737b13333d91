package com.huawei.nce.collector.agent.services.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.AgentOpsMaintServiceDelegate;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.utils.MaintSwitchHelper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The maintenance (sampling) switch of the agent's pipeline: handed to the pipeline as a
 * maintenance switch message, which its handler applies; the switch in force is answered.
 */
@Component
public class AgentOpsMaintServiceDelegateImpl implements AgentOpsMaintServiceDelegate {
    @Autowired
    private AgentPipeline pipeline;

    @Override
    public Boolean setMaintSwitch(HttpContext context, Boolean switchValue) throws ServiceException {
        if (switchValue == null) {
            throw new ServiceException("no switch value", 400);
        }
        pipeline.deliver(TaskMessageType.MAINT_SWITCH, switchValue, false);
        return MaintSwitchHelper.getInstance().isMaintSwitch();
    }
}
