/*
 * Forwards a batch of SNMP operations to the agents' SNMP job resource and maps the agent's JSON
 * object answer onto the response type. It fails with 503 when no agent is online and with 502
 * when the answer is missing or is not a JSON object.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.SnmpCollectServiceDelegate;
import com.huawei.nce.collector.manager.service.model.SnmpOperParam;
import com.huawei.nce.collector.manager.service.model.SnmpOperRestResponse;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * SNMP operations on NEs for the applications: handed to an online agent's SNMP agent service, whose
 * answer (the same JSON) is returned.
 */
@Component
public class SnmpCollectServiceDelegateImpl implements SnmpCollectServiceDelegate {
    @Autowired
    private AgentRegistry registry;

    @Override
    public SnmpOperRestResponse submitSnmpOperTask(HttpContext context, List<SnmpOperParam> snmpData)
        throws ServiceException {
        // Checked before calling, so an empty registry gives 503 rather than a failed call.
        if (registry.onlineServices().isEmpty()) {
            throw new ServiceException("no collection agent is online", 503);
        }
        JsonNode answer = AgentClient.call("post", "/collectoragent/v1/snmpagent/snmpjob", null, snmpData);
        // A JSON array or scalar answer is treated the same as no answer.
        if (answer == null || !answer.isObject()) {
            throw new ServiceException("the agent did not run the SNMP operations", 502);
        }
        // The answer is converted field by field with the shared mapper and not re-parsed from
        // text.
        return ManagerDao.MAPPER.convertValue(answer, SnmpOperRestResponse.class);
    }
}
