/*
 * Models SNMP protocol settings with typed enums in place of numeric codes, bound through Jackson
 * to camelCase JSON keys with unknown keys ignored. The version is required and starts as V2C. The
 * v1/v2c community fields and the v3 user, authentication and encryption fields are all optional,
 * and no rule here ties them to the chosen version. Secrets are char arrays of at most 255
 * characters, and the constraints apply only when a javax.validation validator runs.
 */
package com.huawei.nce.collector.snmpconnector.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * SNMP协议参数对象
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SnmpProtocolParam extends BaseProtocolParam {

    /**
     * SNMPv3安全认证密码
     */
    @Size(max = 255)
    @Valid
    @JsonProperty("authPwd")
    private char[] authPwd = null;

    /**
     * 协议端口
     */
    @Min(value = 1)
    @Max(value = 65535)
    @Valid
    @JsonProperty("port")
    private Integer port = null;

    /**
     * 普通写团体名（SNMPv1/SNMPv2c）
     */
    @Size(max = 255)
    @Valid
    @JsonProperty("writeCommunity")
    private char[] writeCommunity = null;

    public enum AuthTypeEnum {
        @JsonProperty("MD5") MD5,

        @JsonProperty("SHA") SHA,

        @JsonProperty("SHA2_HMAC128SHA224") SHA2_HMAC128SHA224,

        @JsonProperty("SHA2_HMAC192SHA256") SHA2_HMAC192SHA256,

        @JsonProperty("SHA2_HMAC256SHA384") SHA2_HMAC256SHA384,

        @JsonProperty("SHA2_HMAC384SHA512") SHA2_HMAC384SHA512,

        @JsonProperty("NO_AUTH") NO_AUTH
    };

    /**
     * 安全认证协议
     */
    @JsonProperty("authType")
    private AuthTypeEnum authType = null;

    public enum VersionEnum {
        @JsonProperty("V1") V1,

        @JsonProperty("V2C") V2C,

        @JsonProperty("V3") V3
    };

    /**
     * SNMP协议版本
     */
    @NotNull
    @JsonProperty("version")
    private VersionEnum version = VersionEnum.V2C;

    /**
     * 普通只读团体名（SNMPv1/SNMPv2c）
     */
    @Size(max = 255)
    @Valid
    @JsonProperty("readCommunity")
    private char[] readCommunity = null;

    public enum EncryptTypeEnum {
        @JsonProperty("DES56") DES56,

        @JsonProperty("AES128") AES128,

        /**
         * A Java identifier cannot start with a digit, so the constant is named _3DES while its
         * JSON form stays "3DES". Renaming the constant keeps the wire format; changing the
         * annotation changes it.
         */
        @JsonProperty("3DES") _3DES,

        @JsonProperty("AES192") AES192,

        @JsonProperty("AES256") AES256,

        @JsonProperty("NO_PRIV") NO_PRIV
    };

    /**
     * SNMPv3的加密密码机制
     */
    @JsonProperty("encryptType")
    private EncryptTypeEnum encryptType = null;

    /**
     * SNMPv3加密密码
     */
    @Size(max = 255)
    @Valid
    @JsonProperty("encryptPwd")
    private char[] encryptPwd = null;

    /**
     * SNMPv3安全身份认证用户名
     */
    @Size(max = 1024)
    @Pattern(regexp = "^[^\\u4e00-\\u9fa5]{1,100}$")
    @Valid
    @JsonProperty("username")
    private String username = null;

    /**
     * SNMPv3安全认证密码
     * @return
     */
    @JsonProperty("authPwd")
    public char[] getAuthPwd() {
        // Returns the stored array, not a copy; the same holds for every char[] getter in this
        // class.
        return authPwd;
    }
    public void setAuthPwd(char[] authPwd) {
        this.authPwd = authPwd;
    }

    /**
     * 协议端口
     * @return
     */
    @Override
    @JsonProperty("port")
    public Integer getPort() {
        return port;
    }
    /**
     * Overrides the base class's port accessor pair. The field starts as null, which the 1–65535
     * range check accepts, so an unset port is valid.
     */
    @Override
    public void setPort(Integer port) {
        this.port = port;
    }

    /**
     * 普通写团体名（SNMPv1/SNMPv2c）
     * @return
     */
    @JsonProperty("writeCommunity")
    public char[] getWriteCommunity() {
        return writeCommunity;
    }
    public void setWriteCommunity(char[] writeCommunity) {
        this.writeCommunity = writeCommunity;
    }

    /**
     * 安全认证协议
     * @return
     */
    @JsonProperty("authType")
    public AuthTypeEnum getAuthType() {
        return authType;
    }
    public void setAuthType(AuthTypeEnum authType) {
        this.authType = authType;
    }

    /**
     * SNMP协议版本
     * @return
     */
    @JsonProperty("version")
    public VersionEnum getVersion() {
        // Returns V2C unless JSON or the setter replaced it; the setter accepts null, which only
        // validation rejects.
        return version;
    }
    public void setVersion(VersionEnum version) {
        this.version = version;
    }

    /**
     * 普通只读团体名（SNMPv1/SNMPv2c）
     * @return
     */
    @JsonProperty("readCommunity")
    public char[] getReadCommunity() {
        return readCommunity;
    }
    public void setReadCommunity(char[] readCommunity) {
        this.readCommunity = readCommunity;
    }

    /**
     * SNMPv3的加密密码机制
     * @return
     */
    @JsonProperty("encryptType")
    public EncryptTypeEnum getEncryptType() {
        return encryptType;
    }
    public void setEncryptType(EncryptTypeEnum encryptType) {
        this.encryptType = encryptType;
    }

    /**
     * SNMPv3加密密码
     * @return
     */
    @JsonProperty("encryptPwd")
    public char[] getEncryptPwd() {
        return encryptPwd;
    }
    public void setEncryptPwd(char[] encryptPwd) {
        this.encryptPwd = encryptPwd;
    }

    /**
     * SNMPv3安全身份认证用户名
     * @return
     */
    @JsonProperty("username")
    public String getUsername() {
        // When validated, a non-null username must be 1 to 100 characters, none of them in
        // U+4E00–U+9FA5, the common CJK ideograph range. The pattern therefore makes 100 the
        // binding limit despite the 1024 size cap, and an empty string fails.
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
}
