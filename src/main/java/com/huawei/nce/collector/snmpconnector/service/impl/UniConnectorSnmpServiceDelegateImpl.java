/*
 * Builds the service info document as a JSON string: fixed service name, version and protocol
 * list, RUNNING or STOPPED from the SNMP core's started flag, and the live connection count from
 * the connection service bean.
 */
package com.huawei.nce.collector.snmpconnector.service.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.snmp.core.impl.SnmpSvcImpl;
import com.huawei.nce.collector.snmpconnector.service.delegate.UniConnectorSnmpServiceDelegate;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 服务实例信息：服务名、版本、支持的协议、运行状态与当前连接数
 */
@Component
public class UniConnectorSnmpServiceDelegateImpl implements UniConnectorSnmpServiceDelegate {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Autowired
    private SnmpConnectionServiceDelegateImpl connectionService;

    @Override
    public String getServiceInfo(HttpContext context) throws ServiceException {
        // LinkedHashMap keeps the keys in insertion order in the written JSON.
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("serviceName", "uniconnectorsnmpservice");
        info.put("version", "v1");
        info.put("protocols", Collections.singletonList("SNMP"));
        info.put("status", SnmpSvcImpl.getInstance().isStarted() ? "RUNNING" : "STOPPED");
        // Counted at the moment of the call from the same bean that holds the connections used by
        // sendCmd.
        info.put("connections", connectionService.getConnectionCount());
        try {
            return MAPPER.writeValueAsString(info);
        } catch (JsonProcessingException e) {
            // A serialization failure is wrapped so callers see a ServiceException rather than a
            // Jackson exception.
            throw new ServiceException("service info can not be written", e);
        }
    }
}
