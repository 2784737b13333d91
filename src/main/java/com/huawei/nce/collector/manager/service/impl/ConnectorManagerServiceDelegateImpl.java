/*
 * Keeps the connector registry through AgentRegistry. Registration stores a connector stamped with
 * the current time, and heartbeats store the registered record again with a fresh time. The status
 * check and the lookup consider only connectors that the registry reports online, and the lookup
 * builds a protocol-to-address map that prefers connectors of the NE's group.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.web.RestServer;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.manager.service.delegate.ConnectorManagerServiceDelegate;
import com.huawei.nce.collector.manager.service.model.BaseResponse;
import com.huawei.nce.collector.manager.service.model.ConnectorHeartbeat;
import com.huawei.nce.collector.manager.service.model.ConnectorRegisterParams;
import com.huawei.nce.collector.manager.service.model.MgrConnectorResponse;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The connectors (the services that hold connections to NEs per protocol): they register and send
 * heartbeats, and the manager tells the collectors which connector address serves each protocol for
 * an NE. Without registered online connectors, the connectors of this program serve every protocol
 * at this program's REST host.
 */
@Component
public class ConnectorManagerServiceDelegateImpl implements ConnectorManagerServiceDelegate {
    private static final String SUCCESS = "unicollectmgr.connector.success";

    @Autowired
    private AgentRegistry registry;

    /**
     * Healthy when at least one registered connector is online, or when none is registered at all;
     * for example, 0 of 3 online gives the noAvailable code.
     */
    @Override
    public BaseResponse checkConnectorStatus(HttpContext context) throws ServiceException {
        List<ConnectorRegisterParams> connectors = registry.connectors();
        long online = 0;
        for (ConnectorRegisterParams connector : connectors) {
            online += registry.isConnectorOnline(connector.getConnectorId()) ? 1 : 0;
        }
        BaseResponse response = new BaseResponse();
        response.setErrorCode(online > 0 || connectors.isEmpty() ? SUCCESS : "unicollectmgr.connector.noAvailable");
        response.setErrorMsg(online + " of " + connectors.size() + " registered connectors online");
        return response;
    }

    /**
     * An address is required. A blank connector id is replaced by a random UUID without dashes (32
     * hex characters), which is returned to the caller.
     */
    @Override
    public MgrConnectorResponse registerConnector(HttpContext context, ConnectorRegisterParams params)
        throws ServiceException {
        MgrConnectorResponse response = new MgrConnectorResponse();
        if (params == null || StringUtils.isBlank(params.getIp())) {
            response.setErrorCode("unicollectmgr.connector.paramsWrong");
            response.setErrorMsg("no connector address");
            return response;
        }
        if (StringUtils.isBlank(params.getConnectorId())) {
            params.setConnectorId(UUID.randomUUID().toString().replace("-", ""));
        }
        registry.saveConnector(params, System.currentTimeMillis());
        response.setConnectorId(params.getConnectorId());
        response.setErrorCode(SUCCESS);
        response.setErrorMsg("Successful.");
        return response;
    }

    /**
     * Only the heartbeat's id is used: the stored registration is saved again with the current
     * time.
     */
    @Override
    public BaseResponse refreshConnector(HttpContext context, ConnectorHeartbeat heartbeat) throws ServiceException {
        BaseResponse response = new BaseResponse();
        ConnectorRegisterParams connector = registry.getConnector(heartbeat.getConnectorId());
        if (connector == null) {
            response.setErrorCode("unicollectmgr.connector.notRegistered");
            response.setErrorMsg("connector " + heartbeat.getConnectorId() + " is not registered");
            return response;
        }
        registry.saveConnector(connector, System.currentTimeMillis());
        response.setErrorCode(SUCCESS);
        response.setErrorMsg("Successful.");
        return response;
    }

    /**
     * For each protocol, the first online connector of the NE's group wins, in registry order. For
     * example, connectors A (group g1, SNMP) and B (group g2, SNMP, CLI) with group g1 give SNMP
     * to A's address and CLI to B's.
     */
    @Override
    public Map<String, String> getConnectorsInfo(HttpContext context, String neGroupId, String neIp)
        throws ServiceException {
        Map<String, String> ofGroup = new LinkedHashMap<>();
        Map<String, String> any = new LinkedHashMap<>();
        for (ConnectorRegisterParams connector : registry.connectors()) {
            if (!registry.isConnectorOnline(connector.getConnectorId())) {
                continue;
            }
            for (String protocol : connector.getProtocols()) {
                any.putIfAbsent(protocol, connector.getIp());
                if (neGroupId != null && neGroupId.equals(connector.getGroupId())) {
                    ofGroup.putIfAbsent(protocol, connector.getIp());
                }
            }
        }
        // Group matches were collected first, so putIfAbsent adds only the protocols that no group
        // connector offers.
        any.forEach(ofGroup::putIfAbsent);
        Map<String, String> result = ofGroup;
        // With no online connector, every EnumProtocol name maps to this program's own REST host
        // setting.
        if (result.isEmpty()) {
            for (EnumProtocol protocol : EnumProtocol.values()) {
                result.put(protocol.name(), RestServer.hostSetting());
            }
        }
        return result;
    }
}
