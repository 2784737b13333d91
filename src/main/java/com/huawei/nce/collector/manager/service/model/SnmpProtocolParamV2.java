/*
 * Standalone model of SNMP parameters with no base class, carrying port, version, community
 * strings, encryption and authentication protocols with passwords, and a username. It uses the
 * same enum constants and JSON spellings as SnmpProtocolParam but names the algorithm fields
 * encryptProt and authProt rather than encryptType and authType. A payload written for one class
 * therefore leaves those fields null in the other, since unknown properties are ignored. Fields
 * bind directly through Jackson, and getters return stored references rather than copies.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SnmpProtocolParamV2 {

    /**
     * Accepts 1 to 65535; 0 fails and null passes.
     */
    @Min(1L)
    @Max(65535L)
    @Valid
    @JsonProperty("port")
    private Integer port = null;

    /**
     * SNMP版本号
     */
    public enum VersionEnum {

        @JsonProperty("V1")
        V1,

        @JsonProperty("V2C")
        V2C,

        @JsonProperty("V3")
        V3
    }

    @NotNull
    @JsonProperty("version")
    private VersionEnum version = VersionEnum.V2C;

    /**
     * Both communities allow 0 to 255 characters, so an empty array passes here.
     */
    @Size(max = 255, min = 0)
    @Valid
    @JsonProperty("readCommunity")
    private char[] readCommunity = null;

    @Size(max = 255, min = 0)
    @Valid
    @JsonProperty("writeCommunity")
    private char[] writeCommunity = null;

    /**
     * 保密协议
     **/
    public enum EncryptProtEnum {

        @JsonProperty("DES56")
        DES56,

        @JsonProperty("AES128")
        AES128,

        /**
         * The constant is _3DES because Java identifiers cannot begin with a digit; its JSON form
         * is 3DES.
         */
        @JsonProperty("3DES")
        _3DES,

        @JsonProperty("AES192")
        AES192,

        @JsonProperty("AES256")
        AES256,

        @JsonProperty("NO_PRIV")
        NO_PRIV
    }

    /**
     * No default, so a payload without encryptProt leaves it null.
     */
    @JsonProperty("encryptProt")
    private EncryptProtEnum encryptProt = null;

    /**
     * Unlike the communities, this password needs at least one character when present: an empty
     * array fails, while null passes.
     */
    @Size(max = 255, min = 1)
    @Valid
    @JsonProperty("encryptProtPwd")
    private char[] encryptProtPwd = null;

    /**
     * 认证协议
     */
    public enum AuthProtEnum {

        @JsonProperty("MD5")
        MD5,

        @JsonProperty("SHA")
        SHA,

        @JsonProperty("SHA2_HMAC128SHA224")
        SHA2_HMAC128SHA224,

        @JsonProperty("SHA2_HMAC192SHA256")
        SHA2_HMAC192SHA256,

        @JsonProperty("SHA2_HMAC256SHA384")
        SHA2_HMAC256SHA384,

        @JsonProperty("SHA2_HMAC384SHA512")
        SHA2_HMAC384SHA512,

        @JsonProperty("NO_AUTH")
        NO_AUTH
    }

    @JsonProperty("authProt")
    private AuthProtEnum authProt = null;

    /**
     * Same 1 to 255 rule as encryptProtPwd: an empty array fails and null passes.
     */
    @Size(max = 255, min = 1)
    @Valid
    @JsonProperty("authProtPwd")
    private char[] authProtPwd = null;

    /**
     * Only the length is limited, to 0 to 256 characters. Unlike the username in SnmpProtocolParam
     * there is no pattern, so an empty string and any characters pass.
     */
    @Size(max = 256, min = 0)
    @Valid
    @JsonProperty("username")
    private String username = null;

    @JsonProperty("port")
    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    @JsonProperty("version")
    public VersionEnum getVersion() {
        return version;
    }

    public void setVersion(VersionEnum version) {
        this.version = version;
    }

    @JsonProperty("readCommunity")
    public char[] getReadCommunity() {
        return readCommunity;
    }

    public void setReadCommunity(char[] readCommunity) {
        this.readCommunity = readCommunity;
    }

    @JsonProperty("writeCommunity")
    public char[] getWriteCommunity() {
        return writeCommunity;
    }

    public void setWriteCommunity(char[] writeCommunity) {
        this.writeCommunity = writeCommunity;
    }

    @JsonProperty("encryptProt")
    public EncryptProtEnum getEncryptProt() {
        return encryptProt;
    }

    public void setEncryptProt(EncryptProtEnum encryptProt) {
        this.encryptProt = encryptProt;
    }

    @JsonProperty("encryptProtPwd")
    public char[] getEncryptProtPwd() {
        return encryptProtPwd;
    }

    public void setEncryptProtPwd(char[] encryptProtPwd) {
        this.encryptProtPwd = encryptProtPwd;
    }

    @JsonProperty("authProt")
    public AuthProtEnum getAuthProt() {
        return authProt;
    }

    public void setAuthProt(AuthProtEnum authProt) {
        this.authProt = authProt;
    }

    @JsonProperty("authProtPwd")
    public char[] getAuthProtPwd() {
        return authProtPwd;
    }

    public void setAuthProtPwd(char[] authProtPwd) {
        this.authProtPwd = authProtPwd;
    }

    @JsonProperty("username")
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
