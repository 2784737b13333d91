/*
 * Stand-in for the collector building block's V3SnmpParam (outside code): how to reach a device
 * over SNMPv3 (user security model).
 */
package com.puer.col.cbb.protocol.restproxy.snmp.model;

public class V3SnmpParam {
    private String hostIp;

    private int port;

    private String userName;

    private AuthType authType;

    private String authPassword;

    private PrivacyType privacyType;

    private String privacyPassword;

    public V3SnmpParam() {
    }

    public V3SnmpParam(String hostIp, int port, String userName, AuthType authType, String authPassword,
        PrivacyType privacyType, String privacyPassword) {
        this.hostIp = hostIp;
        this.port = port;
        this.userName = userName;
        this.authType = authType;
        this.authPassword = authPassword;
        this.privacyType = privacyType;
        this.privacyPassword = privacyPassword;
    }

    public String getHostIp() {
        return hostIp;
    }

    public int getPort() {
        return port;
    }

    public String getUserName() {
        return userName;
    }

    public AuthType getAuthType() {
        return authType;
    }

    public String getAuthPassword() {
        return authPassword;
    }

    public PrivacyType getPrivacyType() {
        return privacyType;
    }

    public String getPrivacyPassword() {
        return privacyPassword;
    }
}
