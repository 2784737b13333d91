/*
 * Runs one command over an SSH session, named by the key an earlier create returned, and answers
 * with JSON. doAction parses SSHQueryReq and passes its key and command to SSHProtocolCache.send.
 * It then puts either the output or the CommException's code and message into an SSHQueryRsp and
 * serializes that. Parse or serialization failure returns null.
 */
package com.huawei.puer.col.nerescollectorservice.asyrest.impl.ssh;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.huawei.puer.col.nerescollectorservice.asyrest.inf.AsyRestActionInf;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.ssh.model.SSHQueryReq;
import com.puer.col.cbb.protocol.restproxy.ssh.model.SSHQueryRsp;
import com.puer.col.cbb.protocol.ssh.impl.SSHProtocolCache;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SSHQueryAction implements AsyRestActionInf {

    private static final Logger LOGGER = LoggerFactory.getLogger(SSHQueryAction.class);
    /**
     * Logged in place of the command text when the request does not ask for the command to be
     * logged.
     */
    private static final String NO_LOG_CMD = "NO_LOG_CMD";
    @Override
    public String doAction(String realReq) {
        SSHQueryReq queryReq = null;
        try {
            queryReq = JsonUtil.getMapper().readValue(realReq, SSHQueryReq.class);
        } catch(IOException ex) {
            // The raw request is logged in full here, command included, because the logging choice
            // is only read after a successful parse.
            LOGGER.error("pare to SSHQueryReq failed. realReq={}", realReq);
            return null;
        }
        
        SSHQueryRsp rsp = new SSHQueryRsp();
        // Chosen once so that the begin, failure and end logs all follow the same choice; the real
        // command is still sent unchanged.
        String logCmd = queryReq.isNeedLogCmd() ? queryReq.getCmd() : NO_LOG_CMD;
        try {
            LOGGER.warn("begin SSHQueryAction, sshKey={}, cmd={}", queryReq.getSshKey(), logCmd);
            LOGGER.info("cmd={}", logCmd);
            // The session key must match one returned by an earlier create; otherwise whatever
            // send reports comes back through the CommException branch.
            String content = SSHProtocolCache.send(queryReq.getSshKey(), queryReq.getCmd());
            rsp.setContent(content);
        } catch (CommException e) {
            LOGGER.error("sshKey={}, cmd={} SSHQueryAction failed. errmsg={}", 
                queryReq.getSshKey(), logCmd, e.getErrorMsg());
            rsp.setErrCode(e.getErrorCode());
            rsp.setErrMsg(e.getErrorMsg());
        } finally {
            LOGGER.warn("end SSHQueryAction, sshKey={}, cmd={}", queryReq.getSshKey(), logCmd);
            
        }
        
        try {
            return JsonUtil.getMapper().writeValueAsString(rsp);
        } catch (JsonProcessingException e) {
            LOGGER.error("pare SSHQueryAction rsp to json failed. sshKey={}, rsp={}", queryReq.getSshKey(), rsp);
        }
        return null;
    }

}
