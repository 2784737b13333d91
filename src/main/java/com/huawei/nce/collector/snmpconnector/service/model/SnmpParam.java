/*
 * Holds one device's SNMP connection settings as a data object that Jackson binds from snake_case
 * JSON keys straight onto the private fields, skipping unknown keys. Values come in through
 * deserialization or the setters and go out through the getters. Neither path checks the declared
 * constraints; they take effect only when a javax.validation validator runs over the object. Null
 * passes every size, pattern and range check, so absent fields stay valid.
 */
package com.huawei.nce.collector.snmpconnector.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * 连接参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SnmpParam {
    /**
     * SNMP协议版本
     **/
    @Size(max = 64, min = 0)
    @Pattern(regexp = "[1-3]")
    @Valid
    @JsonProperty("version")
    private String version = null;

    /**
     * 设备端口号
     **/
    @Size(max = 10)
    @Valid
    @JsonProperty("port")
    private String port = null;

    /**
     * 普通只读团体名（SNMPv1/SNMPv2c）
     **/
    @Size(max = 256, min = 1)
    @Valid
    @JsonProperty("read_community")
    private char[] readCommunity = null;

    /**
     * 普通写团体名（SNMPv1/SNMPv2c）
     **/
    @Size(max = 256, min = 0)
    @Valid
    @JsonProperty("write_community")
    private char[] writeCommunity = null;

    /**
     * 设备超时时间，配置范围 0-60s
     **/
    @Min(0L)
    @Max(60L)
    @Valid
    @JsonProperty("timeout")
    private Integer timeout = 0;

    /**
     * 重试次数 配置范围 0-20
     **/
    @Min(0L)
    @Max(20L)
    @Valid
    @JsonProperty("retries")
    private Integer retries = 3;

    /**
     * 加密协议（SNMPv3）
     **/
    @Valid
    @JsonProperty("encrypt_prot")
    private Integer encryptProt = 46;

    /**
     * 加密协议密码（SNMPv3）
     **/
    @Size(max = 4096)
    @Valid
    @JsonProperty("encrypt_prot_pwd")
    private char[] encryptProtPwd = null;

    /**
     * 认证协议（SNMPv3）
     **/
    @Valid
    @JsonProperty("auth_prot")
    private Integer authProt = 20;

    /**
     * 认证协议密码（SNMPv3）
     **/
    @Size(max = 4096)
    @Valid
    @JsonProperty("auth_prot_pwd")
    private char[] authProtPwd = null;

    /**
     * 安全认证用户名
     **/
    @Size(max = 128, min = 0)
    @Pattern(regexp =  "[^\\f\\n\\r\\t\\v]*")
    @Valid
    @JsonProperty("ne_user")
    private String neUser = null;

    /**
     * 用户认证和密钥操作文件名
     **/
    @Size(max = 256, min = 0)
    @Pattern(regexp =  "[^\\f\\n\\r\\t\\v]*")
    @Valid
    @JsonProperty("env_name")
    private String envName = null;

    /**
     * 设备引擎id
     **/
    @Size(max = 256, min = 0)
    @Pattern(regexp =  "[^\\f\\n\\r\\t\\v]*")
    @Valid
    @JsonProperty("engine_id")
    private String engineId = null;

    /**
     * SNMP协议版本
     * @return
     */
    @JsonProperty("version")
    public String getVersion() {
        // Returns the raw version string. When validated, it must be exactly "1", "2" or "3",
        // because the pattern has to match the whole value; null is also accepted.
        return version;
    }
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 设备端口号
     * @return
     */
    @JsonProperty("port")
    public String getPort() {
        return port;
    }
    /**
     * The port is kept as text of up to 10 characters with no numeric check, so a value such as
     * "abc" passes validation here.
     */
    public void setPort(String port) {
        this.port = port;
    }

    /**
     * 普通只读团体名（SNMPv1/SNMPv2c）
     * @return
     */
    @JsonProperty("read_community")
    public char[] getReadCommunity() {
        // Returns the stored array itself, not a copy, so a caller that overwrites it also changes
        // this object's value; the same holds for every char[] getter here.
        return readCommunity;
    }
    /**
     * When validated, a non-null read community must hold 1 to 256 characters, while the write
     * community may be empty (0 to 256).
     */
    public void setReadCommunity(char[] readCommunity) {
        this.readCommunity = readCommunity;
    }

    /**
     * 普通写团体名（SNMPv1/SNMPv2c）
     * @return
     */
    @JsonProperty("write_community")
    public char[] getWriteCommunity() {
        return writeCommunity;
    }
    public void setWriteCommunity(char[] writeCommunity) {
        this.writeCommunity = writeCommunity;
    }

    /**
     * 设备超时时间，配置范围 0-60s
     * @return
     */
    @JsonProperty("timeout")
    public Integer getTimeout() {
        return timeout;
    }
    /**
     * Stores the value with no range check: setTimeout(90) succeeds and is reported only once
     * validation applies the 0–60 limit. The field starts at 0, inside that range.
     */
    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    /**
     * 重试次数 配置范围 0-20
     * @return
     */
    @JsonProperty("retries")
    public Integer getRetries() {
        return retries;
    }
    /**
     * Retries start at 3 and must lie between 0 and 20 when validated; null also passes.
     */
    public void setRetries(Integer retries) {
        this.retries = retries;
    }

    /**
     * 加密协议（SNMPv3）
     * @return
     */
    @JsonProperty("encrypt_prot")
    public Integer getEncryptProt() {
        return encryptProt;
    }
    /**
     * The encryption and authentication protocols are integer codes with no range constraint. They
     * start at 46 and 20 unless JSON or a setter replaces them.
     */
    public void setEncryptProt(Integer encryptProt) {
        this.encryptProt = encryptProt;
    }

    /**
     * 加密协议密码（SNMPv3）
     * @return
     */
    @JsonProperty("encrypt_prot_pwd")
    public char[] getEncryptProtPwd() {
        return encryptProtPwd;
    }
    /**
     * The encryption and authentication passwords may each hold up to 4096 characters, far more
     * than the community names allow.
     */
    public void setEncryptProtPwd(char[] encryptProtPwd) {
        this.encryptProtPwd = encryptProtPwd;
    }

    /**
     * 认证协议（SNMPv3）
     * @return
     */
    @JsonProperty("auth_prot")
    public Integer getAuthProt() {
        return authProt;
    }
    public void setAuthProt(Integer authProt) {
        this.authProt = authProt;
    }

    /**
     * 认证协议密码（SNMPv3）
     * @return
     */
    @JsonProperty("auth_prot_pwd")
    public char[] getAuthProtPwd() {
        return authProtPwd;
    }
    public void setAuthProtPwd(char[] authProtPwd) {
        this.authProtPwd = authProtPwd;
    }

    /**
     * 安全认证用户名
     * @return
     */
    @JsonProperty("ne_user")
    public String getNeUser() {
        return neUser;
    }
    /**
     * The user name, env name and engine id share a pattern that rejects any value containing a
     * form feed, newline, carriage return, tab or vertical-whitespace character. The user name is
     * capped at 128 characters and the other two at 256.
     */
    public void setNeUser(String neUser) {
        this.neUser = neUser;
    }

    /**
     * 用户认证和密钥操作文件名
     * @return
     */
    @JsonProperty("env_name")
    public String getEnvName() {
        return envName;
    }
    public void setEnvName(String envName) {
        this.envName = envName;
    }

    /**
     * 设备引擎id
     * @return
     */
    @JsonProperty("engine_id")
    public String getEngineId() {
        return engineId;
    }
    public void setEngineId(String engineId) {
        this.engineId = engineId;
    }
}
