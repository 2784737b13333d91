/*
 * Holds the connection settings for one protocol on a network element: the protocol type, port and
 * user name, SNMP community strings, and the encryption and authentication choices with their
 * passwords. Every char[] secret is copied on the way in and on the way out. A caller therefore
 * never shares an array with this object. The nested enums limit the type, version and algorithm
 * fields to fixed sets of constants.
 */
package com.huawei.nce.collector.request;

public class NeProtocolConfig {
    private TypeEnum type;
    /**
     * Boxed Integer, so an unset port reads as null rather than 0; callers must check for null
     * before unboxing.
     */
    private Integer port;
    private String username;
    /**
     * Each char[] field here is stored only as a private copy made by its setter. Nothing in this
     * class ever writes to the stored arrays after that.
     */
    private char[] psKey;
    private VersionEnum version;
    private char[] readCommunity;
    private char[] writeCommunity;
    private EncryptTypeEnum encryptType;
    private char[] encryptPwd;
    private AuthTypeEnum authType;
    private char[] authPwd;

    public char[] getReadCommunity() {
        // Returns a fresh clone on each call. For example, a caller that gets {'a','b'} and
        // overwrites it with zeros leaves the stored value unchanged; null is returned as null,
        // not as an empty array.
        return readCommunity == null ? null : this.readCommunity.clone();
    }

    public void setReadCommunity(char[] readCommunity) {
        // Copies the argument before storing it, so changing the caller's array afterwards does
        // not alter this object. A null argument clears the field instead of throwing.
        this.readCommunity = readCommunity == null ? null : readCommunity.clone();
    }

    public char[] getWriteCommunity() {
        return writeCommunity == null ? null : this.writeCommunity.clone();
    }

    public void setWriteCommunity(char[] writeCommunity) {
        this.writeCommunity = writeCommunity == null ? null : writeCommunity.clone();
    }

    public char[] getEncryptPwd() {
        return encryptPwd == null ? null : this.encryptPwd.clone();
    }

    public void setEncryptPwd(char[] encryptPwd) {
        this.encryptPwd = encryptPwd == null ? null : encryptPwd.clone();
    }

    public char[] getAuthPwd() {
        return authPwd == null ? null : this.authPwd.clone();
    }

    public void setAuthPwd(char[] authPwd) {
        this.authPwd = authPwd == null ? null : authPwd.clone();
    }

    public char[] getPsKey() {
        return psKey == null ? null : this.psKey.clone();
    }

    public void setPsKey(char[] psKey) {
        this.psKey = psKey == null ? null : psKey.clone();
    }

    public TypeEnum getType() {
        return type;
    }

    public Integer getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public VersionEnum getVersion() {
        return version;
    }

    public EncryptTypeEnum getEncryptType() {
        return encryptType;
    }

    public AuthTypeEnum getAuthType() {
        return authType;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVersion(VersionEnum version) {
        this.version = version;
    }

    public void setEncryptType(EncryptTypeEnum encryptType) {
        this.encryptType = encryptType;
    }

    public void setAuthType(AuthTypeEnum authType) {
        this.authType = authType;
    }

    /**
     * Selects which protocol this configuration describes. SNMP-only fields such as the community
     * strings and version belong only with SNMP here, but the class does not enforce that pairing.
     */
    public enum TypeEnum {
        /**
         * SNMP
         */
        SNMP,
        /**
         * NETCONF
         */
        NETCONF,
        /**
         * MML
         */
        MML,
        /**
         * SSH
         */
        SSH,
        /**
         * EQX
         */
        EQX
    }

    /**
     * Selects the SNMP version; V3 pairs with the user name, encryption and authentication fields,
     * while V1 and V2C pair with the community strings.
     */
    public enum VersionEnum {
        /**
         * V1
         * 版本 V1.
         */
        V1,
        /**
         * V2C
         * 版本 V2c.
         */
        V2C,
        /**
         * V3
         * 版本 V3.
         */
        V3
    }

    /**
     * NO_PRIV is the one constant meaning no encryption, so an empty encryptPwd is expected
     * alongside it rather than a null encryptType.
     */
    public enum EncryptTypeEnum {
        /**
         * DES56
         */
        DES56,

        /**
         * AES128
         */
        AES128,

        /**
         * _3DES
         */
        _3DES,

        /**
         * AES192
         */
        AES192,

        /**
         * AES256
         */
        AES256,

        /**
         * 无加密
         */
        NO_PRIV
    }

    /**
     * NO_AUTH is the one constant meaning no authentication, the counterpart of NO_PRIV for
     * authPwd.
     */
    public enum AuthTypeEnum {
        /**
         * MD5(MD5认证)
         */
        MD5,

        /**
         * SHA(SHA认证)
         */
        SHA,

        /**
         * SHA2_HMAC128SHA224
         */
        SHA2_HMAC128SHA224,

        /**
         * SHA2_HMAC192SHA256
         */
        SHA2_HMAC192SHA256,

        /**
         * SHA2_HMAC256SHA384
         */
        SHA2_HMAC256SHA384,

        /**
         * SHA2_HMAC384SHA512
         */
        SHA2_HMAC384SHA512,

        /**
         * NO_AUTH(无认证)
         */
        NO_AUTH
    }
}
