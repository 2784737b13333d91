/*
 * Forwards a ping request to the agents' ping job resource and maps the agent's JSON object answer
 * onto PingResponse. It uses the same online check (503) and answer check (502) as the SNMP
 * operation delegate.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.SnmpPingServiceDelegate;
import com.huawei.nce.collector.manager.service.model.PingRequest;
import com.huawei.nce.collector.manager.service.model.PingResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Reachability of NE addresses for the applications: pinged by an online agent's ping job, whose
 * answer (the same JSON) is returned.
 */
@Component
public class SnmpPingServiceDelegateImpl implements SnmpPingServiceDelegate {
    @Autowired
    private AgentRegistry registry;

    @Override
    public PingResponse submitPingTask(HttpContext context, PingRequest pingData) throws ServiceException {
        if (registry.onlineServices().isEmpty()) {
            throw new ServiceException("no collection agent is online", 503);
        }
        // The request object is posted as the body. The agent chosen and the transport are left to
        // AgentClient.call.
        JsonNode answer = AgentClient.call("post", "/collectoragent/v1/snmpagent/pingjob", null, pingData);
        if (answer == null || !answer.isObject()) {
            throw new ServiceException("the agent did not run the ping job", 502);
        }
        return ManagerDao.MAPPER.convertValue(answer, PingResponse.class);
    }
}
