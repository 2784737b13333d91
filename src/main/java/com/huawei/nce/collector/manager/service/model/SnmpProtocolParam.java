/*
 * Describes SNMP protocol credentials on top of BaseProtocolParam: port, version, read and write
 * communities, and a username with authentication and encryption algorithms and their passwords.
 * The algorithms and the version are enums whose JSON spellings come from @JsonProperty on each
 * constant, so incoming strings must match those spellings exactly. Port access overrides the base
 * accessors and uses the field declared here, with a 1 to 65535 range. Unknown JSON properties are
 * ignored, and constraints apply only when a validator runs.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SnmpProtocolParam extends BaseProtocolParam {

    /**
     * The secrets are char arrays capped at 255 characters with no minimum, and the getters hand
     * back the stored array itself.
     */
    @Size(max = 255)
    @Valid
    @JsonProperty("authPwd")
    private char[] authPwd = null;

    @Min(1L)
    @Max(65535L)
    @Valid
    @JsonProperty("port")
    private Integer port = null;

    @Size(max = 255)
    @Valid
    @JsonProperty("writeCommunity")
    private char[] writeCommunity = null;

    /**
     * 认证类型
     */
    public enum AuthTypeEnum {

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

    /**
     * No default, so a payload without authType leaves it null, and null passes validation.
     */
    @JsonProperty("authType")
    private AuthTypeEnum authType = null;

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

    @Size(max = 255)
    @Valid
    @JsonProperty("readCommunity")
    private char[] readCommunity = null;

    /**
     * 加密密码算法
     **/
    public enum EncryptTypeEnum {

        @JsonProperty("DES56")
        DES56,

        @JsonProperty("AES128")
        AES128,

        /**
         * Java names cannot start with a digit, so the constant is _3DES while JSON reads and
         * writes it as 3DES.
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

    @JsonProperty("encryptType")
    private EncryptTypeEnum encryptType = null;

    @Size(max = 255)
    @Valid
    @JsonProperty("encryptPwd")
    private char[] encryptPwd = null;

    /**
     * The pattern must match the whole value: 1 to 100 characters, none of them in U+4E00 to
     * U+9FA5. The 1024 size limit therefore never binds, an empty string fails, and null passes
     * both.
     */
    @Size(max = 1024)
    @Pattern(regexp = "^[^\u4e00-\u9fa5]{1,100}$")
    @Valid
    @JsonProperty("username")
    private String username = null;

    @JsonProperty("authPwd")
    public char[] getAuthPwd() {
        return authPwd;
    }

    public void setAuthPwd(char[] authPwd) {
        this.authPwd = authPwd;
    }

    /**
     * Overrides the base accessor, so reads and writes go to the port field declared in this
     * class.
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
