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
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class BaseNeProtocolConfig {

    /**
     * 协议类型
     */
    public enum TypeEnum {
        @JsonProperty("SNMP") SNMP, @JsonProperty("NETCONF") NETCONF, @JsonProperty("SSH") SSH, @JsonProperty("QX") QX, @JsonProperty("MML") MML, @JsonProperty("HFCP") HFCP, @JsonProperty("HFTP") HFTP, @JsonProperty("EQX") EQX, @JsonProperty("SFTP") SFTP, @JsonProperty("TELNET") TELNET
    }

    /**
     * The field starts null, so validation fails whenever the JSON omits type.
     */
    @NotNull
    @JsonProperty("type")
    private TypeEnum type = null;

    /**
     * 端口号
     */
    @Min(1L)
    @Max(65535L)
    @NotNull
    @Valid
    @JsonProperty("port")
    private Integer port = null;

    /**
     * 用户名
     */
    @Size(max = 120)
    @Pattern(regexp = "[^\\f\\n\\r\\t\\v<>]+")
    @Valid
    @JsonProperty("username")
    private String username = null;

    /**
     * 密码
     */
    @Size(max = 120)
    @Valid
    @JsonProperty("psKey")
    private char[] psKey = null;

    /**
     * SNMP协议版本。取值：
     * <li>V1
     * <li>V2C
     * <li>V3
     * 默认为V2C。
     */
    public enum VersionEnum {
        @JsonProperty("V1") V1, @JsonProperty("V2C") V2C, @JsonProperty("V3") V3
    }

    /**
     * Defaults to V2C when version is omitted. The default applies whatever the type is, because
     * nothing ties version to type.
     */
    @JsonProperty("version")
    private VersionEnum version = VersionEnum.V2C;

    /**
     * V1或者V2c的只读密码。当version为V1或者V2c的时候,readCommunity字段必选。8192个字符以内。
     */
    @Size(max = 8192)
    @Valid
    @JsonProperty("readCommunity")
    private char[] readCommunity = null;

    /**
     * V1或者V2c的读写密码。当version为V1或者V2c的时候,writeCommunity字段必选。8192个字符以内。
     */
    @Size(max = 8192)
    @Valid
    @JsonProperty("writeCommunity")
    private char[] writeCommunity = null;

    /**
     * V3加密算法类型。取值：
     * <li>DES56
     * <li>AES128
     * <li>3DES
     * <li>TRI_DES
     * <li>AES192
     * <li>AES256
     * <li>NO_PRIV
     * 当version为V3的时候,encryptType字段可选。
     */
    public enum EncryptTypeEnum {
        /**
         * The constant is named _3DES because a Java identifier cannot start with a digit; its
         * JSON value stays "3DES". TRI_DES is a separate constant with its own JSON value.
         */
        @JsonProperty("DES56") DES56, @JsonProperty("AES128") AES128, @JsonProperty("3DES") _3DES, @JsonProperty("TRI_DES") TRI_DES, @JsonProperty("AES192") AES192, @JsonProperty("AES256") AES256, @JsonProperty("NO_PRIV") NO_PRIV
    }

    /**
     * No default is set; the field stays null when omitted. Per the docs it is optional for V3.
     */
    @JsonProperty("encryptType")
    private EncryptTypeEnum encryptType = null;

    /**
     * V3加密算法类型的加密密码。当version为V3的时候,encryptType非NO_PRIV时encryptPwd字段必选。
     */
    @Size(max = 4096)
    @Valid
    @JsonProperty("encryptPwd")
    private char[] encryptPwd = null;

    /**
     * V3认证方式。取值: MD5, SHA, SHA2_HMAC128SHA224, SHA2_HMAC192SHA256, SHA2_HMAC256SHA384, SHA2_HMAC384SHA512, NO_AUTH
     * 当version为V3的时候,authType字段必选。
     */
    public enum AuthTypeEnum {
        /**
         * NO_AUTH is an ordinary constant sent as the string "NO_AUTH", not a null value.
         */
        @JsonProperty("MD5") MD5, @JsonProperty("SHA") SHA, @JsonProperty("SHA2_HMAC128SHA224") SHA2_HMAC128SHA224, @JsonProperty("SHA2_HMAC192SHA256") SHA2_HMAC192SHA256, @JsonProperty("SHA2_HMAC256SHA384") SHA2_HMAC256SHA384, @JsonProperty("SHA2_HMAC384SHA512") SHA2_HMAC384SHA512, @JsonProperty("NO_AUTH") NO_AUTH
    }

    @JsonProperty("authType")
    private AuthTypeEnum authType = null;

    /**
     * V3认证方式的认证密码。当version为V3的时候,authPwd字段必选。
     */
    @Size(max = 4096)
    @Valid
    @JsonProperty("authPwd")
    private char[] authPwd = null;

    /**
     * 是否使用ssl加密通道，默认为true。
     */
    @Valid
    @JsonProperty("sslSwitch")
    private Boolean sslSwitch = true;

    /**
     * 获取协议类型
     *
     * @return 协议类型
     */
    @JsonProperty("type")
    public TypeEnum getType() {
        return type;
    }

    /**
     * 设置协议类型
     *
     * @param type 协议类型
     */
    public void setType(TypeEnum type) {
        this.type = type;
    }

    /**
     * 获取端口号
     *
     * @return 端口号
     */
    @JsonProperty("port")
    public Integer getPort() {
        // port is required and must be 1..65535, so 0 fails validation.
        return port;
    }

    /**
     * 设置端口号
     *
     * @param port 端口号
     */
    public void setPort(Integer port) {
        this.port = port;
    }

    /**
     * 获取用户名
     *
     * @return 用户名
     */
    @JsonProperty("username")
    public String getUsername() {
        // When present, username must be 1 to 120 characters, with no form feed, line break, tab,
        // vertical whitespace, < or >. The + quantifier rejects an empty string, while null
        // passes.
        return username;
    }

    /**
     * 设置用户名
     *
     * @param username 用户名
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 获取密码
     *
     * @return 密码
     */
    @JsonProperty("psKey")
    public char[] getPsKey() {
        // Secrets are held in char[] and returned by reference, not copied. Clearing the returned
        // array clears the stored value.
        return psKey;
    }

    /**
     * 设置密码
     *
     * @param psKey 密码
     */
    public void setPsKey(char[] psKey) {
        this.psKey = psKey;
    }

    /**
     * 获取SNMP协议版本。取值：
     * <li>V1
     * <li>V2C
     * <li>V3
     * 默认为V2C。
     *
     * @return SNMP协议版本。取值：
     * <li>V1
     * <li>V2C
     * <li>V3
     * 默认为V2C。
     */
    @JsonProperty("version")
    public VersionEnum getVersion() {
        return version;
    }

    /**
     * 设置SNMP协议版本。取值：
     * <li>V1
     * <li>V2C
     * <li>V3
     * 默认为V2C。
     *
     * @param version SNMP协议版本。取值：
     * <li>V1
     * <li>V2C
     * <li>V3
     * 默认为V2C。
     */
    public void setVersion(VersionEnum version) {
        this.version = version;
    }

    /**
     * 获取V1或者V2c的只读密码。当version为V1或者V2c的时候,readCommunity字段必选。8192个字符以内。
     *
     * @return V1或者V2c的只读密码。当version为V1或者V2c的时候,readCommunity字段必选。8192个字符以内。
     */
    @JsonProperty("readCommunity")
    public char[] getReadCommunity() {
        // @Size on a char[] bounds its length. The communities may be up to 8192 chars, and
        // encryptPwd and authPwd up to 4096.
        return readCommunity;
    }

    /**
     * 设置V1或者V2c的只读密码。当version为V1或者V2c的时候,readCommunity字段必选。8192个字符以内。
     *
     * @param readCommunity V1或者V2c的只读密码。当version为V1或者V2c的时候,readCommunity字段必选。8192个字符以内。
     */
    public void setReadCommunity(char[] readCommunity) {
        this.readCommunity = readCommunity;
    }

    /**
     * 获取V1或者V2c的读写密码。当version为V1或者V2c的时候,writeCommunity字段必选。8192个字符以内。
     *
     * @return V1或者V2c的读写密码。当version为V1或者V2c的时候,writeCommunity字段必选。8192个字符以内。
     */
    @JsonProperty("writeCommunity")
    public char[] getWriteCommunity() {
        return writeCommunity;
    }

    /**
     * 设置V1或者V2c的读写密码。当version为V1或者V2c的时候,writeCommunity字段必选。8192个字符以内。
     *
     * @param writeCommunity V1或者V2c的读写密码。当version为V1或者V2c的时候,writeCommunity字段必选。8192个字符以内。
     */
    public void setWriteCommunity(char[] writeCommunity) {
        this.writeCommunity = writeCommunity;
    }

    /**
     * 获取V3加密算法类型。取值：
     * <li>DES56
     * <li>AES128
     * <li>3DES
     * <li>TRI_DES
     * <li>AES192
     * <li>AES256
     * <li>NO_PRIV
     * 当version为V3的时候,encryptType字段可选。
     *
     * @return V3加密算法类型。取值：
     * <li>DES56
     * <li>AES128
     * <li>3DES
     * <li>TRI_DES
     * <li>AES192
     * <li>AES256
     * <li>NO_PRIV
     * 当version为V3的时候,encryptType字段可选。
     */
    @JsonProperty("encryptType")
    public EncryptTypeEnum getEncryptType() {
        return encryptType;
    }

    /**
     * 设置V3加密算法类型。取值：
     * <li>DES56
     * <li>AES128
     * <li>3DES
     * <li>TRI_DES
     * <li>AES192
     * <li>AES256
     * <li>NO_PRIV
     * 当version为V3的时候,encryptType字段可选。
     *
     * @param encryptType V3加密算法类型。取值：
     * <li>DES56
     * <li>AES128
     * <li>3DES
     * <li>TRI_DES
     * <li>AES192
     * <li>AES256
     * <li>NO_PRIV
     * 当version为V3的时候,encryptType字段可选。
     */
    public void setEncryptType(EncryptTypeEnum encryptType) {
        this.encryptType = encryptType;
    }

    /**
     * 获取V3加密算法类型的加密密码。当version为V3的时候,encryptType非NO_PRIV时encryptPwd字段必选。
     *
     * @return V3加密算法类型的加密密码。当version为V3的时候,encryptType非NO_PRIV时encryptPwd字段必选。
     */
    @JsonProperty("encryptPwd")
    public char[] getEncryptPwd() {
        return encryptPwd;
    }

    /**
     * 设置V3加密算法类型的加密密码。当version为V3的时候,encryptType非NO_PRIV时encryptPwd字段必选。
     *
     * @param encryptPwd V3加密算法类型的加密密码。当version为V3的时候,encryptType非NO_PRIV时encryptPwd字段必选。
     */
    public void setEncryptPwd(char[] encryptPwd) {
        this.encryptPwd = encryptPwd;
    }

    /**
     * 获取V3认证方式。取值: MD5, SHA, SHA2_HMAC128SHA224, SHA2_HMAC192SHA256, SHA2_HMAC256SHA384, SHA2_HMAC384SHA512, NO_AUTH
     * 当version为V3的时候,authType字段必选。
     *
     * @return V3认证方式。取值: MD5, SHA, SHA2_HMAC128SHA224, SHA2_HMAC192SHA256, SHA2_HMAC256SHA384,
     * SHA2_HMAC384SHA512, NO_AUTH
     * 当version为V3的时候,authType字段必选。
     */
    @JsonProperty("authType")
    public AuthTypeEnum getAuthType() {
        return authType;
    }

    /**
     * 设置V3认证方式。取值: MD5, SHA, SHA2_HMAC128SHA224, SHA2_HMAC192SHA256, SHA2_HMAC256SHA384, SHA2_HMAC384SHA512, NO_AUTH
     * 当version为V3的时候,authType字段必选。
     *
     * @param authType V3认证方式。取值: MD5, SHA, SHA2_HMAC128SHA224, SHA2_HMAC192SHA256, SHA2_HMAC256SHA384,
     * SHA2_HMAC384SHA512, NO_AUTH
     * 当version为V3的时候,authType字段必选。
     */
    public void setAuthType(AuthTypeEnum authType) {
        this.authType = authType;
    }

    /**
     * 获取V3认证方式的认证密码。当version为V3的时候,authPwd字段必选。
     *
     * @return V3认证方式的认证密码。当version为V3的时候,authPwd字段必选。
     */
    @JsonProperty("authPwd")
    public char[] getAuthPwd() {
        return authPwd;
    }

    /**
     * 设置V3认证方式的认证密码。当version为V3的时候,authPwd字段必选。
     *
     * @param authPwd V3认证方式的认证密码。当version为V3的时候,authPwd字段必选。
     */
    public void setAuthPwd(char[] authPwd) {
        this.authPwd = authPwd;
    }

    /**
     * 获取是否使用ssl加密通道。
     *
     * @return 是否使用ssl加密通道。
     */
    @JsonProperty("sslSwitch")
    public Boolean getSslSwitch() {
        // Defaults to true when the JSON omits sslSwitch. An explicit null overrides the default,
        // so readers must handle null as well as true and false.
        return sslSwitch;
    }

    /**
     * 设置是否使用ssl加密通道。
     *
     * @param sslSwitch 是否使用ssl加密通道。
     */
    public void setSslSwitch(Boolean sslSwitch) {
        this.sslSwitch = sslSwitch;
    }

}
