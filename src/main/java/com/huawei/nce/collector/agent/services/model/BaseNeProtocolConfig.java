/*
 * Holds the settings for one protocol connection as a JSON-bound bean: protocol type and port,
 * login credentials, SNMP version and communities, and encryption and authentication algorithm
 * choices with their keys. Jackson binds the private fields directly and also exposes the
 * annotated getters; unknown keys are ignored, and bean validation checks the field constraints.
 * Secrets are held as char arrays, and the accessors pass those arrays by reference, not as
 * copies. Only type and port are required; version defaults to V2C and sslSwitch to true when
 * absent.
 */
package com.huawei.nce.collector.agent.services.model;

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
public class BaseNeProtocolConfig  {

    /**
     * 协议类型
     */
    public enum TypeEnum {

        @JsonProperty("SNMP")
        SNMP,

        @JsonProperty("NETCONF")
        NETCONF,

        @JsonProperty("SSH")
        SSH,

        @JsonProperty("QX")
        QX,

        @JsonProperty("MML")
        MML,

        @JsonProperty("HFCP")
        HFCP,

        @JsonProperty("HFTP")
        HFTP,

        @JsonProperty("EQX")
        EQX,

        @JsonProperty("SFTP")
        SFTP,

        @JsonProperty("TELNET")
        TELNET
    }

    /**
     * Required: a null or missing type fails validation.
     */
    @JsonProperty("type")
    @NotNull
    private TypeEnum type = null;

    /**
     * Required and limited to 1 through 65535; 0, 70000 or a missing port fail.
     */
    @JsonProperty("port")
    @Min(1L)
    @Max(65535L)
    @NotNull
    @Valid
    private Integer port = null;

    @JsonProperty("username")
    @Size(max = 120)
    @Pattern(regexp = "[^\\f\\n\\r\\t\\v<>]+")
    @Valid
    private String username = null;

    @JsonProperty("psKey")
    @Size(max = 120)
    @Valid
    private char[] psKey = null;

    /**
     * snmp版本
     */
    public enum VersionEnum {

        /**
         * Each constant binds to its own name as a JSON string.
         */
        @JsonProperty("V1")
        V1,

        @JsonProperty("V2C")
        V2C,

        @JsonProperty("V3")
        V3
    }

    /**
     * Defaults to V2C when the key is absent; an explicit JSON null or setVersion(null) leaves it
     * null.
     */
    @JsonProperty("version")
    private VersionEnum version = VersionEnum.V2C;

    /**
     * Up to 8192 characters; with no default, it stays null when not sent.
     */
    @JsonProperty("readCommunity")
    @Size(max = 8192)
    @Valid
    private char[] readCommunity = null;

    /**
     * Same 8192-character cap as readCommunity.
     */
    @JsonProperty("writeCommunity")
    @Size(max = 8192)
    @Valid
    private char[] writeCommunity = null;

    /**
     * 加密模式
     */
    public enum EncryptTypeEnum {

        @JsonProperty("DES56")
        DES56,

        @JsonProperty("AES128")
        AES128,

        /**
         * Java identifiers cannot start with a digit, so the JSON value "3DES" binds to the
         * constant _3DES, while "TRI_DES" is a separate constant with its own JSON name.
         */
        @JsonProperty("3DES")
        _3DES,

        @JsonProperty("TRI_DES")
        TRI_DES,

        @JsonProperty("AES192")
        AES192,

        @JsonProperty("AES256")
        AES256,

        @JsonProperty("NO_PRIV")
        NO_PRIV
    }

    /**
     * No default and no constraint, so null when not sent.
     */
    @JsonProperty("encryptType")
    private EncryptTypeEnum encryptType = null;

    /**
     * Up to 4096 characters; null passes.
     */
    @JsonProperty("encryptPwd")
    @Size(max = 4096)
    @Valid
    private char[] encryptPwd = null;

    /**
     * 认证方式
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
     * No default and no constraint, unlike version, which starts as V2C.
     */
    @JsonProperty("authType")
    private AuthTypeEnum authType = null;

    /**
     * Same 4096-character cap as encryptPwd.
     */
    @JsonProperty("authPwd")
    @Size(max = 4096)
    @Valid
    private char[] authPwd = null;

    /**
     * Defaults to true when the key is absent; only a sent false or an explicit null changes it.
     */
    @JsonProperty("sslSwitch")
    @Valid
    private Boolean sslSwitch = true;

    /**
     * 协议类型
     * @return The type
     **/
    @JsonProperty("type")
    public TypeEnum getType() {
        return type;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

    /**
     * 协议端口
     * @return The port
     **/
    @JsonProperty("port")
    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    /**
     * 用户名
     * @return The username
     **/
    @JsonProperty("username")
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 用户密码
     * @return The psKey
     **/
    @JsonProperty("psKey")
    public char[] getPsKey() {
        // Returns the stored array itself, so a caller that zeroes it also clears the value held
        // here.
        return psKey;
    }

    public void setPsKey(char[] psKey) {
        // Keeps the caller's array rather than a copy, so later changes to that array show through
        // this object.
        this.psKey = psKey;
    }

    /**
     * snmp版本
     * @return The version
     **/
    @JsonProperty("version")
    public VersionEnum getVersion() {
        return version;
    }

    public void setVersion(VersionEnum version) {
        this.version = version;
    }

    /**
     * 读团体名
     * @return The readCommunity
     **/
    @JsonProperty("readCommunity")
    public char[] getReadCommunity() {
        return readCommunity;
    }

    public void setReadCommunity(char[] readCommunity) {
        this.readCommunity = readCommunity;
    }

    /**
     * 写团体名
     * @return The writeCommunity
     **/
    @JsonProperty("writeCommunity")
    public char[] getWriteCommunity() {
        return writeCommunity;
    }

    public void setWriteCommunity(char[] writeCommunity) {
        this.writeCommunity = writeCommunity;
    }

    /**
     * 加密模式
     * @return The encryptType
     **/
    @JsonProperty("encryptType")
    public EncryptTypeEnum getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(EncryptTypeEnum encryptType) {
        this.encryptType = encryptType;
    }

    /**
     * 加密key
     * @return The encryptPwd
     **/
    @JsonProperty("encryptPwd")
    public char[] getEncryptPwd() {
        return encryptPwd;
    }

    public void setEncryptPwd(char[] encryptPwd) {
        this.encryptPwd = encryptPwd;
    }

    /**
     * 认证方式
     * @return The authType
     **/
    @JsonProperty("authType")
    public AuthTypeEnum getAuthType() {
        return authType;
    }

    public void setAuthType(AuthTypeEnum authType) {
        this.authType = authType;
    }

    /**
     * 认证key
     * @return The authPwd
     **/
    @JsonProperty("authPwd")
    public char[] getAuthPwd() {
        return authPwd;
    }

    public void setAuthPwd(char[] authPwd) {
        this.authPwd = authPwd;
    }

    /**
     * SSL开关
     * @return The sslSwitch
     **/
    @JsonProperty("sslSwitch")
    public Boolean getSslSwitch() {
        return sslSwitch;
    }

    public void setSslSwitch(Boolean sslSwitch) {
        this.sslSwitch = sslSwitch;
    }

}
