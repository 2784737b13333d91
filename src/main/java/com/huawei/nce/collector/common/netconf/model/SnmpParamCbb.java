/*
 * Holds SNMP access settings for one network element as bound from JSON: version, port,
 * communities, timeout, retries, and the user, environment, engine ID, algorithm and password
 * fields. Numeric fields start from the class constants or from zero and keep those values only
 * while their keys are absent. Each credential is a char array that is copied on every get and
 * set, so no caller shares the stored array. Unknown JSON keys are ignored.
 */
package com.huawei.nce.collector.common.netconf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 网元snmp信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SnmpParamCbb {
    /**
     * SnmpSession最大重试次数
     */
    private static final Integer RETRY_TIMES = 3;

    /**
     * Snmp查询的加密算法
     */
    private static final Integer ENCRYPT_PROT = 46;

    /**
     * Snmp查询的鉴权算法
     */
    private static final Integer AUTH_PORT = 20;


    //协议版本号（“v1”;“v2c”;“v3”;）
    @JsonProperty("version")
    private String version;

    //端口
    @JsonProperty("port")
    private String port;

    //读共同体名
    @JsonProperty("read_community")
    private char[] readCommunity;

    //写共同体名
    @JsonProperty("write_community")
    private char[] writeCommunity;

    //超时时间
    @JsonProperty("timeout")
    private Integer timeout = Integer.valueOf(0);

    //重试次数
    @JsonProperty("retries")
    private Integer retries = RETRY_TIMES;

    //加密算法
    @JsonProperty("encrypt_prot")
    private Integer encryptProt = ENCRYPT_PROT;

    //加密密码密文
    @JsonProperty("encrypt_prot_pwd")
    private char[] encryptProtPwd;

    //鉴权算法
    @JsonProperty("auth_prot")
    private Integer authProt = AUTH_PORT;

    //鉴权密码密文
    @JsonProperty("auth_prot_pwd")
    private char[] authProtPwd;

    //用户名称
    @JsonProperty("ne_user")
    private String neUser;

    //环境名称
    @JsonProperty("env_name")
    private String envName;

    //引擎ID
    @JsonProperty("engine_id")
    private String engineId;

    /**
     * Returns a copy or null; changing the returned array leaves the stored community as it was.
     */
    public char[] getReadCommunity() {
        return readCommunity == null ? null : readCommunity.clone();
    }

    /**
     * Copies the argument, so later changes to the caller's array are not seen here. The same copy
     * rule holds for the write community and both protocol passwords.
     */
    public void setReadCommunity(char[] readCommunity) {
        this.readCommunity = readCommunity == null ? null : readCommunity.clone();
    }

    public char[] getWriteCommunity() {
        return writeCommunity == null ? null : writeCommunity.clone();
    }

    public void setWriteCommunity(char[] writeCommunity) {
        this.writeCommunity = writeCommunity == null ? null : writeCommunity.clone();
    }

    public char[] getEncryptProtPwd() {
        return encryptProtPwd == null ? null : encryptProtPwd.clone();
    }

    public void setEncryptProtPwd(char[] encryptProtPwd) {
        this.encryptProtPwd = encryptProtPwd == null ? null : encryptProtPwd.clone();
    }

    public char[] getAuthProtPwd() {
        return authProtPwd == null ? null : authProtPwd.clone();
    }

    public void setAuthProtPwd(char[] authProtPwd) {
        this.authProtPwd = authProtPwd == null ? null : authProtPwd.clone();
    }

    public String getVersion() {
        return version;
    }

    /**
     * Kept as a string, like version, so it is not checked or parsed when bound.
     */
    public String getPort() {
        return port;
    }

    /**
     * Starts at 0 rather than at a constant, so an element whose JSON lacks timeout reads 0 here;
     * what 0 means is up to the caller.
     */
    public Integer getTimeout() {
        return timeout;
    }

    /**
     * Defaults to RETRY_TIMES, that is 3, when retries is missing from the JSON; an explicit null
     * sets it to null.
     */
    public Integer getRetries() {
        return retries;
    }

    /**
     * Defaults to ENCRYPT_PROT, as getAuthProt defaults to AUTH_PORT, each only until a value or
     * null is bound.
     */
    public Integer getEncryptProt() {
        return encryptProt;
    }

    public Integer getAuthProt() {
        return authProt;
    }

    public String getNeUser() {
        return neUser;
    }

    public String getEnvName() {
        return envName;
    }

    public String getEngineId() {
        return engineId;
    }

    @JsonProperty("version")
    public void setVersion(String version) {
        this.version = version;
    }

    @JsonProperty("port")
    public void setPort(String port) {
        this.port = port;
    }


    /**
     * Setters take the value as given, with no range check, so negative or zero numbers are stored
     * unchanged.
     */
    @JsonProperty("timeout")
    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }


    @JsonProperty("retries")
    public void setRetries(Integer retries) {
        this.retries = retries;
    }


    @JsonProperty("encrypt_prot")
    public void setEncryptProt(Integer encryptProt) {
        this.encryptProt = encryptProt;
    }


    @JsonProperty("auth_prot")
    public void setAuthProt(Integer authProt) {
        this.authProt = authProt;
    }


    @JsonProperty("ne_user")
    public void setNeUser(String neUser) {
        this.neUser = neUser;
    }


    @JsonProperty("env_name")
    public void setEnvName(String envName) {
        this.envName = envName;
    }


    @JsonProperty("engine_id")
    public void setEngineId(String engineId) {
        this.engineId = engineId;
    }
}
