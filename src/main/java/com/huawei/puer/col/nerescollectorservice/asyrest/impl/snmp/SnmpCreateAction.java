/*
 * Creates an SNMP session for a host. The JSON body is bound to a SnmpCreateReq, and
 * SnmpProxyCache registers a proxy and returns its key. That key, or the failure, is wrapped in a
 * SnmpCreateRsp and serialized back to JSON. Query requests later find the proxy in the cache by
 * this key.
 */
package com.huawei.puer.col.nerescollectorservice.asyrest.impl.snmp;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.huawei.puer.col.nerescollectorservice.asyrest.inf.AsyRestActionInf;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.snmp.model.SnmpCreateReq;
import com.puer.col.cbb.protocol.restproxy.snmp.model.SnmpCreateRsp;
import com.puer.col.cbb.protocol.snmp.SnmpProxyCache;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SnmpCreateAction implements AsyRestActionInf {
    private static final Logger LOGGER = LoggerFactory.getLogger(SnmpCreateAction.class);

    @Override
    public String doAction(String realReq) {
        SnmpCreateReq createReq = null;
        try {
            createReq = JsonUtil.getMapper().readValue(realReq, SnmpCreateReq.class);
        } catch (IOException e) {
            LOGGER.error("pare to SnmpCreateReq failed. Please cheak you req!");
            // A malformed body returns null, whereas a failed creation still returns a JSON
            // response.
            return null;
        }

        SnmpCreateRsp rsp = new SnmpCreateRsp();
        try {
            LOGGER.warn("begin SnmpCreateAction ip={}", createReq.getHostIp());

            rsp.setSnmpKey(SnmpProxyCache.addSnmpProxy(createReq));
        } catch (CommException e) {
            LOGGER.error("SnmpCreateAction failed. ip={}, errmsg={}", createReq.getHostIp(), e.getErrorMsg());

            // The error code and message go into the response so the caller sees why creation
            // failed; setSnmpKey is never reached on this path.
            rsp.setErrCode(e.getErrorCode());
            rsp.setErrMsg(e.getErrorMsg());
        } finally {
            LOGGER.warn("end SnmpCreateAction ip={}, snmpKey={}", createReq.getHostIp(),
                rsp.getSnmpKey());
        }

        try {
            return JsonUtil.getMapper().writeValueAsString(rsp);
        } catch (JsonProcessingException e) {
            LOGGER.error("pare SnmpCreateAction rsp to json failed. ip={}", createReq.getHostIp());
            // Null here as well, because no response text could be produced.
            return null;
        }
    }
}
