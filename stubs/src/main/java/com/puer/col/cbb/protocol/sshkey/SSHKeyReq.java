/*
 * Stand-in for the collector building block's SSHKeyReq (outside code): whose SSH host key
 * fingerprint to read: user, host and port.
 */
package com.puer.col.cbb.protocol.sshkey;

public class SSHKeyReq {
    private String userName;

    private String host;

    private int port = 22;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
