package com.huawei.nce.uniconnectorhwtransservice.collector.services.model;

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
 * 网元与cd交互的协议相关数据定义
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class BaseNeProtocolConfig {
    /**
     * 基础协议相关信息
     * 协议类型, 与网元对应
     */
    public enum TypeEnum {
        /**
         * snmp
         */
        @JsonProperty("SNMP") SNMP,

        /**
         * netconf
         */
        @JsonProperty("NETCONF") NETCONF,

        /**
         * ssh
         */
        @JsonProperty("SSH") SSH,

        /**
         * qx
         */
        @JsonProperty("QX") QX,

        /**
         * mml
         */
        @JsonProperty("MML") MML,

        /**
         * hfcp
         */
        @JsonProperty("HFCP") HFCP,

        /**
         * hftp
         */
        @JsonProperty("HFTP") HFTP,

        /**
         * eqx
         */
        @JsonProperty("EQX") EQX,

        /**
         * sftp
         */
        @JsonProperty("SFTP") SFTP,

        /**
         * telnet
         */
        @JsonProperty("TELNET") TELNET
    }

    @NotNull
    @JsonProperty("type")
    private TypeEnum type = null;

    /**
     * port
     */
    @Min(1)
    @Max(65535)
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
     * snmp协议专用
     * snmp版本, v1-v2c-v3
     */
    public enum VersionEnum {
        /**
         * v1
         */
        @JsonProperty("V1") V1,

        /**
         * v2c
         */
        @JsonProperty("V2C") V2C,

        /**
         * v3
         */
        @JsonProperty("V3") V3
    }

    @JsonProperty("version")
    private VersionEnum version = VersionEnum.V2C;

    /**
     * snmp协议专用
     * 读取团体名
     */
    @Size(max = 8192)
    @Valid
    @JsonProperty("readCommunity")
    private char[] readCommunity = null;

    /**
     * snmp协议专用
     * 设置团体名
     */
    @Size(max = 8192)
    @Valid
    @JsonProperty("writeCommunity")
    private char[] writeCommunity = null;

    /**
     * snmp v3协议的加密算法
     */
    public enum EncryptTypeEnum {
        /**
         * DES56加密
         */
        @JsonProperty("DES56") DES56,

        /**
         * AES128加密
         */
        @JsonProperty("AES128") AES128,

        /**
         * 3DES加密
         */
        @JsonProperty("3DES") _3DES,

        /**
         * TRI_DES加密
         */
        @JsonProperty("TRI_DES") TRI_DES,

        /**
         * AES192加密
         */
        @JsonProperty("AES192") AES192,

        /**
         * AES256加密
         */
        @JsonProperty("AES256") AES256,

        /**
         * 不加密
         */
        @JsonProperty("NO_PRIV") NO_PRIV
    }

    /**
     * The JSON name "3DES" maps to the constant _3DES, since a Java identifier cannot begin with a
     * digit. "TRI_DES" is a separate constant with its own JSON name.
     */
    @JsonProperty("encryptType")
    private EncryptTypeEnum encryptType = null;

    /**
     * snmp协议专用
     * 加密共享密钥
     */
    @Size(max = 4096)
    @Valid
    @JsonProperty("encryptPwd")
    private char[] encryptPwd = null;

    /**
     * snmp v3协议的认证算法
     */
    public enum AuthTypeEnum {
        /**
         * 认证MD5
         */
        @JsonProperty("MD5") MD5,

        /**
         * 认证SHA
         */
        @JsonProperty("SHA") SHA,

        /**
         * 认证SHA2_HMAC128SHA224
         */
        @JsonProperty("SHA2_HMAC128SHA224") SHA2_HMAC128SHA224,

        /**
         * 认证SHA2_HMAC192SHA256
         */
        @JsonProperty("SHA2_HMAC192SHA256") SHA2_HMAC192SHA256,

        /**
         * 认证SHA2_HMAC256SHA384
         */
        @JsonProperty("SHA2_HMAC256SHA384") SHA2_HMAC256SHA384,

        /**
         * 认证SHA2_HMAC384SHA512
         */
        @JsonProperty("SHA2_HMAC384SHA512") SHA2_HMAC384SHA512,

        /**
         * 不认证
         */
        @JsonProperty("NO_AUTH") NO_AUTH
    }

    /**
     * Null unless "authType" is supplied, and there is no constraint tying it to encryptType or
     * version.
     */
    @JsonProperty("authType")
    private AuthTypeEnum authType = null;

    /**
     * 认证密钥, 用于校验snmp v3
     */
    @Size(max = 4096)
    @Valid
    @JsonProperty("authPwd")
    private char[] authPwd = null;

    /**
     * 局数据专用
     * 标识协议是否加密, 如果是true, 表示该北向协议已加密, 北向需使用其对应的安全协议(例如SFTP), 不能使用非安全协议(例如FTP)
     */
    @Valid
    @JsonProperty("sslSwitch")
    private Boolean sslSwitch = true;

    /**
     * 获取type
     *
     * @return type
     */
    @JsonProperty("type")
    public TypeEnum getType() {
        return type;
    }

    /**
     * 设置 type
     *
     * @param type type
     */
    public void setType(TypeEnum type) {
        this.type = type;
    }

    /**
     * 获取 port
     *
     * @return port
     */
    @JsonProperty("port")
    public Integer getPort() {
        // Required, and limited to 1 to 65535 inclusive. Unlike AgentTaskParam.taskPort, ports
        // below 1024 are allowed.
        return port;
    }

    /**
     * 设置 port
     *
     * @param port port
     */
    public void setPort(Integer port) {
        this.port = port;
    }

    /**
     * 获取 username
     *
     * @return username
     */
    @JsonProperty("username")
    public String getUsername() {
        // The pattern needs at least one character and rejects form feed, newline, carriage
        // return, tab, vertical whitespace, '<' and '>'. So an empty string fails while null
        // passes.
        return username;
    }

    /**
     * 设置 username
     *
     * @param username username
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 获取 psKey
     *
     * @return psKey
     */
    @JsonProperty("psKey")
    public char[] getPsKey() {
        // Returns the stored array, not a copy. Overwriting its contents affects every holder of
        // this object.
        return psKey;
    }

    /**
     * 设置 psKey
     *
     * @param psKey psKey
     */
    public void setPsKey(char[] psKey) {
        // Keeps the caller's array reference, and the @Size limit of 120 counts array elements.
        this.psKey = psKey;
    }

    /**
     * 获取 version
     *
     * @return version
     */
    @JsonProperty("version")
    public VersionEnum getVersion() {
        return version;
    }

    /**
     * 设置 version
     *
     * @param version version
     */
    public void setVersion(VersionEnum version) {
        this.version = version;
    }

    /**
     * 获取 readCommunity
     *
     * @return readCommunity
     */
    @JsonProperty("readCommunity")
    public char[] getReadCommunity() {
        // @Size max 8192 counts characters in the array. The write community has the same limit.
        return readCommunity;
    }

    /**
     * 设置 readCommunity
     *
     * @param readCommunity readCommunity
     */
    public void setReadCommunity(char[] readCommunity) {
        this.readCommunity = readCommunity;
    }

    /**
     * 获取 writeCommunity
     *
     * @return writeCommunity
     */
    @JsonProperty("writeCommunity")
    public char[] getWriteCommunity() {
        return writeCommunity;
    }

    /**
     * 设置 writeCommunity
     *
     * @param writeCommunity writeCommunity
     */
    public void setWriteCommunity(char[] writeCommunity) {
        this.writeCommunity = writeCommunity;
    }

    /**
     * 获取 encryptType
     *
     * @return encryptType
     */
    @JsonProperty("encryptType")
    public EncryptTypeEnum getEncryptType() {
        return encryptType;
    }

    /**
     * 设置 encryptType
     *
     * @param encryptType encryptType
     */
    public void setEncryptType(EncryptTypeEnum encryptType) {
        this.encryptType = encryptType;
    }

    /**
     * 获取 encryptPwd
     *
     * @return encryptPwd
     */
    @JsonProperty("encryptPwd")
    public char[] getEncryptPwd() {
        // Limited to 4096 characters. authPwd has the same limit.
        return encryptPwd;
    }

    /**
     * 设置 encryptPwd
     *
     * @param encryptPwd encryptPwd
     */
    public void setEncryptPwd(char[] encryptPwd) {
        this.encryptPwd = encryptPwd;
    }

    /**
     * 获取 authType
     *
     * @return authType
     */
    @JsonProperty("authType")
    public AuthTypeEnum getAuthType() {
        return authType;
    }

    /**
     * 设置 authType
     *
     * @param authType authType
     */
    public void setAuthType(AuthTypeEnum authType) {
        this.authType = authType;
    }

    /**
     * 获取 authPwd
     *
     * @return authPwd
     */
    @JsonProperty("authPwd")
    public char[] getAuthPwd() {
        return authPwd;
    }

    /**
     * 设置 authPwd
     *
     * @param authPwd authPwd
     */
    public void setAuthPwd(char[] authPwd) {
        this.authPwd = authPwd;
    }

    /**
     * 获取 sslSwitch
     *
     * @return sslSwitch
     */
    @JsonProperty("sslSwitch")
    public Boolean getSslSwitch() {
        // Defaults to true here, whereas CliProtocolParam leaves sslSwitch null when it is
        // omitted.
        return sslSwitch;
    }

    /**
     * 设置 sslSwitch
     *
     * @param sslSwitch sslSwitch
     */
    public void setSslSwitch(Boolean sslSwitch) {
        this.sslSwitch = sslSwitch;
    }
}
