/*
 * Holds the SNMP settings for one network element as a Jackson-bound bean: protocol version, port,
 * timeout and retry count, read and write community strings, the encryption and authentication
 * protocol codes with their passwords, user name, environment name and engine ID. Unknown JSON
 * keys are ignored. Fields are bound directly, and accessors take part in binding only where they
 * carry @JsonProperty. Secret values are kept as char arrays, and each char-array getter and
 * setter copies the array, so the caller and this object never share storage. Numeric settings
 * start from fixed defaults that stay in place when the JSON omits them.
 */
package com.huawei.nce.collector.snmp.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SnmpCommonParam {
    
    /**
     * Default code for encryptProt, kept unless JSON or setEncryptProt supplies another value.
     */
    private static final int ENCRYPT_PROT = 46;
    
    /**
     * Default code for authProt, kept unless JSON or setAuthProt replaces it.
     */
    private static final int AUTH_PROT = 20;
    
    /**
     * Default retry count, so a bean built without a retries value reports 3.
     */
    private static final int RETRY_TIMES = 3;
    
    @JsonProperty("version")
    private String version;
    
    @JsonProperty("port")
    private String port;
    
    @JsonProperty("timeout")
    private Integer timeout = 0;
    
    @JsonProperty("retries")
    private Integer retries = RETRY_TIMES;
    
    /**
     * Community strings and passwords are held as char arrays and are never turned into String by
     * this class.
     */
    @JsonProperty("read_community")
    private char[] readCommunity;
    
    @JsonProperty("write_community")
    private char[] writeCommunity;
    
    @JsonProperty("encrypt_prot")
    private Integer encryptProt = ENCRYPT_PROT;
    
    @JsonProperty("encrypt_prot_pwd")
    private char[] encryptProtPwd;
    
    @JsonProperty("auth_prot")
    private Integer authProt = AUTH_PROT;
    
    @JsonProperty("auth_prot_pwd")
    private char[] authProtPwd;
    
    @JsonProperty("ne_user")
    private String neUser;
    
    @JsonProperty("env_name")
    private String envName;
    
    @JsonProperty("engine_id")
    private String engineId;
    
    /**
     * 获取版本号
     *
     * @return 版本号
     */
    @JsonProperty("version")
    public String getVersion() {
        return version;
    }
    
    /**
     * 获取端口
     *
     * @return 端口号
     */
    @JsonProperty("port")
    public String getPort() {
        return port;
    }
    
    /**
     * 获取读操作字符串
     *
     * @return 读操作字符串
     */
    @JsonProperty("read_community")
    public char[] getReadCommunity() {
        // Returns a fresh copy, so changing or clearing the returned array leaves the stored value
        // intact; null stays null.
        return readCommunity == null ? null : readCommunity.clone();
    }
    
    /**
     * 设置读操作字符串
     *
     * @param readCommunity 读操作字符串
     */
    public void setReadCommunity(final char[] readCommunity) {
        // Stores a copy, so later changes the caller makes to its own array do not reach this
        // object.
        this.readCommunity = readCommunity == null ? null : readCommunity.clone();
    }
    
    /**
     * 获取写操作字符串
     *
     * @return 写操作字符串
     */
    @JsonProperty("write_community")
    public char[] getWriteCommunity() {
        return writeCommunity == null ? null : writeCommunity.clone();
    }
    
    /**
     * 设置写操作字符串
     *
     * @param writeCommunity 写操作字符串
     */
    public void setWriteCommunity(final char[] writeCommunity) {
        this.writeCommunity = writeCommunity == null ? null : writeCommunity.clone();
    }
    
    /**
     * 获取超时时间
     *
     * @return 超时时间
     */
    @JsonProperty("timeout")
    public Integer getTimeout() {
        return timeout;
    }
    
    /**
     * 获取重试次数
     *
     * @return 重试次数
     */
    @JsonProperty("retries")
    public Integer getRetries() {
        return retries;
    }
    
    /**
     * 获取加密Protocol
     *
     * @return 加密Protocol
     */
    @JsonProperty("encrypt_prot")
    public Integer getEncryptProt() {
        return encryptProt;
    }
    
    /**
     * 获取Protocol加密密码
     *
     * @return Protocol加密密码
     */
    @JsonProperty("encrypt_prot_pwd")
    public char[] getEncryptProtPwd() {
        return encryptProtPwd == null ? null : encryptProtPwd.clone();
    }
    
    /**
     * 设置加密密码
     *
     * @param encryptProtPwd 密码
     */
    public void setEncryptProtPwd(final char[] encryptProtPwd) {
        this.encryptProtPwd = encryptProtPwd == null ? null : encryptProtPwd.clone();
    }
    
    /**
     * 获取认证Protocol
     *
     * @return 认证Protocol
     */
    @JsonProperty("auth_prot")
    public Integer getAuthProt() {
        return authProt;
    }
    
    /**
     * 获取Protocol认证密码
     *
     * @return Protocol认证密码
     */
    @JsonProperty("auth_prot_pwd")
    public char[] getAuthProtPwd() {
        return authProtPwd == null ? null : authProtPwd.clone();
    }
    
    /**
     * 设置认证密码
     *
     * @param authProtPwd 密码
     */
    public void setAuthProtPwd(final char[] authProtPwd) {
        this.authProtPwd = authProtPwd == null ? null : authProtPwd.clone();
    }
    
    /**
     * 获取网元用户名
     *
     * @return 用户名
     */
    @JsonProperty("ne_user")
    public String getNeUser() {
        return neUser;
    }
    
    /**
     * 获取环境字符串
     *
     * @return 环境字符串
     */
    @JsonProperty("env_name")
    public String getEnvName() {
        return envName;
    }
    
    /**
     * 获取引擎id
     *
     * @return 引擎ID
     */
    @JsonProperty("engine_id")
    public String getEngineId() {
        return engineId;
    }
    
    /**
     * 设置版本号
     *
     * @param version 版本号
     */
    @JsonProperty("version")
    public void setVersion(final String version) {
        this.version = version;
    }
    
    /**
     * 设置端口号
     *
     * @param port 端口号
     */
    @JsonProperty("port")
    public void setPort(final String port) {
        this.port = port;
    }
    
    /**
     * 设置超时时间
     *
     * @param timeout 超时时间
     */
    @JsonProperty("timeout")
    public void setTimeout(final Integer timeout) {
        // Accepts null, which replaces the default 0; getTimeout then returns null.
        this.timeout = timeout;
    }
    
    /**
     * 设置重试次数
     *
     * @param retries 重试次数
     */
    @JsonProperty("retries")
    public void setRetries(final Integer retries) {
        // A null here replaces the default of 3 in the same way.
        this.retries = retries;
    }
    
    /**
     * 设置加密Protocol
     *
     * @param encryptProt 加密Protocol
     */
    @JsonProperty("encrypt_prot")
    public void setEncryptProt(final Integer encryptProt) {
        // Overwrites the default code without any range check; the value is stored as given.
        this.encryptProt = encryptProt;
    }
    
    /**
     * 设置认证Protocol
     *
     * @param authProt 认证Protocol
     */
    @JsonProperty("auth_prot")
    public void setAuthProt(final Integer authProt) {
        this.authProt = authProt;
    }
    
    /**
     * 设置网元用户名
     *
     * @param neUser 用户名
     */
    @JsonProperty("ne_user")
    public void setNeUser(final String neUser) {
        this.neUser = neUser;
    }
    
    /**
     * 设置环境字符串
     *
     * @param envName 环境字符串
     */
    @JsonProperty("env_name")
    public void setEnvName(final String envName) {
        this.envName = envName;
    }
    
    /**
     * 设置engine ID
     *
     * @param engineId 引擎ID
     */
    @JsonProperty("engine_id")
    public void setEngineId(final String engineId) {
        this.engineId = engineId;
    }
    
}
