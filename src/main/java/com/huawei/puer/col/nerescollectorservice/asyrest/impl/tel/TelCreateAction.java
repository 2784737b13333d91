/*
 * Registers a Telnet session from a JSON request in the same way as the SSH create. doAction
 * parses TelParam and calls TelnetProtocolCache.addProtocol. It puts either the returned key, as
 * telnetKey, or the CommException's code and message into a TelCreateRsp, which is serialized
 * back. Parse or serialization failure returns null.
 */
package com.huawei.puer.col.nerescollectorservice.asyrest.impl.tel;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.huawei.puer.col.nerescollectorservice.asyrest.inf.AsyRestActionInf;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.telnet.model.TelCreateRsp;
import com.puer.col.cbb.protocol.restproxy.telnet.model.TelParam;
import com.puer.col.cbb.protocol.telnet.impl.TelnetProtocolCache;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TelCreateAction implements AsyRestActionInf {

    private static final Logger LOGGER = LoggerFactory.getLogger(TelCreateAction.class);

    @Override
    public String doAction(String realReq) {
        TelParam createReq = null;
        try {
            createReq = JsonUtil.getMapper().readValue(realReq, TelParam.class);
        } catch(IOException ex) {
            LOGGER.error("pare to TelParam failed. Please cheak you req!");
            return null;
        }
        
        TelCreateRsp rsp = new TelCreateRsp();
        // Starts empty so the end log shows an empty key when creation fails.
        String telKey = "";
        try {
            // Begin and end are logged at error level, so they appear even when only errors are
            // enabled.
            LOGGER.error("begin create telnet ip={}", createReq.getHostIP());
            telKey = TelnetProtocolCache.addProtocol(createReq);
            rsp.setTelnetKey(telKey);
        } catch (CommException e) {
            // The error message is not logged here; it only travels back in the response.
            LOGGER.error("create telnet failed. ip={}", createReq.getHostIP());
            rsp.setErrCode(e.getErrorCode());
            rsp.setErrMsg(e.getErrorMsg());
        } finally {
            LOGGER.error("end create telnet ip={}, telKey={}", createReq.getHostIP(), telKey);
        }
        
        try {
            return JsonUtil.getMapper().writeValueAsString(rsp);
        } catch (JsonProcessingException e) {
            LOGGER.error("pare TelCreateAction rsp to json failed. ip={}", createReq.getHostIP());
        }
        return null;
    }
}
