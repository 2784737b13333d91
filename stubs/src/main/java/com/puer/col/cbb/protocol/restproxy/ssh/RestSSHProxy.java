/*
 * Stand-in for the collector building block's RestSSHProxy (outside code): an SSH session that a
 * collector opens on a device through the NE interaction service. Here the session is opened in
 * this process (SSHProtocolCache over Apache SSHD) against the host in the caller's SSHParam.
 */
package com.puer.col.cbb.protocol.restproxy.ssh;

import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.ssh.model.SSHParam;
import com.puer.col.cbb.protocol.ssh.impl.SSHProtocolCache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RestSSHProxy {
    private static final Logger LOGGER = LoggerFactory.getLogger(RestSSHProxy.class);

    private final String sshKey;

    private final String host;

    public RestSSHProxy(SSHParam param) throws CommException {
        this.sshKey = SSHProtocolCache.addProtocol(param);
        this.host = param.getHostIp();
    }

    /**
     * Runs one command and answers its output; needLogCmd says whether the command text may be
     * logged.
     */
    public String send(String cmd, boolean needLogCmd) throws CommException {
        LOGGER.debug("ssh {} cmd={}", host, needLogCmd ? cmd : "NO_LOG_CMD");
        return SSHProtocolCache.send(sshKey, cmd);
    }

    public void release() {
        SSHProtocolCache.removeProtocol(sshKey);
    }
}
