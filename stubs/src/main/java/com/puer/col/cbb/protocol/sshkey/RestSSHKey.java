/*
 * Stand-in for the collector building block's RestSSHKey (outside code): asks the NE interaction
 * service for the SSH host key fingerprint of a device. Here the exchange runs in this process
 * (NeInteractionHelper, interaction type SSHKey). Empty when the device cannot be reached.
 */
package com.puer.col.cbb.protocol.sshkey;

import com.puer.col.cbb.protocol.asyrest.NeInteractionHelper;
import com.puer.col.cbb.protocol.asyrest.model.AsyRestType;
import com.puer.col.cbb.protocol.exception.CommException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RestSSHKey {
    private static final Logger LOGGER = LoggerFactory.getLogger(RestSSHKey.class);

    private RestSSHKey() {
    }

    public static String getSSHkeyFingerPrint(String userName, String host, int port) {
        SSHKeyReq req = new SSHKeyReq();
        req.setUserName(userName);
        req.setHost(host);
        req.setPort(port);
        try {
            String fp = NeInteractionHelper.doRest(false, 1, host, AsyRestType.SSHKey, req, String.class);
            return fp == null ? "" : fp;
        } catch (CommException e) {
            LOGGER.error("reading the ssh host key of {}:{} failed: {}", host, port, e.getErrorMsg());
            return "";
        }
    }
}
