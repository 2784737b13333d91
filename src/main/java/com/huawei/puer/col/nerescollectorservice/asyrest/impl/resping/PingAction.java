/*
 * Handles a ping request. The JSON body is bound to a PingReq, the ping runs through PingUtil, and
 * the outcome comes back as the text "true" or "false".
 */
package com.huawei.puer.col.nerescollectorservice.asyrest.impl.resping;

import com.huawei.puer.col.nerescollectorservice.asyrest.inf.AsyRestActionInf;
import com.puer.col.cbb.protocol.snmpscan.cbb.platform.sqm.util.ping.PingUtil;
import com.puer.col.cbb.protocol.snmpscan.cbb.platform.sqm.util.ping.model.PingReq;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PingAction implements AsyRestActionInf {
    private static final Logger LOGGER = LoggerFactory.getLogger(PingAction.class);

    @Override
    public String doAction(String realReq) {
        PingReq req = null;
        try {
            req = JsonUtil.getMapper().readValue(realReq, PingReq.class);
        } catch (IOException e) {
            LOGGER.error("pare to PingReq failed. realReq={}", realReq);
            // Unreadable input yields null rather than a result string.
            return null;
        }

        try {
            LOGGER.warn("begin ping ip={}", req.getIp());

            return PingUtil.doPing(req) ? "true" : "false";
        } finally {
            // Runs in finally, so the end line is logged even if the ping throws.
            LOGGER.warn("end ping ip={}", req.getIp());
        }
    }
}
