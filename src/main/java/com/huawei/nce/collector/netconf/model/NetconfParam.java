/*
 * Bundles connection settings: a port, read and write community strings, an encryption protocol
 * and its password, an authentication protocol and its password, and a username. Three nested
 * enums list the allowed version, encryption and authentication choices. Every other field starts
 * null until its setter runs.
 */
package com.huawei.nce.collector.netconf.model;

public class NetconfParam {
    private Integer port;
    /**
     * The field is final with an initializer and has no setter, so every instance reports V2C and
     * getVersion never returns V1 or V3.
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

    /**
     * V2C is the only constant assigned anywhere in this class; V1 and V3 are never assigned here.
     */
    public enum VersionEnum {
        /**
         * v1
         */
        V1,

        /**
         * v2c
         */
        V2C,

        /**
         * v3
         */
        V3
    }

    /**
     * Type of encryptProt; the matching password is kept separately in encryptProtPwd as a String.
     */
    public enum EncryptProtEnum {
        /**
         * encrypted with des
         */
        DES56,

        /**
         * encrypted with aes
         */
        AES128,

        /**
         * no encrypt
         */
        NO_PRIV
    }

    /**
     * Type of authProt; its password is kept in authProtPwd, independent of the encryption choice.
     */
    public enum AuthProtEnum {
        /**
         * authenticated with md5
         */
        MD5,

        /**
         * HA authentication
         */
        HA,

        /**
         * no authentication
         */
        NO_AUTH
    }
}
