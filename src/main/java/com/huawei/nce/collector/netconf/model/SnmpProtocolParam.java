/*
 * SNMP transport settings. The version is fixed, while the community strings, the v3-style
 * username and the auth and privacy protocols with their secrets are plain mutable fields. The
 * receiver creates one with every field left unset.
 */
package com.huawei.nce.collector.netconf.model;

/**
 * 采用snmpv2版本
 */
public class SnmpProtocolParam {
    /**
     * Nested enums list the accepted values for version and for the encryption and authentication
     * protocols.
     */
    public enum VersionEnum{V1, V2C, V3}

    public enum EncryptProtEnum{DES56, AES128, AES192, AES256, NO_PRIV}

    public enum AuthProtEnum{MD5, SHA, SHA2_HMAC128SHA224, SHA2_HMAC192SHA256, SHA2_HMAC256SHA384,
        SHA2_HMAC384SHA512, NO_AUTH}

    /**
     * Stays null until setPort is called.
     */
    private Integer port;
    /**
     * Final and with no setter, so every object reports V2C whatever the other fields hold.
     */
    private final VersionEnum version = VersionEnum.V2C;
    private String readCommunity;
    private String writeCommunity;
    private EncryptProtEnum encryptProt;
    private String encryptProtPwd;
    private AuthProtEnum authProt;
    private String authProtPwd;
    private String username;

    public Integer getPort() {
        return port;
    }

    public VersionEnum getVersion() {
        return version;
    }

    public String getReadCommunity() {
        return readCommunity;
    }

    public String getWriteCommunity() {
        return writeCommunity;
    }

    public EncryptProtEnum getEncryptProt() {
        return encryptProt;
    }

    public String getEncryptProtPwd() {
        return encryptProtPwd;
    }

    public AuthProtEnum getAuthProt() {
        return authProt;
    }

    public String getAuthProtPwd() {
        return authProtPwd;
    }

    public String getUsername() {
        return username;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public void setReadCommunity(String readCommunity) {
        this.readCommunity = readCommunity;
    }

    public void setWriteCommunity(String writeCommunity) {
        this.writeCommunity = writeCommunity;
    }

    public void setEncryptProt(EncryptProtEnum encryptProt) {
        this.encryptProt = encryptProt;
    }

    public void setEncryptProtPwd(String encryptProtPwd) {
        this.encryptProtPwd = encryptProtPwd;
    }

    public void setAuthProt(AuthProtEnum authProt) {
        this.authProt = authProt;
    }

    public void setAuthProtPwd(String authProtPwd) {
        this.authProtPwd = authProtPwd;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
