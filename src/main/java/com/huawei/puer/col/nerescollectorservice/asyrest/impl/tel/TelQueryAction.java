/*
 * Runs one command over a Telnet session, named by its key, and answers with JSON. The request's
 * queryType decides whether a response pattern goes to TelnetProtocolCache.execCmdLine. The
 * request's needLogCmd flag both masks the command in these logs and is forwarded to execCmdLine.
 * Output or the CommException's code and message are put into a TelQueryRsp and serialized; parse
 * or serialization failure returns null.
 */
package com.huawei.puer.col.nerescollectorservice.asyrest.impl.tel;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.huawei.puer.col.nerescollectorservice.asyrest.inf.AsyRestActionInf;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.telnet.model.TelQueryReq;
import com.puer.col.cbb.protocol.restproxy.telnet.model.TelQueryRsp;
import com.puer.col.cbb.protocol.restproxy.telnet.model.TelQueryType;
import com.puer.col.cbb.protocol.telnet.impl.TelnetProtocolCache;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TelQueryAction implements AsyRestActionInf {

    private static final Logger LOGGER = LoggerFactory.getLogger(TelQueryAction.class);
    private static final String NO_LOG_CMD = "NO_LOG_CMD";
    @Override
    public String doAction(String realReq) {
        TelQueryReq queryReq = null;
        try {
            queryReq = JsonUtil.getMapper().readValue(realReq, TelQueryReq.class);
        } catch(IOException ex) {
            LOGGER.error("pare to TelQueryReq failed. realReq={}", realReq);
            return null;
        }
        
        TelQueryRsp rsp = new TelQueryRsp();
        // Decided once so the begin, failure and end logs all apply the same masking.
        String logCmd = queryReq.isNeedLogCmd() ? queryReq.getCmd() : NO_LOG_CMD;
        try {
            LOGGER.warn("begin TelQueryAction, telKey={}, cmd={}", queryReq.getTelnetKey(), logCmd);
            LOGGER.info("cmd={}", logCmd);
            // Compared with the enum's ordinal, so the number in the request must match TYPE_1's
            // declaration position; reordering TelQueryType changes which requests take this
            // branch, e.g. if TYPE_1 is declared first, only queryType 0 comes here.
            if(queryReq.getQueryType() == TelQueryType.TYPE_1.ordinal()) {
                // No pattern is passed for this query type.
                String content = TelnetProtocolCache.execCmdLine(queryReq.getTelnetKey(), queryReq.getCmd(), null, queryReq.isNeedLogCmd());
                rsp.setContent(content);
            } else {
                // Every other queryType value, unknown ones included, passes the request's repEx
                // as the pattern.
                String content = TelnetProtocolCache.execCmdLine(queryReq.getTelnetKey(), queryReq.getCmd(), queryReq.getRepEx(), queryReq.isNeedLogCmd());
                rsp.setContent(content);
            }
        } catch (CommException e) {
            LOGGER.error("TelQueryAction failed. telKey={}, cmd={}, errmsg={}", queryReq.getTelnetKey(), logCmd, e.getErrorMsg());
            rsp.setErrCode(e.getErrorCode());
            rsp.setErrMsg(e.getErrorMsg());
        } finally {
            // The end line is logged at error level on both success and failure.
            LOGGER.error("end TelQueryAction telKey={}, cmd={}", queryReq.getTelnetKey(), logCmd);
        }
        
        try {
            return JsonUtil.getMapper().writeValueAsString(rsp);
        } catch (JsonProcessingException e) {
            // The response is logged through its toString.
            LOGGER.error("pare TelQueryAction rsp to json failed. telKey={}, rsp={}", queryReq.getTelnetKey(), rsp);
        }
        return null;
    }
}
