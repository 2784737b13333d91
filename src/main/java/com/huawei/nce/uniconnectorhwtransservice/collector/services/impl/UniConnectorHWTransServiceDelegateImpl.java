/*
 * Builds the JSON returned by getServiceInfo from a fixed name and version, the SSH and SFTP
 * protocol names, and the connection count read from the injected connection delegate.
 * Serialization failures are rethrown as a ServiceException.
 */
package com.huawei.nce.uniconnectorhwtransservice.collector.services.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.delegate.UniConnectorHWTransServiceDelegate;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 服务信息：服务名、版本、支持的协议与现有连接数（JSON）
 */
@Component
public class UniConnectorHWTransServiceDelegateImpl implements UniConnectorHWTransServiceDelegate {
    /**
     * One static mapper, reused by every call.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Autowired
    private HwtransConnectionServiceDelegateImpl connectionService;

    @Override
    public String getServiceInfo(HttpContext context) throws ServiceException {
        // LinkedHashMap keeps insertion order, so the JSON keys come out as serviceName, version,
        // protocols, connections.
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("serviceName", "uniconnectorhwtransservice");
        info.put("version", "v1");
        info.put("protocols", Arrays.asList(EnumProtocol.SSH.name(), EnumProtocol.SFTP.name()));
        // Read on each call, so every reply reports the count at that moment.
        info.put("connections", connectionService.getConnectionCount());
        try {
            return MAPPER.writeValueAsString(info);
        } catch (JsonProcessingException e) {
            throw new ServiceException(e);
        }
    }
}
