/*
 * Stand-in for the scan platform's PingUtil (outside code): pings the host in the caller's request
 * once with the system ping command (no shell), waiting up to the request's timeout in
 * milliseconds; where no ping command can run, InetAddress.isReachable is used instead.
 */
package com.puer.col.cbb.protocol.snmpscan.cbb.platform.sqm.util.ping;

import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.common.IPAddress;
import com.puer.col.cbb.protocol.snmpscan.cbb.platform.sqm.util.ping.model.PingReq;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PingUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(PingUtil.class);

    private PingUtil() {
    }

    public static boolean doPing(PingReq req) {
        if (req == null || !IPAddress.isIp(req.getIp())) {
            return false;
        }
        String ip = req.getIp().trim();
        int timeout = req.getTimeout() > 0 ? req.getTimeout() : 3000;
        int seconds = Math.max(1, (timeout + 999) / 1000);
        List<String> cmd = ip.indexOf(':') >= 0
            ? Arrays.asList("ping", "-6", "-c", "1", "-W", String.valueOf(seconds), ip)
            : Arrays.asList("ping", "-c", "1", "-W", String.valueOf(seconds), ip);
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            p.getInputStream().transferTo(java.io.OutputStream.nullOutputStream());
            if (!p.waitFor(seconds + 2L, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                return false;
            }
            return p.exitValue() == 0;
        } catch (IOException e) {
            LOGGER.debug("ping command unavailable ({}), trying isReachable", e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        try {
            return InetAddress.getByName(ip).isReachable(timeout);
        } catch (IOException e) {
            return false;
        }
    }
}
