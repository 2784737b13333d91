/*
 * Turns a JSON request into a registered SSH session and answers with JSON. doAction parses the
 * request into SSHParam and hands it to SSHProtocolCache.addProtocol. It then stores either the
 * returned key or the CommException's code and message in an SSHCreateRsp and serializes that
 * back. A parse or serialization failure yields null rather than a JSON error body, so callers
 * must read null as failure.
 */
package com.huawei.puer.col.nerescollectorservice.asyrest.impl.ssh;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.huawei.puer.col.nerescollectorservice.asyrest.inf.AsyRestActionInf;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.ssh.model.SSHCreateRsp;
import com.puer.col.cbb.protocol.restproxy.ssh.model.SSHParam;
import com.puer.col.cbb.protocol.ssh.impl.SSHProtocolCache;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SSHCreateAction implements AsyRestActionInf {

    private static final Logger LOGGER = LoggerFactory.getLogger(SSHCreateAction.class);

    @Override
    public String doAction(String realReq) {
        SSHParam createReq = null;
        try {
            createReq = JsonUtil.getMapper().readValue(realReq, SSHParam.class);
        } catch(IOException ex) {
            LOGGER.error("pare to SSHParam failed. Please cheak you req!");
            return null;
        }
        
        SSHCreateRsp rsp = new SSHCreateRsp();
        // Starts empty so that, when addProtocol throws, the closing log in finally prints an
        // empty key.
        String sshKey = "";
        try {
            LOGGER.warn("begin create ssh. ip={}", createReq.getHostIp());
            sshKey = SSHProtocolCache.addProtocol(createReq);
            rsp.setSshKey(sshKey);
        } catch (CommException e) {
            LOGGER.error("create ssh failed. ip={}, errmsg={}", createReq.getHostIp(),e.getErrorMsg());
            // On failure the response carries no key, only the error code and message, so callers
            // can tell the outcome by which fields are set.
            rsp.setErrCode(e.getErrorCode());
            rsp.setErrMsg(e.getErrorMsg());
        } finally {
            LOGGER.warn("end create ssh. ip={}, sshKey={}", createReq.getHostIp(), sshKey);
        }
        
        try {
            return JsonUtil.getMapper().writeValueAsString(rsp);
        } catch (JsonProcessingException e) {
            LOGGER.error("pare SSHCreateAction rsp to json failed. ip={}", createReq.getHostIp());
        }
        // Reached only when serializing the response failed.
        return null;
    }

}
