/*
 * Stand-in for the scan platform's RestPingUtil (outside code): asks the NE interaction service to
 * ping a device. Here the exchange runs in this process (NeInteractionHelper, interaction type
 * PING); timeout in milliseconds.
 */
package com.puer.col.cbb.protocol.snmpscan.cbb.platform.sqm.util.ping;

import com.puer.col.cbb.protocol.asyrest.NeInteractionHelper;
import com.puer.col.cbb.protocol.asyrest.model.AsyRestType;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.snmpscan.cbb.platform.sqm.util.ping.model.PingReq;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RestPingUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(RestPingUtil.class);

    private RestPingUtil() {
    }

    public static boolean doPing(String ip, int timeout) {
        PingReq req = new PingReq();
        req.setIp(ip);
        req.setTimeout(timeout);
        try {
            return Boolean.TRUE.equals(NeInteractionHelper.doRest(false, 1, ip, AsyRestType.PING, req, Boolean.class));
        } catch (CommException e) {
            LOGGER.error("ping of {} failed: {}", ip, e.getErrorMsg());
            return false;
        }
    }
}
