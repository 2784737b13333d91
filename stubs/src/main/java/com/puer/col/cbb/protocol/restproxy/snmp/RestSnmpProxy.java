/*
 * Stand-in for the collector building block's RestSnmpProxy (outside code): an SNMP session that a
 * collector opens on a device through the NE interaction service. Here the session is opened in
 * this process (SnmpProxy over SNMP4J) against the host in the caller's parameters.
 */
package com.puer.col.cbb.protocol.restproxy.snmp;

import com.puer.col.cbb.protocol.bigdata.BigDataIteration;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.snmp.model.SnmpCreateReq;
import com.puer.col.cbb.protocol.restproxy.snmp.model.SnmpVersion;
import com.puer.col.cbb.protocol.restproxy.snmp.model.V1And2cSnmpParam;
import com.puer.col.cbb.protocol.restproxy.snmp.model.V3SnmpParam;
import com.puer.col.cbb.protocol.snmp.SnmpProxy;

import java.util.LinkedHashMap;
import java.util.Map;

public class RestSnmpProxy {
    private final SnmpProxy proxy;

    public RestSnmpProxy(V1And2cSnmpParam param) throws CommException {
        if (param == null) {
            throw new CommException(CommException.SNMP_PARAM_ERROR, "snmp parameters are missing");
        }
        SnmpCreateReq req = new SnmpCreateReq();
        req.setHostIp(param.getHostIp());
        req.setPort(param.getPort());
        req.setCommunity(param.getCommunity());
        req.setVersion(param.getVersion() == null ? SnmpVersion.V2C : param.getVersion());
        proxy = new SnmpProxy(req);
    }

    public RestSnmpProxy(V3SnmpParam param) throws CommException {
        if (param == null) {
            throw new CommException(CommException.SNMP_PARAM_ERROR, "snmp parameters are missing");
        }
        SnmpCreateReq req = new SnmpCreateReq();
        req.setHostIp(param.getHostIp());
        req.setPort(param.getPort());
        req.setVersion(SnmpVersion.V3);
        req.setUserName(param.getUserName());
        req.setAuthType(param.getAuthType());
        req.setAuthPassword(param.getAuthPassword());
        req.setPrivacyType(param.getPrivacyType());
        req.setPrivacyPassword(param.getPrivacyPassword());
        proxy = new SnmpProxy(req);
    }

    public Map<String, LinkedHashMap<String, String>> getBatchMibValue(String[] oids) throws CommException {
        return proxy.getBatchMibValue(oids);
    }

    public void getBatchMibValue(String[] oids, BigDataIteration<Map<String, String>> result) throws CommException {
        proxy.walkTable(oids, result::append);
    }

    public void release() {
        proxy.close();
    }
}
