/*
 * Stand-in for the collector building block's SSHKey (outside code): reads the SSH host key
 * fingerprint (SHA256:...) that the device at the caller's host and port shows, over Apache SSHD,
 * without logging in. Empty when the device cannot be reached.
 */
package com.puer.col.cbb.protocol.sshkey;

import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.ssh.impl.SSHProtocolCache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SSHKey {
    private static final Logger LOGGER = LoggerFactory.getLogger(SSHKey.class);

    private SSHKey() {
    }

    public static String getSSHkeyFingerPrint(String userName, String host, int port) {
        try {
            return SSHProtocolCache.readHostKeyFingerPrint(userName, host, port);
        } catch (CommException e) {
            LOGGER.error("reading the ssh host key of {}:{} failed: {}", host, port, e.getErrorMsg());
            return "";
        }
    }
}
