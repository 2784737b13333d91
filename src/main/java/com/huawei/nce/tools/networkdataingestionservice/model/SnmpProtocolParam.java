/*
 * Adds SNMP settings to the base protocol parameters: version, read and write communities,
 * username, and the authentication and privacy settings. Jackson fills the secrets as char arrays
 * from JSON strings. The getters hand back those same arrays, so a caller that clears one after
 * use clears it in this object too. No rule here ties authType, encryptType or username to the
 * chosen version. Each field is checked only on its own.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * SnmpProtocolParam.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SnmpProtocolParam extends BaseProtocolParam {

    /**
     * When present, the array length must be 1 to 255. Null passes because no not-null rule
     * applies.
     */
    @JsonProperty("authPwd")
    @Size(max = 255, min = 1)
    @Valid
    private char[] authPwd = null;

    /**
     * The size range starts at 0, so an empty write community is accepted, unlike the read
     * community.
     */
    @JsonProperty("writeCommunity")
    @Size(max = 255, min = 0)
    @Valid
    private char[] writeCommunity = null;

    public enum AuthTypeEnum {
        @JsonProperty("MD5") MD5,

        @JsonProperty("SHA") SHA,

        @JsonProperty("SHA2_HMAC128SHA224") SHA2_HMAC128SHA224,

        @JsonProperty("SHA2_HMAC192SHA256") SHA2_HMAC192SHA256,

        @JsonProperty("SHA2_HMAC256SHA384") SHA2_HMAC256SHA384,

        @JsonProperty("SHA2_HMAC384SHA512") SHA2_HMAC384SHA512,

        @JsonProperty("NO_AUTH") NO_AUTH
    }

    @JsonProperty("authType")
    private AuthTypeEnum authType = null;

    public enum VersionEnum {
        @JsonProperty("V1") V1,

        @JsonProperty("V2C") V2C,

        @JsonProperty("V3") V3
    }

    /**
     * Defaults to V2C when the key is absent. An explicit JSON null replaces the default and then
     * fails the not-null rule.
     */
    @JsonProperty("version")
    @NotNull
    private VersionEnum version = VersionEnum.V2C;

    @JsonProperty("readCommunity")
    @Size(max = 255, min = 1)
    @Valid
    private char[] readCommunity = null;

    public enum EncryptTypeEnum {
        @JsonProperty("DES56") DES56,

        @JsonProperty("AES128") AES128,

        @JsonProperty("3DES") _3DES,

        @JsonProperty("AES192") AES192,

        @JsonProperty("AES256") AES256,

        @JsonProperty("NO_PRIV") NO_PRIV
    }

    @JsonProperty("encryptType")
    private EncryptTypeEnum encryptType = null;

    @JsonProperty("encryptPwd")
    @Size(max = 255, min = 1)
    @Valid
    private char[] encryptPwd = null;

    /**
     * Must be 1 to 100 characters with no CJK ideographs in U+4E00–U+9FA5. Spaces and other
     * symbols are allowed.
     */
    @JsonProperty("username")
    @Size(max = 100, min = 1)
    @Pattern(regexp = "^[^\\u4e00-\\u9fa5]{1,100}$")
    @Valid
    private String username = null;

    @JsonProperty("authPwd")
    public char[] getAuthPwd() {
        return authPwd;
    }

    public void setAuthPwd(char[] authPwd) {
        this.authPwd = authPwd;
    }

    @JsonProperty("writeCommunity")
    public char[] getWriteCommunity() {
        return writeCommunity;
    }

    public void setWriteCommunity(char[] writeCommunity) {
        this.writeCommunity = writeCommunity;
    }

    @JsonProperty("authType")
    public AuthTypeEnum getAuthType() {
        return authType;
    }

    public void setAuthType(AuthTypeEnum authType) {
        this.authType = authType;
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

    @JsonProperty("encryptType")
    public EncryptTypeEnum getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(EncryptTypeEnum encryptType) {
        this.encryptType = encryptType;
    }

    @JsonProperty("encryptPwd")
    public char[] getEncryptPwd() {
        return encryptPwd;
    }

    public void setEncryptPwd(char[] encryptPwd) {
        this.encryptPwd = encryptPwd;
    }

    @JsonProperty("username")
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
