/*
 * Describes SNMP connection parameters as an extension of BaseProtocolParam: port, version,
 * community strings, and the authentication and encryption types with their passwords and user
 * name. Unlike SnmpParam, the version and protocol choices here are enums bound to fixed JSON
 * strings, the port is a range-checked integer and the keys are camelCase. Jackson ignores unknown
 * keys, Bean Validation applies the size, range and pattern rules, and only version carries a
 * not-null rule.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.collector.snmpconnector.service.model.BaseProtocolParam;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * SnmpProtocolParam.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SnmpProtocolParam extends BaseProtocolParam {
    /**
     * Up to 255 characters, like the other secret arrays in this class; null passes.
     */
    @JsonProperty("authPwd")
    @Size(max = 255)
    @Valid
    private char[] authPwd = null;

    /**
     * Must be 1 to 65535 when present; the field starts null, and null passes because no not-null
     * rule is set.
     */
    @JsonProperty("port")
    @Min(1L)
    @Max(65535L)
    @Valid
    private Integer port = null;

    @JsonProperty("writeCommunity")
    @Size(max = 255)
    @Valid
    private char[] writeCommunity = null;

    /**
     * authType.
     */
    public enum AuthTypeEnum {
        /**
         * The JSON strings equal the constant names, so "SHA2_HMAC256SHA384" binds to that
         * constant; NO_AUTH is an explicit value, separate from a null authType.
         */
        @JsonProperty("MD5") MD5,
        @JsonProperty("SHA") SHA,
        @JsonProperty("SHA2_HMAC128SHA224") SHA2_HMAC128SHA224,
        @JsonProperty("SHA2_HMAC192SHA256") SHA2_HMAC192SHA256,
        @JsonProperty("SHA2_HMAC256SHA384") SHA2_HMAC256SHA384,
        @JsonProperty("SHA2_HMAC384SHA512") SHA2_HMAC384SHA512,
        @JsonProperty("NO_AUTH") NO_AUTH;
    }

    @JsonProperty("authType")
    private AuthTypeEnum authType = null;

    /**
     * snmp version.
     */
    public enum VersionEnum {
        /**
         * Bound to the JSON strings "V1", "V2C" and "V3", unlike the numeric-string version in
         * SnmpParam.
         */
        @JsonProperty("V1") V1,
        @JsonProperty("V2C") V2C,
        @JsonProperty("V3") V3;
    }

    /**
     * Defaults to V2C when the key is absent; an explicit JSON null or setVersion(null) leaves it
     * null, which the not-null rule then rejects.
     */
    @JsonProperty("version")
    @NotNull
    private VersionEnum version = VersionEnum.V2C;

    @JsonProperty("readCommunity")
    @Size(max = 255)
    @Valid
    private char[] readCommunity = null;

    /**
     * encryptType.
     */
    public enum EncryptTypeEnum {
        @JsonProperty("DES56") DES56,
        @JsonProperty("AES128") AES128,
        @JsonProperty("3DES") _3DES,
        @JsonProperty("AES192") AES192,
        @JsonProperty("AES256") AES256,
        @JsonProperty("NO_PRIV") NO_PRIV;
    }

    @JsonProperty("encryptType")
    private EncryptTypeEnum encryptType = null;

    @JsonProperty("encryptPwd")
    @Size(max = 255)
    @Valid
    private char[] encryptPwd = null;

    /**
     * The pattern allows 1 to 100 characters, none of them from the CJK ideograph range U+4E00 to
     * U+9FA5, so the size limit of 1024 never decides the result; an empty string fails while null
     * passes.
     */
    @JsonProperty("username")
    @Size(max = 1024)
    @Pattern(regexp = "^[^\u4e00-\u9fa5]{1,100}$")
    @Valid
    private String username = null;


    /**
     * Runs the BaseProtocolParam constructor first; then the field initialisers set version to V2C
     * and the other fields to null.
     */
    public SnmpProtocolParam() {
        super();
    }

    /**
     * auth password.
     *
     * @return char[] auth password
     */
    @JsonProperty("authPwd")
    public char[] getAuthPwd() {
        return authPwd;
    }

    public void setAuthPwd(char[] authPwd) {
        this.authPwd = authPwd;
    }

    /**
     * snmp port.
     *
     * @return Integer port
     */
    @Override
    @JsonProperty("port")
    public Integer getPort() {
        return port;
    }

    @Override
    public void setPort(Integer port) {
        this.port = port;
    }

    /**
     * Write community.
     *
     * @return char[] Write community
     */
    @JsonProperty("writeCommunity")
    public char[] getWriteCommunity() {
        return writeCommunity;
    }

    public void setWriteCommunity(char[] writeCommunity) {
        this.writeCommunity = writeCommunity;
    }

    /**
     * auth type.
     *
     * @return AuthTypeEnum auth type
     */
    @JsonProperty("authType")
    public AuthTypeEnum getAuthType() {
        return authType;
    }

    public void setAuthType(AuthTypeEnum authType) {
        this.authType = authType;
    }

    /**
     * snmp version.
     *
     * @return VersionEnum snmp version
     */
    @JsonProperty("version")
    public VersionEnum getVersion() {
        return version;
    }

    public void setVersion(VersionEnum version) {
        this.version = version;
    }

    /**
     * Read community.
     *
     * @return char[] Read community
     */
    @JsonProperty("readCommunity")
    public char[] getReadCommunity() {
        return readCommunity;
    }

    public void setReadCommunity(char[] readCommunity) {
        this.readCommunity = readCommunity;
    }

    /**
     * encrypt type.
     *
     * @return EncryptTypeEnum encrypt type
     */
    @JsonProperty("encryptType")
    public EncryptTypeEnum getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(EncryptTypeEnum encryptType) {
        this.encryptType = encryptType;
    }

    /**
     * encrypt password.
     *
     * @return char[] encrypt password
     */
    @JsonProperty("encryptPwd")
    public char[] getEncryptPwd() {
        return encryptPwd;
    }

    public void setEncryptPwd(char[] encryptPwd) {
        this.encryptPwd = encryptPwd;
    }

    /**
     * username.
     *
     * @return String username
     */
    @JsonProperty("username")
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
