/*
 * Stand-in for the collector building block's SnmpCreateReq (outside code): the JSON request that
 * opens an SNMP session to a device. v1/v2c use the community; v3 uses the user, the
 * authentication and the privacy settings. timeout is in milliseconds (0: the default).
 */
package com.puer.col.cbb.protocol.restproxy.snmp.model;

public class SnmpCreateReq {
    private String hostIp;

    private int port = 161;

    private SnmpVersion version = SnmpVersion.V2C;

    private String community;

    private String userName;

    private AuthType authType;

    private String authPassword;

    private PrivacyType privacyType;

    private String privacyPassword;

    private int timeout;

    private int retries = -1;

    public String getHostIp() {
        return hostIp;
    }

    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public SnmpVersion getVersion() {
        return version;
    }

    public void setVersion(SnmpVersion version) {
        this.version = version;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public AuthType getAuthType() {
        return authType;
    }

    public void setAuthType(AuthType authType) {
        this.authType = authType;
    }

    public String getAuthPassword() {
        return authPassword;
    }

    public void setAuthPassword(String authPassword) {
        this.authPassword = authPassword;
    }

    public PrivacyType getPrivacyType() {
        return privacyType;
    }

    public void setPrivacyType(PrivacyType privacyType) {
        this.privacyType = privacyType;
    }

    public String getPrivacyPassword() {
        return privacyPassword;
    }

    public void setPrivacyPassword(String privacyPassword) {
        this.privacyPassword = privacyPassword;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getRetries() {
        return retries;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }
}
